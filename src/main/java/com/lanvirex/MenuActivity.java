/*
 * Runs the app's main menu: it reads section titles from the local SQLite database, labels the
 * menu with them and opens a section only when its title is present. On launch it either asks for
 * a first download, when the "hasData" preference is absent, or compares the server time stamp
 * with the stored one to decide whether to show the update button. updateDataTask does the
 * download on a worker thread, writing each dataset through DBAdapter. Back on the main thread it
 * rereads the titles, records "hasData" and "timeStamp" in the default shared preferences and
 * copies the database file. Both background tasks also call the adapter's special offer and
 * advertisement fetches, and afterwards setSpecialOfferAndAdvertisementData reads that JSON back
 * from FengsuiPrefs.
 */
package com.lanvirex;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.MyApplication;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.pd.Utils;
import com.calveto.FengsuiPrefs;
import com.allenex.BinForTitleAndInfo;
import com.allenex.BinMonthlyFlyingForecast;
import com.allenex.DBAdapter;
import com.squareup.picasso.Picasso;
import com.evbevex.Adapter;
import com.evbevex.BinForFengSuiBagua;
import com.evbevex.BinForFlyingStarChart;
import com.evbevex.BinForHoroscopeForecast;
import com.evbevex.BinForMonthlyHoroscopeForecast;
import com.evbevex.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the special offer tile and the footer use this class's own onClick, through setListener;
 * every other view gets an anonymous listener in onCreate.
 */
public class MenuActivity extends Activity implements OnClickListener {
	ImageView back, update;
	LinearLayout monthly_horscope_forecast, horscope_forecast,
			fang_shui_bangua, flying_chart_affilation,
			monthly_flying_star_forecast, fang_sui_kua, feedback, share,
			special_offer,profile;
	TextView txt_menu_monthly_horoscopeforecast, txt_menu_horoscopeforecast,
			txt_menu_fangsuibagua, txt_menu_flyingstarchartaffilation,
			txt_menu_monthlyflyingstarchart, txt_special_offer;
	SharedPreferences settings;
	BinForTitleAndInfo menu_items;
	/**
	 * Holds the time stamp saved by the last successful update, or "" when none is saved. It is
	 * filled in onCreate just before getTimeStampTask starts, and that task's onPostExecute
	 * compares against it.
	 */
	String oldTimestamp = "";
	private RelativeLayout footer;
	/**
	 * Set by the two horoscope tiles just before they open the same HorscopeForecastActivity: true
	 * for the plain forecast, false for the monthly one. Being static, it keeps the last chosen
	 * value after this activity is gone.
	 */
	public static boolean isHoroscopeForecast;
	private ImageView advertisement_iv;
	private FengsuiPrefs prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		prefs = FengsuiPrefs.getInstance(this);
		Tracker t = ((MyApplication) getApplication())
				.getTracker(MyApplication.TrackerName.APP_TRACKER);
		t.setScreenName("Menu");
		t.send(new HitBuilders.ScreenViewBuilder().build());

		footer = (RelativeLayout) findViewById(R.id.footer);
		advertisement_iv = (ImageView) findViewById(R.id.advertisement_iv);
		back = (ImageView) findViewById(R.id.back);
		profile = (LinearLayout) findViewById(R.id.profile);
		horscope_forecast = (LinearLayout) findViewById(R.id.horscope_forecast);
		fang_shui_bangua = (LinearLayout) findViewById(R.id.fang_shui_bangua);
		flying_chart_affilation = (LinearLayout) findViewById(R.id.flying_star_chart_afflictions);
		monthly_flying_star_forecast = (LinearLayout) findViewById(R.id.monthly_flying_star_forecast);
		fang_sui_kua = (LinearLayout) findViewById(R.id.fang_shui_kua);
		feedback = (LinearLayout) findViewById(R.id.feedback);
		share = (LinearLayout) findViewById(R.id.share);
		update = (ImageView) findViewById(R.id.update);
		special_offer = (LinearLayout) findViewById(R.id.special_offer);
		monthly_horscope_forecast = (LinearLayout) findViewById(R.id.monthly_horscope_forecast);
		txt_menu_monthly_horoscopeforecast = (TextView) findViewById(R.id.txt_menu_monthly_horoscopeforecast);
		txt_menu_fangsuibagua = (TextView) findViewById(R.id.txt_menu_fengsuibagua);
		txt_menu_flyingstarchartaffilation = (TextView) findViewById(R.id.txt_menu_flyingstartchart);
		txt_menu_horoscopeforecast = (TextView) findViewById(R.id.txt_menu_horoscopeforecast);
		txt_menu_monthlyflyingstarchart = (TextView) findViewById(R.id.txt_menu_monthlyflyingchart);
		txt_special_offer = (TextView) findViewById(R.id.txt_special_offer);
		settings = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		DBAdapter mHandler = new DBAdapter(this);
		// The returned database is discarded; the call is made only for its effect on the database
		// before getTitles reads from it.
		mHandler.getWritableDatabase();

		// Titles must be loaded before setTitles runs. A null result from getTitles makes
		// setTitles fall back to its fixed English labels.
		menu_items = getTitles();
		setTitles();
		setListener();
		// The update button stays hidden until the time stamp check finds a difference or a tile
		// finds its content missing.
		update.setVisibility(View.GONE);

		// "hasData" is written only after a download that returned a time stamp, so until then
		// every launch shows the blocking download dialog.
		if (!settings.contains("hasData")) {
			udpdateDataDialog("Update the content of your App.");
		} else {
			boolean status = Utils.checknetwork(MenuActivity.this);
			if (status) {
				// Read before the task starts, because getTimeStampTask's onPostExecute compares
				// its result with this field.
				oldTimestamp = settings.getString("timeStamp", "");

				new getTimeStampTask().execute();
			} else {
				update.setVisibility(View.GONE);
			}

		}

		back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		profile.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent profile = new Intent(MenuActivity.this, ProfileActivity.class);
				// Finishing before starting the profile screen removes the menu from the back
				// stack, so going back from the profile does not return here.
				finish();
			    startActivity(profile);
				
			}
		});
		
		
		horscope_forecast.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isHoroscopeForecast = true;
				// An empty title means the tables have not been filled yet. Instead of opening the
				// section, the tap reveals the update button and asks the user to fetch the data.
				// The other content tiles follow the same rule.
				if (menu_items != null
						&& menu_items.getHoroscopeTitle().length() > 0) {
					Intent intent = new Intent(MenuActivity.this,
							HorscopeForecastActivity.class);
					intent.putExtra("info", menu_items.getHoroscopeinfo());
					intent.putExtra("short_description",
							menu_items.getHoroscopeshortDescription());
					// The horoscope activity gets three extras: info, short description and title.
					// The monthly tile below passes the same keys with its own values.
					intent.putExtra("menu_title", menu_items.getHoroscopeTitle());
					startActivity(intent);
				} else {
					update.setVisibility(View.VISIBLE);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.click_update_for_latest_data_txt),
									Toast.LENGTH_SHORT).show();
				}
			}
		});
		monthly_horscope_forecast.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isHoroscopeForecast = false;
				if (menu_items != null
						&& menu_items.getMonthlyhoroscopeTitle().length() > 0) {
					Intent intent = new Intent(MenuActivity.this,
							HorscopeForecastActivity.class);
					intent.putExtra("info",
							menu_items.getMonthlyhoroscopeinfo());
					intent.putExtra("short_description",
							menu_items.getMonthlyhoroscopeshortDescription());
					intent.putExtra("menu_title",
							menu_items.getMonthlyhoroscopeTitle());
					startActivity(intent);
				} else {
					update.setVisibility(View.VISIBLE);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.click_update_for_latest_data_txt),
									Toast.LENGTH_SHORT).show();
				}
			}
		});

		fang_shui_bangua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (menu_items != null && menu_items.getBaguaTitle().length() > 0) {
					Intent intent = new Intent(MenuActivity.this,
							Feng_Shui_BaguaActivity.class);
					intent.putExtra("info", menu_items.getBaguainfo());
					startActivity(intent);
				} else {
					update.setVisibility(View.VISIBLE);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.click_update_for_latest_data_txt),
									Toast.LENGTH_SHORT).show();
				}
			}
		});
		flying_chart_affilation.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (menu_items != null
						&& menu_items.getFlyingStarChartTitle().length() > 0) {
					Intent intent = new Intent(MenuActivity.this,
							Flying_Star_Chart_AfflictionsActivity.class);
					intent.putExtra("info", menu_items.getFlyingStarChartinfo());
					startActivity(intent);
				} else {
					update.setVisibility(View.VISIBLE);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.click_update_for_latest_data_txt),
									Toast.LENGTH_SHORT).show();
				}

			}
		});
		monthly_flying_star_forecast.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (menu_items != null
						&& menu_items.getMonthlyFlyingStarTitle().length() > 0) {
					Intent intent = new Intent(MenuActivity.this,
							Monthly_Flying_Star_ChartActivity.class);
					intent.putExtra("info",
							menu_items.getMonthlyFlyingStarinfo());
					intent.putExtra("short_description",
							menu_items.getMonthlyFlyingStarshortDescription());
					startActivity(intent);
				} else {
					update.setVisibility(View.VISIBLE);
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.click_update_for_latest_data_txt),
									Toast.LENGTH_SHORT).show();
				}
			}
		});
		fang_sui_kua.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This tile is the only section that opens without checking menu_items, so it
				// works even before any download.
				Intent intent = new Intent(MenuActivity.this,
						Fang_shui_kuaActivity.class);
				startActivity(intent);
			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				String messageBody = "I'm using this Feng Shui App from http://www.shop.example and I love it! You can download it from https://play.google.com/store/apps/details?id=com.lanvirex";
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				shareIntent.putExtra(Intent.EXTRA_TEXT, messageBody);
				// The chooser lets the user pick any app that accepts plain text.
				startActivityForResult(Intent.createChooser(shareIntent, "Share via"), 1);
			}
		});

		feedback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent i = new Intent(Intent.ACTION_SEND);
				// The message/rfc822 type limits the chooser to mail apps. When none is installed,
				// createChooser still starts and the catch below covers the case where no activity
				// can be found.
				i.setType("message/rfc822");
				i.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "admin@shop.example" });
				i.putExtra(Intent.EXTRA_SUBJECT, "Feedback of App");
				i.putExtra(Intent.EXTRA_TEXT, "");
				try {
					startActivity(Intent.createChooser(i, "Send mail..."));
				} catch (android.content.ActivityNotFoundException ex) {
					Toast.makeText(
							MenuActivity.this,
							getResources().getString(
									R.string.no_email_client_txt),
									Toast.LENGTH_SHORT).show();
				}
			}
		});

		update.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				boolean status = Utils.checknetwork(MenuActivity.this);
				if (status) {
					// Both table steps run on the main thread and finish before updateDataTask is
					// started, so their changes are in place before the download writes the
					// tables.
					AddTBL_Monthly_Horoscope();

					updateTBL_KUA();

					new updateDataTask().execute();
				} else
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.no_internet_connection_txt),
									Toast.LENGTH_SHORT).show();
			}
		});
		// Sends the device token on every creation of this activity; the server reply is ignored.
		new sendGCMDeviceToken().execute();
	}

	private void setListener() {
		special_offer.setOnClickListener(this);
		footer.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		// Only the two views registered in setListener reach this switch; any other id falls
		// through and nothing happens.
		switch (v.getId()) {
		case R.id.footer:
			callWebLink();
			break;

		case R.id.special_offer:
			setSpecialOffer();
			break;
		}
	}

	private void callWebLink() {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://www.shop.example"));
		startActivity(browserIntent);
	}

	/**
	 * Builds the request URL from the Constants prefix, the token held in Utils and a fixed device
	 * type, then returns the raw response. onPostExecute does nothing with that response.
	 */
	public class sendGCMDeviceToken extends AsyncTask<Void, Void, String> {

		protected void onPreExecute() {
			super.onPreExecute();
		}

		protected String doInBackground(Void... args) {
			Adapter adpter = new Adapter();
			return adpter.getResponse(Constants.sendGCMdeviceToken
					+ Utils.GCMToken + "&device_type=android");
		}

		protected void onPostExecute(String response) {
			super.onPostExecute(response);
		}
	}

	private void setSpecialOffer() {
		Intent i = new Intent(MenuActivity.this,
				SpecialOfferActivity.class);
		startActivity(i);
	}

	/**
	 * Each addDataTo method gets the adapter instance, runs createDataBase and openDataBase, then
	 * writes its list. An IOException is only printed, so the caller is not told, and
	 * updateDataTask goes on to the next dataset. These methods are called from doInBackground, so
	 * they run off the main thread.
	 */
	public void addDataToHoroscope(ArrayList<BinForHoroscopeForecast> horroscopelist) {
		DBAdapter db = DBAdapter.getDBAdapterInstance(MenuActivity.this);

		try {
			db.createDataBase();
			db.openDataBase();
			db.addDataToHoroScopeTable(horroscopelist);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDataToMonthlyHoroscope(ArrayList<BinForMonthlyHoroscopeForecast> horroscopelist) {
		DBAdapter db = DBAdapter.getDBAdapterInstance(this);

		try {
			db.createDataBase();
			db.openDataBase();
			db.addDataToMonthlyHoroScopeTable(horroscopelist);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDataToBagua(ArrayList<BinForFengSuiBagua> baguawlist) {
		DBAdapter db = DBAdapter.getDBAdapterInstance(MenuActivity.this);

		try {
			db.createDataBase();
			db.openDataBase();
			db.addDataToBaguaTable(baguawlist);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDataToFlyingStar(ArrayList<BinForFlyingStarChart> flayingstarlist) {
		DBAdapter db = DBAdapter.getDBAdapterInstance(MenuActivity.this);

		try {
			db.createDataBase();
			db.openDataBase();
			db.addDataToFlyingStarTable(flayingstarlist);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDataToMonthlyFlyingStar(ArrayList<BinMonthlyFlyingForecast> monthlyflyingstarlist) {
		DBAdapter db = DBAdapter.getDBAdapterInstance(this);

		try {
			db.createDataBase();
			db.openDataBase();
			db.addDataToMonthlyFlyingStarTable(monthlyflyingstarlist);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public void addDataToKuaInfo(String response) {
		DBAdapter db = DBAdapter.getDBAdapterInstance(MenuActivity.this);

		try {
			db.createDataBase();
			db.openDataBase();
			db.addDataToKuaTable(response);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns null when createDataBase or openDataBase throws. Callers treat null the same as "no
	 * content yet".
	 */
	public BinForTitleAndInfo getTitles() {
		BinForTitleAndInfo title_info = null;
		DBAdapter db = DBAdapter.getDBAdapterInstance(MenuActivity.this);

		try {
			db.createDataBase();
			db.openDataBase();
			title_info = db.getTitles();

		} catch (IOException e) {
			e.printStackTrace();
		}
		return title_info;
	}

	/**
	 * Each label shows its database title when that title is non-empty, otherwise a fixed English
	 * default. If any getter throws, for example a null title whose length() fails, the catch
	 * resets all five labels to their defaults, including ones already set from the database.
	 */
	public void setTitles() {
		try {
			if (menu_items != null) {
				txt_menu_fangsuibagua
				.setText(menu_items.getBaguaTitle().length() > 0 ? menu_items
						.getBaguaTitle() : "Feng Shui Bagua");
				txt_menu_flyingstarchartaffilation
				.setText(menu_items.getFlyingStarChartTitle().length() > 0 ? menu_items
						.getFlyingStarChartTitle() : "Flying Star Chart & Afflictions");
				txt_menu_horoscopeforecast
				.setText(menu_items.getHoroscopeTitle().length() > 0 ? menu_items
						.getHoroscopeTitle() : "Horoscope Forecast");
				txt_menu_monthlyflyingstarchart
				.setText(menu_items.getMonthlyFlyingStarTitle().length() > 0 ? menu_items
						.getMonthlyFlyingStarTitle() : "Monthly Flying Star Forecast");
				txt_menu_monthly_horoscopeforecast
				.setText(menu_items.getMonthlyhoroscopeTitle().length() > 0 ? menu_items
						.getMonthlyhoroscopeTitle() : "Monthly Horoscope Forecast");
			} else {
				txt_menu_fangsuibagua.setText("Feng Shui Bagua");
				txt_menu_flyingstarchartaffilation
				.setText("Flying Star Chart & Afflictions");
				txt_menu_horoscopeforecast.setText("Horoscope Forecast");
				txt_menu_monthlyflyingstarchart.setText("Monthly Flying Star Forecast");
				txt_menu_monthly_horoscopeforecast.setText("Monthly Horoscope Forecast");
			}
		} catch (Exception e) {
			txt_menu_fangsuibagua.setText("Feng Shui Bagua");
			txt_menu_flyingstarchartaffilation
			.setText("Flying Star Chart & Afflictions");
			txt_menu_horoscopeforecast.setText("Horoscope Forecast");
			txt_menu_monthlyflyingstarchart.setText("Monthly Flying Star Forecast");
			txt_menu_monthly_horoscopeforecast.setText("Monthly Horoscope Forecast");
			e.printStackTrace();
		}
	}

	/**
	 * The dialog cannot be cancelled, so the user must pick Yes or Exit. Exit closes the menu. Yes
	 * starts the same steps as the update button, or only shows a toast when there is no network.
	 */
	public void udpdateDataDialog(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

		// set title
		alertDialogBuilder.setTitle("Alert!");

		// set dialog message
		alertDialogBuilder
		.setMessage(msg)
		.setCancelable(false)
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				boolean status = Utils.checknetwork(MenuActivity.this);
				if (status) {
					
					AddTBL_Monthly_Horoscope();
				
					updateTBL_KUA();

					new updateDataTask().execute();
				} else
					Toast.makeText(
							getApplicationContext(),
							getResources().getString(
									R.string.no_internet_connection_txt),
									Toast.LENGTH_SHORT).show();
			}
		})
		.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				finish();
			}
		});

		// create alert dialog
		AlertDialog alertDialog = alertDialogBuilder.create();

		// show it
		alertDialog.show();
	}

	/**
	 * Downloads monthly flying star, horoscope, bagua, flying star and monthly horoscope data in
	 * that order, storing each list right after it arrives. It then fetches offer, advertisement,
	 * time stamp and kua data. The time stamp is the task's result and decides in onPostExecute
	 * whether the download counts as done.
	 */
	class updateDataTask extends AsyncTask<Void, Void, String> {
		protected void onPreExecute() {
			Utils.clearDialogs();
			Utils.showActivityViewer(MenuActivity.this);
			super.onPreExecute();
		}

		protected String doInBackground(Void... args) {
			Adapter adpter = new Adapter();

			ArrayList<BinMonthlyFlyingForecast> allMonthlyFlyingChart = adpter
					.getMonthlyFlyingStarChart();
			addDataToMonthlyFlyingStar(allMonthlyFlyingChart);

			ArrayList<BinForHoroscopeForecast> horroscopelist = adpter
					.getHoroscopeForecastInfo();
			addDataToHoroscope(horroscopelist);

			ArrayList<BinForFengSuiBagua> baguawlist = adpter
					.getFangSuiBaguaInfo();
			addDataToBagua(baguawlist);

			ArrayList<BinForFlyingStarChart> flayingstarlist = adpter
					.getFlayingStarChart();
			addDataToFlyingStar(flayingstarlist);

			ArrayList<BinForMonthlyHoroscopeForecast> horroscopelist_monthly = adpter
					.getMonthlyHoroscopeForecastInfo();
			addDataToMonthlyHoroscope(horroscopelist_monthly);

			// These calls run here so that setSpecialOfferAndAdvertisementData, called first in
			// onPostExecute, has fresh values in FengsuiPrefs to read.
			adpter.getSpecialOfferInfo(MenuActivity.this);
			adpter.getAdvertisementInfo(MenuActivity.this);
			String timeStamp = adpter.getTimeStap();
			String response = adpter.getKuaInfo();
			addDataToKuaInfo(response);
			return timeStamp;
		}

		protected void onPostExecute(String result) {
			// The offer and advertisement refresh and the hiding of the progress view run even
			// when the time stamp check below ends the method early.
			setSpecialOfferAndAdvertisementData();
			Utils.hideActivityViewer();
			// No time stamp means the server gave nothing: the content is not marked as current.
			if (result == null || result.length() == 0) {
				Toast.makeText(getApplicationContext(), getResources().getString(
						R.string.no_internet_connection_txt), Toast.LENGTH_SHORT).show();
				return;
			}
			Toast.makeText(
					getApplicationContext(),
					getResources().getString(
							R.string.data_updated_success_msg),
							Toast.LENGTH_SHORT).show();
			// Titles are reread from the freshly written tables so the labels and tile checks
			// match the new data.
			menu_items = getTitles();
			setTitles();
			SharedPreferences.Editor editor = settings.edit();
			// Marks the first download as done, so the next launch skips the dialog and checks the
			// time stamp instead.
			editor.putBoolean("hasData", true);
			editor.commit();
			
			// Storing the new time stamp makes the next getTimeStampTask see equal values and keep
			// the update button hidden.
			SetTimeStamp(result);
			update.setVisibility(View.GONE);
			// Copies the database only after a download that returned a time stamp.
			exportDatabse();
			super.onPostExecute(result);
		}
	}

	public void SetTimeStamp(String result) {
		// commit writes synchronously on the main thread, so the value is on disk before the
		// method returns.
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("timeStamp", result);
		editor.commit();
		
	}

	/**
	 * A lighter check than updateDataTask: it only fetches the time stamp plus offer and
	 * advertisement data, and it writes nothing to the database.
	 */
	class getTimeStampTask extends AsyncTask<Void, Void, String> {
		protected void onPreExecute() {
			Utils.clearDialogs();
			Utils.showActivityViewer(MenuActivity.this);
			super.onPreExecute();
		}

		protected String doInBackground(Void... args) {
			Adapter adpter = new Adapter();
			String timeStamp = adpter.getTimeStap();
			adpter.getSpecialOfferInfo(MenuActivity.this);
			adpter.getAdvertisementInfo(MenuActivity.this);
			return timeStamp;
		}

		protected void onPostExecute(String result) {
			setSpecialOfferAndAdvertisementData();
			Utils.hideActivityViewer();
			// Any difference shows the button. For example, a stored "" against a server value of
			// "1700" differs. A null result from an unreachable server also differs, because
			// "".equals(null) is false.
			if (!oldTimestamp.equals(result)) {
				Toast.makeText(
						getApplicationContext(),
						getResources()
						.getString(R.string.update_available_txt),
						Toast.LENGTH_LONG).show();
				update.setVisibility(View.VISIBLE);
			} else {
				update.setVisibility(View.GONE);
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Both JSON reads expect a "Root" object. Any parse failure is only printed: the advertisement
	 * URL then stays "", and the special offer label keeps whatever text it already had.
	 */
	private void setSpecialOfferAndAdvertisementData() {
		String advertisementsImg = "";
		JSONObject object;
		try {
			object = new JSONObject(prefs.getAdvetisement());
			JSONObject advertisementData = object.getJSONObject("Root");
			advertisementsImg = advertisementData
					.getString("advertisements_img");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		try {
			String spclOffer = prefs.getSpecialOffer();
			// An empty or null stored offer skips parsing, so the label keeps its layout text.
			if (spclOffer != null && spclOffer.length() > 0) {
				object = new JSONObject(spclOffer);
				JSONObject specialOffer = object.getJSONObject("Root");
				String title = specialOffer.getString("title");
				txt_special_offer.setText(title);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// With no URL the bundled image is loaded directly. Otherwise it serves as placeholder and
		// error image, so a failed remote load still shows it.
		if (TextUtils.isEmpty(advertisementsImg)) {
			Picasso
			.get()
			.load(R.drawable.adv)
			.placeholder(R.drawable.adv)
			.error(R.drawable.adv).into(advertisement_iv);
		} else {
			Picasso.get()
			.load(advertisementsImg)
			.placeholder(R.drawable.adv).error(R.drawable.adv)
			.into(advertisement_iv);
		}
	}

	public void updateTBL_KUA()	{
		// Uses the same create, open, then act sequence as the addDataTo methods. It is called on
		// the main thread from the update button and the first-run dialog.
		DBAdapter db = DBAdapter.getDBAdapterInstance(this);
		try {
				db.createDataBase();
				db.openDataBase();
				db.updateTBL_KUA();
			} 
		catch (IOException e) {
				e.printStackTrace();
			}
	}
	public void AddTBL_Monthly_Horoscope()	{
		// Same pattern as updateTBL_KUA. The IOException is only printed, and the download that
		// follows still starts.
		DBAdapter db = DBAdapter.getDBAdapterInstance(this);
		try {
			db.createDataBase();
			db.openDataBase();
			db.AddTBL_Monthly_Horoscope();
			} 
		catch (IOException e) {
				e.printStackTrace();
			}
	}

	// Copies the app's database file into the app's private files folder
	public void exportDatabse()	{
	    // Any exception, including a failed copy, is swallowed, so the update flow never sees an
	    // export error.
	    try {
	        File filesDir = getFilesDir();
	        File data = Environment.getDataDirectory();

	        if (filesDir.canWrite()) {
	            // Joined with the system data directory this gives e.g.
	            // "/data/data/com.lanvirex/databases/fengSui.sqlite"; java.io.File collapses the
	            // doubled separators.
	            String currentDBPath = "//data//"+ getPackageName() +"//databases//"+"fengSui.sqlite";
	            String backupDBPath = "fengSui.sqlite";
	            File currentDB = new File(data, currentDBPath);
	            File backupDB = new File(filesDir, backupDBPath);

	            // The copy runs only when the files folder is writable and the source exists.
	            // FileOutputStream truncates, so an earlier copy is overwritten rather than
	            // appended to.
	            if (currentDB.exists()) {
	                @SuppressWarnings("resource")
					FileChannel src = new FileInputStream(currentDB).getChannel();
	                @SuppressWarnings("resource")
					FileChannel dst = new FileOutputStream(backupDB).getChannel();
	                // Asks for the whole source, from position 0 for src.size() bytes, to go into
	                // the destination channel.
	                dst.transferFrom(src, 0, src.size());
	                src.close();
	                dst.close();
	            }
	        }
	    } catch (Exception e) {

	    }
	}

}
