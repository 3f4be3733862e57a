/*
 * Shows a monthly flying-star chart as a grid of nine sectors, rotated so that the house's facing
 * direction lands in the first slot. Sector data is loaded from the local database on a background
 * task and bound once it arrives. The starting sector comes from an angle stored per profile, or
 * from the live orientation sensor. The lock state decides the behaviour: while locked the chart
 * stays fixed and tapping a sector opens its detail screen; while unlocked every sensor event
 * re-rotates the grid, and locking or leaving saves the current heading back to the profile.
 */
package com.lanvirex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pd.Utils;
import com.allenex.BinMonthlyFlyingForecast;
import com.allenex.DBAdapter;
import com.util.Util;

import java.io.IOException;
import java.util.ArrayList;

public class Monthly_Flying_Star_ChartActivity extends Activity {
	LinearLayout se, s, sw, e,inner_se,inner_s,inner_sw,inner_e, center, w, ne, n, nw, row1, row2, row3,inner_center,inner_w,inner_ne,inner_n,inner_nw;
	ImageView back,up_arrow,info;
	private SensorManager sensorMan;
	private Sensor orientationSensor;
	/**
	 * Compass order of the sectors. The index found here is used directly as an index into the
	 * loaded list, so list rows are expected in this same order, with the center entry "C" at
	 * index 8.
	 */
	String[] arrDirection = { "South", "South West", "West", "North West","North", "North East", "East", "South East", "C" };

	/**
	 * Direction name currently shown in each of the nine grid slots; the sector click handlers
	 * read from it by slot.
	 */
	String[] arr_direction_name = new String[9];
	float angle = 0;
	TextView txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8,txt_shortDescription;
	TextView txt_d_0, txt_d_1, txt_d_2, txt_d_3, txt_d_4, txt_d_5, txt_d_6,txt_d_7;
	TextView txt_sub_0, txt_sub_1, txt_sub_2, txt_sub_3, txt_sub_4,txt_sub_5, txt_sub_6, txt_sub_7, txt_sub_8;
	String dir_name = "";
	/**
	 * Index of the list row placed in slot 0. It is set from the stored angle in onCreate and
	 * advanced by binddata.
	 */
	int c = 0;
	Button lockOrUnlock;
	TextView txt_tap;
	/**
	 * True means the chart is fixed and sectors respond to taps; false means the chart follows the
	 * sensor.
	 */
	boolean locked = true;
	/**
	 * Latest heading from the orientation sensor, in degrees; this is the value saved when the
	 * chart gets locked.
	 */
	float azimuth = 0;
	SharedPreferences settings;
	String profile_id = "";
	ArrayList<BinMonthlyFlyingForecast> list;
	ArrayList<BinMonthlyFlyingForecast> getDatalist;
	String information="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monthly_flying_star_forecast);
		Tracker t = ((MyApplication) this.getApplication())
				.getTracker(MyApplication.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("Monthly Flying Star Forecast");
		t.send(new HitBuilders.ScreenViewBuilder().build());
		txt_tap = (TextView) findViewById(R.id.txt_tap);
		up_arrow = (ImageView) findViewById(R.id.up_arrow);
		lockOrUnlock = (Button) findViewById(R.id.lockOrunlock);
		se = (LinearLayout) findViewById(R.id.se);
		s = (LinearLayout) findViewById(R.id.s);
		sw = (LinearLayout) findViewById(R.id.sw);
		e = (LinearLayout) findViewById(R.id.e);
		center = (LinearLayout) findViewById(R.id.center);
		w = (LinearLayout) findViewById(R.id.w);
		ne = (LinearLayout) findViewById(R.id.ne);
		n = (LinearLayout) findViewById(R.id.n);
		nw = (LinearLayout) findViewById(R.id.nw);
		row1 = (LinearLayout) findViewById(R.id.row1);
		row2 = (LinearLayout) findViewById(R.id.row2);
		row3 = (LinearLayout) findViewById(R.id.row3);
		back = (ImageView) findViewById(R.id.back);

		txt_0 = (TextView) findViewById(R.id.txt_0);
		txt_1 = (TextView) findViewById(R.id.txt_1);
		txt_2 = (TextView) findViewById(R.id.txt_2);
		txt_3 = (TextView) findViewById(R.id.txt_3);
		txt_4 = (TextView) findViewById(R.id.txt_4);
		txt_5 = (TextView) findViewById(R.id.txt_5);
		txt_6 = (TextView) findViewById(R.id.txt_6);
		txt_7 = (TextView) findViewById(R.id.txt_7);
		txt_8 = (TextView) findViewById(R.id.txt_8);

		txt_d_0 = (TextView) findViewById(R.id.txt_d_0);
		txt_d_1 = (TextView) findViewById(R.id.txt_d_1);
		txt_d_2 = (TextView) findViewById(R.id.txt_d_2);
		txt_d_3 = (TextView) findViewById(R.id.txt_d_3);
		txt_d_4 = (TextView) findViewById(R.id.txt_d_4);
		txt_d_5 = (TextView) findViewById(R.id.txt_d_5);
		txt_d_6 = (TextView) findViewById(R.id.txt_d_6);
		txt_d_7 = (TextView) findViewById(R.id.txt_d_7);

		txt_sub_0 = (TextView) findViewById(R.id.txt_sub_0);
		txt_sub_1 = (TextView) findViewById(R.id.txt_sub_1);
		txt_sub_2 = (TextView) findViewById(R.id.txt_sub_2);
		txt_sub_3 = (TextView) findViewById(R.id.txt_sub_3);
		txt_sub_4 = (TextView) findViewById(R.id.txt_sub_4);
		txt_sub_5 = (TextView) findViewById(R.id.txt_sub_5);
		txt_sub_6 = (TextView) findViewById(R.id.txt_sub_6);
		txt_sub_7 = (TextView) findViewById(R.id.txt_sub_7);
		txt_sub_8 = (TextView) findViewById(R.id.txt_sub_8);
		info=(ImageView) findViewById(R.id.info);
		inner_e=(LinearLayout) findViewById(R.id.inner_e);
		inner_se=(LinearLayout) findViewById(R.id.inner_se);
		inner_s=(LinearLayout) findViewById(R.id.inner_s);
		inner_sw=(LinearLayout) findViewById(R.id.inner_sw);
		inner_e=(LinearLayout) findViewById(R.id.inner_e);
		inner_center=(LinearLayout) findViewById(R.id.inner_center);
		inner_w=(LinearLayout) findViewById(R.id.inner_w);
		inner_ne=(LinearLayout) findViewById(R.id.inner_ne);
		inner_n=(LinearLayout) findViewById(R.id.inner_n);
		inner_nw=(LinearLayout) findViewById(R.id.inner_nw);
		txt_shortDescription=(TextView) findViewById(R.id.txt_ShortDescription);
		// The arrow and grid rows stay hidden until the background load returns data, so a failed
		// or empty load leaves the grid invisible.
		up_arrow.setVisibility(View.INVISIBLE);
		row1.setVisibility(View.INVISIBLE);
		row2.setVisibility(View.INVISIBLE);
		row3.setVisibility(View.INVISIBLE);
		settings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		profile_id = settings.getString("profile_id", "");
		if (getIntent().getExtras() != null) {
			information=getIntent().getExtras().getString("info");
			txt_shortDescription.setText(getIntent().getExtras().getString("short_description")); 
		}
		// The task's onPostExecute runs on the main thread, which is busy in onCreate until it
		// returns, so c is computed below before binddata can use it.
		new getMonthlyFlyingStarChartTask().execute();
		String angleString = getAzimuth(profile_id);
		// A stored angle starts the screen locked on that heading; with no stored angle the screen
		// starts unlocked and follows the sensor. If the stored value is not a number, the parse
		// fails, angle and c stay 0, and the screen still starts locked.
		if (angleString != null) {
			try {
				angle = Float.parseFloat(angleString);
				dir_name = UseFullFunction.getDirectionName(angle);
				// Maps the direction name to its sector index. For example, a name of "West" gives
				// c = 2; a name that matches nothing leaves c at 0.
				for (int i = 0; i < arrDirection.length; i++) {
					if (dir_name.trim().equals(arrDirection[i])) {
						c = i;
						break;
					}
				}
				txt_tap.setText("House facing direction is "
						+ dir_name.trim() + ".\nTap on the sector to read more.");
			} catch (Exception e) {
				e.printStackTrace();
			}
			lockOrUnlock.setText("Unlock");
		} else {
			locked = false;
			lockOrUnlock.setText("Lock");
		}
		lockOrUnlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Unlocking only switches state and label. Locking saves the live azimuth as text
				// (for example "87.5") and shows the matching direction.
				if (locked) {
					locked = false;
					txt_tap.setVisibility(View.VISIBLE);
					lockOrUnlock.setText("Lock");
				} else {
					locked = true;
					setAzimuth(profile_id, String.valueOf(azimuth));
					lockOrUnlock.setText("Unlock");
					txt_tap.setText("House facing direction is "
							+ UseFullFunction.getDirectionName(azimuth).trim()
							+ ".\nTap on the sector to read more.");
				}
			}
		});
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The heading is saved on exit only while unlocked; a locked chart already has its
				// angle stored.
				if (!locked) {
					setAzimuth(profile_id, String.valueOf(azimuth));
				}
				finish();
			}
		});
		info.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Any open info dialog is cleared before the viewer for this screen's info text is
				// shown.
				Utils.clearInfoDialogs();
				Utils.showInfoViewer(Monthly_Flying_Star_ChartActivity.this, information);				
			}
		});
		s.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Taps are ignored while unlocked, because the slot contents keep changing with
				// the sensor.
				if (locked) {
					clickEvent(arr_direction_name[0]);
				}
			}
		});
		sw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[1]);
				}
			}
		});
		w.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[2]);
				}
			}
		});
		nw.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[3]);
				}
			}
		});
		n.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[4]);
				}
			}
		});
		ne.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[5]);
				}
			}
		});
		e.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[6]);
				}
			}
		});
		se.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[7]);
				}
			}
		});
		center.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (locked) {
					clickEvent(arr_direction_name[8]);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with the registration in onResume so the listener does not receive events while
		// the activity is paused.
		sensorMan.unregisterListener(mySensorEventListener);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// TYPE_ORIENTATION reports azimuth in values[0]. If the device lacks the sensor, an
		// information dialog is shown instead and the chart only uses the stored angle.
		sensorMan = (SensorManager) getSystemService(SENSOR_SERVICE);
		orientationSensor = sensorMan.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (orientationSensor != null) {
			sensorMan.registerListener(mySensorEventListener, orientationSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			Util.informationDialog(Monthly_Flying_Star_ChartActivity.this,
					getResources()
							.getString(R.string.sensor_not_available_txt));
		}
	}

	/**
	 * Opens the detail screen for the tapped sector, passing the source label and the sector name
	 * as extras, then records a screen view named after that sector.
	 */
	public void clickEvent(String sub_name) {
		Intent in = new Intent(Monthly_Flying_Star_ChartActivity.this,
				Sub_infoActivity.class);
		in.putExtra("from", "Monthly Flying Star");
		in.putExtra("sub_name", sub_name);
		startActivity(in);
		Tracker t = ((MyApplication) this.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);
		// Set screen name.
		t.setScreenName("Monthly Flying Star Forecast - " + sub_name);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	/**
	 * Writes the heading as text into the profile's "monthly_angle" field. The database is created
	 * if needed and opened before each write; an IOException is printed and the value is not
	 * saved.
	 */
	public void setAzimuth(String profile_id, String azimuth) {
		DBAdapter dba = DBAdapter.getDBAdapterInstance(Monthly_Flying_Star_ChartActivity.this);
		try {
			dba.createDataBase();
			dba.openDataBase();
			dba.setAzimuth(profile_id, azimuth, "monthly_angle");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the profile's "monthly_angle". If opening the database throws IOException, it returns
	 * an empty string, which onCreate then fails to parse.
	 */
	public String getAzimuth(String profile_id) {
		DBAdapter dba = DBAdapter.getDBAdapterInstance(Monthly_Flying_Star_ChartActivity.this);
		try {
			dba.createDataBase();
			dba.openDataBase();
			return dba.getAzimuth(profile_id, "monthly_angle");
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
	}

	private SensorEventListener mySensorEventListener = new SensorEventListener() {
		// Cached direction name. It is filled from the first event and, while locked, reused for
		// the prompt text; while unlocked it is refreshed on every event.
		String direction_name = "";

		@Override
		public void onSensorChanged(SensorEvent event) {
			azimuth = event.values[0];
			if (direction_name != null && direction_name.length() <= 0) {
				direction_name = UseFullFunction.getDirectionName(azimuth);
			}
			// While locked, the chart stays put and sectors are tappable. While
			// unlocked, every event re-rotates the chart to the live heading.
			if (locked) {
				// While locked, the prompt is rewritten only when the button reads "Lock".
				if (lockOrUnlock.getText().toString().equals("Lock")) {
					txt_tap.setText("House facing direction is "
							+ direction_name.trim()
							+ ".\nTap on the sector to read more.");
				}
			} else {
				direction_name = UseFullFunction.getDirectionName(azimuth);
				// Live readout of the direction and the heading to one decimal place; for example,
				// an azimuth of 123.456 shows as "123.5".
				txt_tap.setText("House facing direction " + direction_name
						+ String.format("%.1f", azimuth));
				int i = 0;
				for (i = 0; i < arrDirection.length; i++) {
					if (direction_name.trim().equals(arrDirection[i])) {
						break;
					}
				}
				// Unknown direction falls back to the first sector
				if (i >= arrDirection.length) {
					i = 0;
				}
				// Same rotation as binddata but driven by the live heading, using a local index so
				// that c is left untouched. It needs at least nine rows, because the center slot
				// always reads row 8.
				if (list != null && list.size() > 0) {
					txt_0.setText(list.get(i).getPole_num());
					txt_d_0.setText(list.get(i).getPolename());
					txt_sub_0.setText(list.get(i).getPole_num2());
					arr_direction_name[0] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_1.setText(list.get(i).getPole_num());
					txt_d_1.setText(list.get(i).getPolename());
					txt_sub_1.setText(list.get(i).getPole_num2());
					arr_direction_name[1] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_2.setText(list.get(i).getPole_num());
					txt_d_2.setText(list.get(i).getPolename());
					txt_sub_2.setText(list.get(i).getPole_num2());
					arr_direction_name[2] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_3.setText(list.get(i).getPole_num());
					txt_d_3.setText(list.get(i).getPolename());
					txt_sub_3.setText(list.get(i).getPole_num2());
					arr_direction_name[3] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_4.setText(list.get(i).getPole_num());
					txt_d_4.setText(list.get(i).getPolename());
					txt_sub_4.setText(list.get(i).getPole_num2());
					arr_direction_name[4] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_5.setText(list.get(i).getPole_num());
					txt_d_5.setText(list.get(i).getPolename());
					txt_sub_5.setText(list.get(i).getPole_num2());
					arr_direction_name[5] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_6.setText(list.get(i).getPole_num());
					txt_d_6.setText(list.get(i).getPolename());
					txt_sub_6.setText(list.get(i).getPole_num2());
					arr_direction_name[6] = list.get(i).getDirection_name();

					i = getindex(i);

					txt_7.setText(list.get(i).getPole_num());
					txt_d_7.setText(list.get(i).getPolename());
					txt_sub_7.setText(list.get(i).getPole_num2());
					arr_direction_name[7] = list.get(i).getDirection_name();

					// Slot 8 is the center and never rotates; it always takes row 8, which has no
					// name field in this grid.
					txt_8.setText(list.get(8).getPole_num());
					txt_sub_8.setText(list.get(8).getPole_num2());
					arr_direction_name[8] = list.get(8).getDirection_name();
				}
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	/**
	 * Fills the eight outer slots starting at row c and stepping with getindex, then the fixed
	 * center from row 8. For example, with c = 2 the slots get rows 2, 3, 4, 5, 6, 7, 0, 1. It
	 * leaves c at the row used for slot 7, so it must not be called again expecting the original
	 * start. It requires the list to hold at least nine rows.
	 */
	public void binddata() {
		txt_0.setText(list.get(c).getPole_num());
		txt_d_0.setText(list.get(c).getPolename());
		txt_sub_0.setText(list.get(c).getPole_num2());
		arr_direction_name[0] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_1.setText(list.get(c).getPole_num());
		txt_d_1.setText(list.get(c).getPolename());
		txt_sub_1.setText(list.get(c).getPole_num2());
		arr_direction_name[1] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_2.setText(list.get(c).getPole_num());
		txt_d_2.setText(list.get(c).getPolename());
		txt_sub_2.setText(list.get(c).getPole_num2());
		arr_direction_name[2] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_3.setText(list.get(c).getPole_num());
		txt_d_3.setText(list.get(c).getPolename());
		txt_sub_3.setText(list.get(c).getPole_num2());
		arr_direction_name[3] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_4.setText(list.get(c).getPole_num());
		txt_d_4.setText(list.get(c).getPolename());
		txt_sub_4.setText(list.get(c).getPole_num2());
		arr_direction_name[4] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_5.setText(list.get(c).getPole_num());
		txt_d_5.setText(list.get(c).getPolename());
		txt_sub_5.setText(list.get(c).getPole_num2());
		arr_direction_name[5] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_6.setText(list.get(c).getPole_num());
		txt_d_6.setText(list.get(c).getPolename());
		txt_sub_6.setText(list.get(c).getPole_num2());
		arr_direction_name[6] = list.get(c).getDirection_name();

		c = getindex(c);

		txt_7.setText(list.get(c).getPole_num());
		txt_d_7.setText(list.get(c).getPolename());
		txt_sub_7.setText(list.get(c).getPole_num2());
		arr_direction_name[7] = list.get(c).getDirection_name();

		txt_8.setText(list.get(8).getPole_num());
		txt_sub_8.setText(list.get(8).getPole_num2());
		arr_direction_name[8] = list.get(8).getDirection_name();

	}

	/**
	 * Same exit rule as the back button: the live heading is saved only while unlocked.
	 */
	@Override
	public void onBackPressed() {
		if (!locked) {
			setAzimuth(profile_id, String.valueOf(azimuth));
		}
		finish();
	}

	/**
	 * Runs on the background thread of the load task. It opens the database and returns the chart
	 * rows, keeping them in getDatalist as well; an IOException returns null, which onPostExecute
	 * treats as no data.
	 */
	public ArrayList<BinMonthlyFlyingForecast> getMonthlyForcastInfo() {
		DBAdapter dba = DBAdapter.getDBAdapterInstance(Monthly_Flying_Star_ChartActivity.this);
		try {
			dba.createDataBase();
			dba.openDataBase();
			getDatalist = dba.getMonthlyFlayingChartDescription();
			return getDatalist;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Steps to the next outer sector and wraps after the eighth, so 7 becomes 0. Index 8, the
	 * center, is never produced.
	 */
	public int getindex(int i) {
		i = i + 1;
		if (i >= 8) {
			i = 0;
		}
		return i;
	}

	/**
	 * Loads the chart rows off the main thread, then binds them and reveals the grid on the main
	 * thread.
	 */
	class getMonthlyFlyingStarChartTask extends
			AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// The list is written here on the worker thread. The sensor listener also reads it,
			// and it treats null or empty as not yet loaded.
			list = getMonthlyForcastInfo();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// Only non-empty data is bound and shown; otherwise the grid and arrow stay hidden.
			if (list != null && list.size() > 0) {
				binddata();
				up_arrow.setVisibility(View.VISIBLE);
				row1.setVisibility(View.VISIBLE);
				row2.setVisibility(View.VISIBLE);
				row3.setVisibility(View.VISIBLE);
			}
		}
	}
}
