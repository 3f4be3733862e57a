/*
 * Shows the stored description for one compass direction of a star chart. onCreate maps the
 * "sub_name" extra to an index string from 1 to 9, and an AsyncTask fetches that description from
 * the database off the UI thread and loads it into a transparent WebView. The index field is
 * written before the task starts and read in doInBackground.
 */
package com.lanvirex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.DBAdapter;
import com.evbevex.BinForFengSuiBagua;

import java.io.IOException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Start_Chart_infoActivity extends Activity {
	ImageView back;
	ImageView txt_header;
	TextView txt_sub_cate;
	WebView wv;
	ArrayList<BinForFengSuiBagua> list;
	String[] arr_direction = { "North West", "North", "North East", "West", "Center", "East", "South West", "South",
			"South East" };
	/**
	 * Kept when the direction matches none of the nine names, so an unknown name shows the entry
	 * for index 1.
	 */
	String index = "1";
	String direction = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.star_chart_info);

		txt_sub_cate = (TextView) findViewById(R.id.txt_sub_cate);
		back = (ImageView) findViewById(R.id.back);
		wv = (WebView) findViewById(R.id.wv_content);
		// The extras and the "sub_name" key must be present; the string becomes the heading and is
		// matched case-insensitively below.
		direction = getIntent().getExtras().getString("sub_name");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		wv.setBackgroundColor(Color.TRANSPARENT);

		txt_sub_cate.setText(direction);

		// Example: "north west" gives "9" and "Center" gives "5"; the index runs from 1 for South
		// East to 9 for North West, with South West 3 and East 4.
		if (direction.equalsIgnoreCase("North West")) {
			index = "9";
		} else if (direction.equalsIgnoreCase("North")) {
			index = "8";
		} else if (direction.equalsIgnoreCase("North East")) {
			index = "7";
		} else if (direction.equalsIgnoreCase("West")) {
			index = "6";
		} else if (direction.equalsIgnoreCase("Center")) {
			index = "5";
		} else if (direction.equalsIgnoreCase("South West")) {
			index = "3";
		} else if (direction.equalsIgnoreCase("East")) {
			index = "4";
		} else if (direction.equalsIgnoreCase("South")) {
			index = "2";
		} else if (direction.equalsIgnoreCase("South East")) {
			index = "1";
		}
		// The task reads index, so it starts only after the mapping above.
		new getStarChartInfoTask().execute();
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();

			}
		});

	}

	/**
	 * Called from doInBackground on the background thread; returns null if creating or opening the
	 * database throws IOException.
	 */
	public String getStarChartInfo(String index) {
		String description = null;
		DBAdapter mDbAdapter = DBAdapter.getDBAdapterInstance(Start_Chart_infoActivity.this);
		try {
			mDbAdapter.createDataBase();
			mDbAdapter.openDataBase();
			description = mDbAdapter.getFlayingChartDescription(index);

		} catch (IOException e) {
			e.printStackTrace();
		}
		return description;
	}

	class getStarChartInfoTask extends AsyncTask<Void, Void, String> {
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) {
			return getStarChartInfo(index);
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null description leaves the WebView empty; onPostExecute runs on the UI thread,
			// which the WebView call needs.
			if (result != null) {
				try {
					
					wv.loadDataWithBaseURL(null,
							"<head><style>* {margin:0;padding:0;font-size:15; text-align:justify}</style></head> "
									+ result, "text/html", "UTF-8", "about:blank");
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
