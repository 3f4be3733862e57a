/*
 * Shows the annual or monthly forecast text for one Chinese zodiac animal. onCreate reads the
 * animal name and optional menu title from the launching intent, builds the heading, maps the name
 * to a 1-based position in arr_animal, then starts getHoroscopeforecastInfoTask. The task calls
 * getHoroscopeInfo off the main thread, which picks the annual or monthly database lookup by the
 * static MenuActivity.isHoroscopeForecast flag. onPostExecute then loads the returned HTML into
 * the WebView with a short stylesheet put in front of it.
 */
package com.lanvirex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.DBAdapter;
import com.evbevex.BinForHoroscopeForecast;

import java.io.IOException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Horoscope_Forecast_InnerActivity extends Activity {

	ArrayList<BinForHoroscopeForecast> list;
	WebView wv;
	ImageView back;
	/**
	 * Order matters: an animal's position plus one is the index passed to the database lookup, so
	 * reordering this array changes which row each animal loads.
	 */
	String[] arr_animal = { "Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Sheep", "Monkey", "Rooster",
			"Dog", "Boar" };
	TextView txt_animal_name, tv_title_horoscope_forecast_inner;

	// 1-based position of the selected animal in arr_animal
	String index = "1";
	/**
	 * Filled only from the "menu_title" extra; when that key is absent the heading says "Horoscope
	 * Forecast" instead.
	 */
	String menu_title = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.horoscope_forecast_inner);

		txt_animal_name = (TextView) findViewById(R.id.txt_animal_name);
		wv = (WebView) findViewById(R.id.wv_content);
		back = (ImageView) findViewById(R.id.back);
		tv_title_horoscope_forecast_inner = (TextView) findViewById(R.id.tv_title_horoscope_forecast_inner);

		String animalName = getIntent().getExtras().getString("animal_name");
		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().containsKey("menu_title")) {
				menu_title = getIntent().getExtras().getString("menu_title");
				txt_animal_name.setText(Html.fromHtml("Feng Shui " + menu_title + " for <b>" + animalName + "</b>"));
			} else {
				txt_animal_name.setText(Html.fromHtml("Feng Shui Horoscope Forecast for <b>" + animalName + "</b>"));
			}
		}

		// The version check keeps setLayerType, which exists from API 11 on, from being called on
		// older devices.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// transparent background for the web content
		wv.setBackgroundColor(Color.TRANSPARENT);

		// The match ignores case, so "ox" or "Tiger" from the list screen both match. If no name
		// matches, index stays "1" and the Rat entry is loaded.
		for (int i = 0; i < arr_animal.length; i++) {
			if (animalName.equalsIgnoreCase(arr_animal[i])) {
				index = (i + 1) + "";
			}
		}

		// The same flag is read again in getHoroscopeInfo, so the title and the loaded text always
		// come from the same mode.
		if (MenuActivity.isHoroscopeForecast) {
			tv_title_horoscope_forecast_inner.setText("Horoscope Forecast");
		} else {
			tv_title_horoscope_forecast_inner.setText("Monthly Horoscope Forecast");
			tv_title_horoscope_forecast_inner.setTextSize(16);
		}

		new getHoroscopeforecastInfoTask().execute();

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * The database read runs in doInBackground on a worker thread; onPostExecute runs on the UI
	 * thread, where the WebView may be touched.
	 */
	class getHoroscopeforecastInfoTask extends AsyncTask<Void, Void, String> {
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return getHoroscopeInfo(index);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			System.out.println("RSLT: " + result);
			// result is null when opening the database threw IOException or the lookup found
			// nothing, and the WebView then keeps its previous content.
			if (result != null) {
				try {
					// There is no base URL, and "about:blank" is the history URL. The prepended
					// style removes all margins and padding and justifies the text.
					wv.loadDataWithBaseURL(
							null, "<head><style>" +
									"* {margin:0;padding:0;font-size:15; text-align:justify}" +
									"</style></head> " +
									result,
							"text/html", "UTF-8",
							"about:blank");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Creates and opens the database before writing, the same order getHoroscopeInfo uses. An
	 * IOException is printed and the write is skipped.
	 */
	public void addDataToHoroscope(ArrayList<BinForHoroscopeForecast> list) {
		DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		try {
			adapter.createDataBase();
			adapter.openDataBase();
			adapter.addDataToHoroScopeTable(list);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * index is "1" to "12". The method returns the annual or monthly description for that row, or
	 * null if creating or opening the database throws IOException.
	 */
	public String getHoroscopeInfo(String index) {
		DBAdapter adapter = DBAdapter.getDBAdapterInstance(this);
		try {
			adapter.createDataBase();
			adapter.openDataBase();
			if (MenuActivity.isHoroscopeForecast) {
				return adapter.getHoroScopeDescription(index);
			} else {
				return adapter.getMonthlyHoroScopeDescription(index);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}
}
