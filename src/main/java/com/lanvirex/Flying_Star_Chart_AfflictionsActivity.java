/*
 * Shows a house's flying star chart as nine colored sectors whose order follows a compass heading,
 * and opens a detail screen when a sector is tapped. On create it loads names and color codes from
 * the database, builds one entry per sector, and reads the heading saved for the current profile
 * to rotate the chart. While unlocked, orientation sensor readings keep rotating the chart live.
 * Locking, or leaving while unlocked, saves the latest reading back to the database under
 * "chart_angle". The sensor listener is registered in onResume and removed in onPause, so readings
 * arrive only while the screen is in front.
 */
package com.lanvirex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pd.Utils;
import com.allenex.BinFlyingchartAffilation;
import com.allenex.BinForFlyingStarColorCode;
import com.allenex.DBAdapter;
import com.util.Util;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Sector taps do anything only while locked, so a reading must be fixed before details can be
 * opened.
 */
public class Flying_Star_Chart_AfflictionsActivity extends Activity {

	
	private Sensor orientationSensor;
	private SensorManager sensorMan;
	ArrayList<BinFlyingchartAffilation> list;
	ArrayList<FlyingStarChartNameClass> arrListName;
	TextView txt_0, txt_1, txt_2, txt_3, txt_4, txt_5, txt_6, txt_7, txt_8;
	LinearLayout n, ne, e, se, s, sw, w, nw, center;
	Button lockOrUnlock;
	ImageView back, info, up_arrow;
	/**
	 * Starts true, but onCreate clears it when the profile has no saved heading, which lets the
	 * sensor drive the chart at once.
	 */
	boolean locked = true;
	/**
	 * Order matches the view slots that binddata fills: index 0 is the south slot, then clockwise
	 * through south east at 7, with the center at 8. A direction name's index here is the list
	 * entry binddata puts in the south slot.
	 */
	String[] arrDirection = new String[]{"South", "South West", "West", "North West", "North", "North East","East", "South East", "C"};
	/**
	 * Filled by binddata with the bagua shown in each slot, indexed like arrDirection; the sector
	 * click handlers read it to name the tapped sector.
	 */
	String[] arr_direction_name = new String[9];
	TextView txt_tap;
	String profile_id = "";
	SharedPreferences settings;
	/**
	 * Heading parsed from the saved value, used only to choose the starting rotation.
	 */
	float angle = 0;
	String dir_name = "";
	/**
	 * Index into arrDirection for the saved heading; stays 0 when no name matches.
	 */
	int c = 0;
	/**
	 * Latest orientation sensor reading, which is the value saved on lock or exit.
	 */
	float azimuth=0;
	/**
	 * Text for the info dialog, taken from the "info" extra; stays empty when the intent has no
	 * extras.
	 */
	String information="";
	/**
	 * Chosen once so binddata can pick setBackground from API 16 on and setBackgroundDrawable
	 * below it.
	 */
	int osVersion=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flying_star_chart_afflictions);
		// Reports a screen view to analytics before any data is loaded.
		Tracker t = ((MyApplication) Flying_Star_Chart_AfflictionsActivity.this.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);	
		t.setScreenName(getResources().getString(R.string.flying_star_chart_affilictions_txt));
		t.send(new HitBuilders.ScreenViewBuilder().build());
		txt_tap = (TextView) findViewById(R.id.txt_tap);
		up_arrow = (ImageView) findViewById(R.id.up_arrow);
		lockOrUnlock = (Button) findViewById(R.id.lockOrunlock);
		back = (ImageView) findViewById(R.id.back);
		se = (LinearLayout) findViewById(R.id.se);
		s = (LinearLayout) findViewById(R.id.s);
		sw = (LinearLayout) findViewById(R.id.sw);
		e = (LinearLayout) findViewById(R.id.e);
		center = (LinearLayout) findViewById(R.id.center);
		w = (LinearLayout) findViewById(R.id.w);
		ne = (LinearLayout) findViewById(R.id.ne);
		n = (LinearLayout) findViewById(R.id.n);
		nw = (LinearLayout) findViewById(R.id.nw);
		txt_0 = (TextView) findViewById(R.id.txt_0);
		txt_1 = (TextView) findViewById(R.id.txt_1);
		txt_2 = (TextView) findViewById(R.id.txt_2);
		txt_3 = (TextView) findViewById(R.id.txt_3);
		txt_4 = (TextView) findViewById(R.id.txt_4);
		txt_5 = (TextView) findViewById(R.id.txt_5);
		txt_6 = (TextView) findViewById(R.id.txt_6);
		txt_7 = (TextView) findViewById(R.id.txt_7);
		txt_8 = (TextView) findViewById(R.id.txt_8);
		/** To show dialog on screen */
		Utils.clearDialogs();
		// Busy indicator covering the database and layout work; it is hidden at the end of
		// onCreate.
		Utils.showActivityViewer(this);
		arrListName = new ArrayList<FlyingStarChartNameClass>();
		DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		// An IOException here is only printed, leaving arrListName as the empty list created
		// above.
		try {
			adapter.createDataBase();
			adapter.openDataBase();
			arrListName = adapter.getName();
		} catch (IOException e1) {
			e1.printStackTrace();
		}
	// getString returns null if the extras lack "info", which would replace the empty default.
	Bundle b =getIntent().getExtras();
	if(b!=null)
	{information=b.getString("info");}
		info = (ImageView) findViewById(R.id.info);
		osVersion=android.os.Build.VERSION.SDK_INT;
		// Must run before binddata, which reads at least nine entries from list; the color codes
		// are turned into one drawable per sector first.
		list = UseFullFunction.getFlayingChartAffilationDetail(this,setintoDrawable(getFlayingChartColorCodes()), arrListName );
	
		settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		profile_id = settings.getString("profile_id", "");
		// getAzimuth returns an empty string when the database cannot be opened, so null here
		// means only that the adapter itself returned null.
		String str_azimuth = getAzimuth(profile_id);
		if (str_azimuth != null) {
			try {
				angle = Float.parseFloat(str_azimuth);
				dir_name = UseFullFunction.getDirectionName(angle);
				// Example: a saved heading named "West" gives c = 2, so list entry 2 goes into the
				// south slot.
				for (int i = 0; i < arrDirection.length; i++) {
					if (dir_name.trim().equals(arrDirection[i])) {
						c = i;
						break;
					}

				}
				// A value that fails to parse, such as an empty string, throws before this call
				// and is caught below, so the chart is not bound and the label keeps its layout
				// text; the button still reads Unlock.
				binddata(c);
				txt_tap.setText("House facing direction is "+ dir_name.trim()+".\nTap on the sector to read more.");
			} catch (Exception e) {
				e.printStackTrace();
			}
			lockOrUnlock.setText("Unlock");
		}
		else
		{locked = false;
		lockOrUnlock.setText("Lock");}
		// Unlocking hands control to the sensor listener; locking saves the current reading and
		// freezes the chart where the last reading left it.
		lockOrUnlock.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (locked) {
					locked = false;
					txt_tap.setVisibility(View.VISIBLE);
					lockOrUnlock.setText("Lock");
				} else {
					locked = true;
					// Saves the raw sensor value as text, which onCreate later parses with
					// Float.parseFloat.
					setAzimuth(profile_id,String.valueOf(azimuth));
					lockOrUnlock.setText("Unlock");
					txt_tap.setText("House facing direction is "+ UseFullFunction.getDirectionName(azimuth).trim()+".\nTap on the sector to read more.");
				}
			}
		});
		// Leaving while unlocked keeps the live reading, the same as onBackPressed does.
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!locked) {
					setAzimuth(profile_id,String.valueOf(azimuth));
				}
				finish();
			}
		});
		info.setOnClickListener(new View.OnClickListener() {
			@Override
				public void onClick(View v) {
					Utils.clearInfoDialogs();
					Utils.showInfoViewer(Flying_Star_Chart_AfflictionsActivity.this, information);
				}
		});
	
		// Each handler passes the bagua now shown in its slot, so what a tap opens depends on the
		// current rotation.
		s.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		/** To stop dialog on screen */
		Utils.hideActivityViewer();
	}

	/**
	 * Runs on the main thread through the sensor framework; it reads and writes the activity's
	 * locked, azimuth and views directly.
	 */
	private SensorEventListener mySensorEventListener = new SensorEventListener() {
		// Set from the first reading and then only while unlocked, so when locked it holds the
		// last name seen live, not the saved heading.
		String direction_name = "";
		@Override
		public void onSensorChanged(SensorEvent event) {
			// For the orientation sensor, values[0] is the heading in degrees from 0 to 360.
			azimuth = event.values[0];
			// Only an empty name is filled here; later readings update it in the unlocked branch.
			if (direction_name != null) {
				if (direction_name.length() <= 0) {
					direction_name = UseFullFunction.getDirectionName(azimuth);
				}
			}
			if (locked) {
				// The button reads "Lock" only while unlocked, so this branch changes the label
				// only when locked and the button text disagree.
				if (lockOrUnlock.getText().toString().equals("Lock")) {
					txt_tap.setText("House facing direction is "+ direction_name.trim()+".\nTap on the sector to read more.");
				}
			} else {
				// Recomputed on every reading, so the chart can rebind many times a second while
				// unlocked.
				direction_name = UseFullFunction.getDirectionName(azimuth);
				// Example: azimuth 123.456 appends "123.5" right after the name, with no space
				// between.
				txt_tap.setText("House facing direction "+ direction_name+ String.format("%.1f", azimuth));
				// Falls back to the first direction when no name matches
				int index = 0;
				for (int i = 0; i < arrDirection.length; i++) {
					if (direction_name.trim().equals(arrDirection[i])) {
						index = i;
						break;
					}
				}
				// Same rotation as onCreate uses for a saved heading, so unlocking and then
				// locking leaves the chart as the last reading set it.
				binddata(index);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	@Override
	protected void onPause() {
		// sensorMan is assigned in onResume, which always runs before onPause.
		super.onPause();
		// stop listening to the sensor while the activity is paused
		sensorMan.unregisterListener(mySensorEventListener);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// get an instance of the sensorManager
		sensorMan = (SensorManager) getSystemService(SENSOR_SERVICE);

		// use the orientation sensor for the compass heading
		orientationSensor = sensorMan.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// When the sensor is missing, azimuth stays at its last value, 0 on a fresh start, and
		// locking saves that.
		if (orientationSensor != null) {
			sensorMan.registerListener(mySensorEventListener, orientationSensor,
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			// the device has no such sensor
			Util.informationDialog(this, getResources().getString(R.string.sensor_not_available_txt));
		}
	}

	/**
	 * Starts the detail screen and then logs a screen view named after the sector; positionStr is
	 * null if binddata has not yet filled that slot.
	 */
	public void clickEvent(String positionStr) {
		Intent i = new Intent(this, Start_Chart_infoActivity.class);
		i.putExtra("from", "Flying Star/Affliction");
		i.putExtra("sub_name", positionStr);
		startActivity(i);
		
		Tracker t = ((MyApplication) Flying_Star_Chart_AfflictionsActivity.this.getApplication()).getTracker(MyApplication.TrackerName.APP_TRACKER);	
		t.setScreenName("Flying Star Chart & Afflictions - "+positionStr);
		t.send(new HitBuilders.ScreenViewBuilder().build());
	}

	// Set the Azimuth according profileId
	public void setAzimuth(String profile_id, String azimuth) {
		// Opens the database on each call; an IOException is printed and the heading is not saved.
		DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		try {
			adapter.createDataBase();
			adapter.openDataBase();
			adapter.setAzimuth(profile_id, azimuth, "chart_angle");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns an empty string on IOException; onCreate's parse then throws and is caught.
	 */
	public String getAzimuth(String profile_id) {
		DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		String azimuth = "";
		try {
			adapter.createDataBase();
			adapter.openDataBase();
			azimuth = adapter.getAzimuth(profile_id, "chart_angle");
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Can be null if the adapter returns null, which onCreate treats as no saved heading.
		return azimuth;

	}

	/**
	 * Stays null if opening the database throws; setintoDrawable reads from this object without a
	 * null check.
	 */
	public BinForFlyingStarColorCode getFlayingChartColorCodes() {
		final DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		BinForFlyingStarColorCode binFlyingStarColorCode = null;
		try {
			adapter.createDataBase();
			adapter.openDataBase();
			 binFlyingStarColorCode = adapter.getFlayingChartColorCodes();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return binFlyingStarColorCode;
	}

	
	
	/**
	 * Rotates the eight outer entries so list[c] lands in the south slot and each following entry
	 * goes one slot clockwise. Example with c = 2: south gets list[2], south west list[3], up to
	 * north east list[7], then east list[0] and south east list[1]. The center always shows
	 * list[8].
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public void binddata(int c) {
		int nextIndex = 0;
		txt_0.setText(Html.fromHtml(list.get(c).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			s.setBackground(list.get(c).getBgcolor());
		}else{
			s.setBackgroundDrawable(list.get(c).getBgcolor());
		}
		
		arr_direction_name[0] = list.get(c).getBagua();

		// getindex wraps within 0 to 7, so the center entry at index 8 never appears in an outer
		// slot.
		nextIndex = getindex(c);
		txt_1.setText(Html.fromHtml(list.get(nextIndex).getDescription()));

		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			sw.setBackground(list.get(nextIndex).getBgcolor());
		}else{
			sw.setBackgroundDrawable(list.get(nextIndex).getBgcolor());
		}
		
		arr_direction_name[1] = list.get(nextIndex).getBagua();

		nextIndex = getindex(nextIndex);
		txt_2.setText(Html.fromHtml(list.get(nextIndex).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			w.setBackground(list.get(nextIndex).getBgcolor());
		}else{
			w.setBackgroundDrawable(list.get(nextIndex).getBgcolor());
		}
		
		arr_direction_name[2] = list.get(nextIndex).getBagua();

		nextIndex = getindex(nextIndex);
		txt_3.setText(Html.fromHtml(list.get(nextIndex).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			nw.setBackground(list.get(nextIndex).getBgcolor());
		}else{
			nw.setBackgroundDrawable(list.get(nextIndex).getBgcolor());
		}
		
		arr_direction_name[3] = list.get(nextIndex).getBagua();

		nextIndex = getindex(nextIndex);
		txt_4.setText(Html.fromHtml(list.get(nextIndex).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			n.setBackground(list.get(nextIndex).getBgcolor());
		}else{
			n.setBackgroundDrawable(list.get(nextIndex).getBgcolor());
		}
		
		arr_direction_name[4] = list.get(nextIndex).getBagua();

		nextIndex = getindex(nextIndex);
		txt_5.setText(Html.fromHtml(list.get(nextIndex).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			ne.setBackground(list.get(nextIndex).getBgcolor());
		}else{
			ne.setBackgroundDrawable(list.get(nextIndex).getBgcolor());

		}
		
		arr_direction_name[5] = list.get(nextIndex).getBagua();

		nextIndex = getindex(nextIndex);
		txt_6.setText(Html.fromHtml(list.get(nextIndex).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			e.setBackground(list.get(nextIndex).getBgcolor());
		}else{
			e.setBackgroundDrawable(list.get(nextIndex).getBgcolor());

		}
		
		arr_direction_name[6] = list.get(nextIndex).getBagua();

		nextIndex = getindex(nextIndex);
		txt_7.setText(Html.fromHtml(list.get(nextIndex).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			se.setBackground(list.get(nextIndex).getBgcolor());
		}else{ 
			se.setBackgroundDrawable(list.get(nextIndex).getBgcolor());

		}
		
		arr_direction_name[7] = list.get(nextIndex).getBagua();

		// The center is fixed and does not rotate with the heading.
		txt_8.setText(Html.fromHtml(list.get(8).getDescription()));
		if(osVersion>= android.os.Build.VERSION_CODES.JELLY_BEAN){
			center.setBackground(list.get(8).getBgcolor());
		}else{
			center.setBackgroundDrawable(list.get(8).getBgcolor());

		}

		arr_direction_name[8] = list.get(8).getBagua();
	}
	

	/**
	 * Same as the back icon: an unlocked reading is saved before the screen closes.
	 */
	@Override
	public void onBackPressed() {
		if (!locked) {
			setAzimuth(profile_id,String.valueOf(azimuth));
		}
		finish();
	}
	/**
	 * Builds nine solid drawables, each from one stored color used for all three color arguments,
	 * with 1 and black passed for what look like border settings. Color.parseColor throws
	 * IllegalArgumentException for a string it cannot parse, which would stop onCreate.
	 */
	public SomeDrawable[] setintoDrawable(BinForFlyingStarColorCode object)
	{
		SomeDrawable[] drawable= new SomeDrawable[9];
		
		// The loop also reaches i = 9, where no branch matches, so the array keeps exactly the
		// nine entries set for 0 to 8.
		for (int i=0;i<=9;i++)
		{
			// The colors go in the order SE, S, SW, E, center, W, NE, N, NW, which differs from
			// arrDirection's slot order; the list built from them decides which sector gets which
			// color.
			if(i==0)
			{	drawable[i]=new SomeDrawable(Color.parseColor(object.getSeColorCode()), Color.parseColor(object.getSeColorCode()), Color.parseColor(object.getSeColorCode()), 1, Color.BLACK, 0);}
			else if(i==1)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getsColorCode()), Color.parseColor(object.getsColorCode()), Color.parseColor(object.getsColorCode()), 1, Color.BLACK, 0);}
			else if(i==2)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getSwColorCode()), Color.parseColor(object.getSwColorCode()), Color.parseColor(object.getSwColorCode()), 1, Color.BLACK, 0);}
			else if(i==3)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.geteColorCode()), Color.parseColor(object.geteColorCode()), Color.parseColor(object.geteColorCode()), 1, Color.BLACK, 0);}
			else if(i==4)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getCenterwColorCode()), Color.parseColor(object.getCenterwColorCode()), Color.parseColor(object.getCenterwColorCode()), 1, Color.BLACK, 0);}
			else if(i==5)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getwColorCode()), Color.parseColor(object.getwColorCode()), Color.parseColor(object.getwColorCode()), 1, Color.BLACK, 0);}
			else if(i==6)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getNeColorCode()), Color.parseColor(object.getNeColorCode()), Color.parseColor(object.getNeColorCode()), 1, Color.BLACK, 0);}
			else if(i==7)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getnColorCode()), Color.parseColor(object.getnColorCode()), Color.parseColor(object.getnColorCode()), 1, Color.BLACK, 0);}
			else if(i==8)
			{drawable[i]=new SomeDrawable(Color.parseColor(object.getNwColorCode()), Color.parseColor(object.getNwColorCode()), Color.parseColor(object.getNwColorCode()), 1, Color.BLACK, 0);}
			}
		
		// Entries that were never set stay null.
		return drawable;
		
	}

// Next of the eight outer sectors, wrapping around to the first
public int getindex(int c)
{
	int nextIndex = c + 1;
	// Example: c = 7 gives 8, which becomes 0.
	if (nextIndex >= 8) {
		nextIndex = 0;
	}
	return nextIndex;
	}
}
