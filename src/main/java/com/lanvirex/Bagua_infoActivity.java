/*
 * Shows the description of one bagua direction. The direction name arrives in the "sub_name" extra
 * and is displayed as the title. It is mapped to an index from 1 to 9 by comparing it with
 * localized direction strings. An AsyncTask then fetches the matching description from DBAdapter
 * and renders it as HTML in a transparent WebView.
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

import com.pd.Utils;
import com.allenex.DBAdapter;
import com.evbevex.BinForFengSuiBagua;

import java.io.IOException;
import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Bagua_infoActivity extends Activity
{
	
	TextView txt_sub_cate;
	String[] arr_direction={"North West","North","North East","West","Center","East","South West","South","South East"};
	ImageView back;
	String index = "1";
	WebView wv;
	ArrayList<BinForFengSuiBagua > list;
	String direction = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bagua_info);
		txt_sub_cate = (TextView)findViewById(R.id.txt_sub_cate);

		back = (ImageView)findViewById(R.id.back);
		wv = (WebView)findViewById(R.id.wv_content);

		// The launching intent must carry extras with "sub_name", since the extras are
		// dereferenced without a check.
		direction = getIntent().getExtras().getString("sub_name");

		 if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
         {
			 // Software rendering goes with the transparent background set below, so the layout
			 // behind shows through the page.
			 wv.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
         }
		 wv.setBackgroundColor(Color.TRANSPARENT);

		txt_sub_cate.setText(direction);

		// Indices 1 to 9 follow the order of arr_direction, so East is 6 and South West is 7 even
		// though they are tested in the other order. An unmatched direction keeps the default "1".
		if(direction.equalsIgnoreCase(getResources().getString(R.string.north_west_str)))
			index = "1";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.north_str)))
			index = "2";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.north_east_str)))
			index = "3";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.west_str)))
			index = "4";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.center_str)))
			index = "5";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.south_west_str)))
			index = "7";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.east_str)))
			index = "6";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.south_str)))
			index = "8";
		else if(direction.equalsIgnoreCase(getResources().getString(R.string.south_east_str)))
			index = "9";

		
		// The task reads the index field, so the mapping above must run before execute.
		new getBaguaInfoTask().execute();
		
		back.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View arg0) 
			{
				finish();
			}
		});
		
	}
	
	/**
	 * Opens the database and returns the description for the index, or null on IOException. In
	 * that case onPostExecute leaves the WebView empty.
	 */
	public String getbaguaInfo(String index)
	{
		DBAdapter dbAdapter = DBAdapter.getDBAdapterInstance(this);
    	try
    	{
			dbAdapter.createDataBase();
			dbAdapter.openDataBase();
		return dbAdapter.getBaguaDescription(index);
		} 
    	catch (IOException e) 
		{
			e.printStackTrace();
		}
    	
		return null;
	}
	
	
	class getBaguaInfoTask extends AsyncTask<Void, Void, String>
	{

		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(Void... params) 
		{
			// Runs on a background thread, keeping the database query off the UI thread.
			return getbaguaInfo(index);
		}
		
		@Override
		protected void onPostExecute(String result) 
		{
			super.onPostExecute(result);
			// The loading indicator is hidden whether or not a description was found.
			Utils.hideActivityViewer();
			if(result != null)
			{
				try
				{
					// Prepends a style header that removes margins and justifies text. A null base
					// URL and "about:blank" as the history URL mean the content is loaded only
					// from this string.
					wv.loadDataWithBaseURL(null, "<head><style>* {margin:0;padding:0;font-size:15; text-align:justify}</style></head> "+result, "text/html", "UTF-8", "about:blank");
				}
				catch (Exception e) 
				{
					e.printStackTrace();
				}
				
			}
		}
	}

}
