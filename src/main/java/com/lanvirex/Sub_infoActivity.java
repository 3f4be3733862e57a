/*
 * Displays a monthly description for the direction in the "sub_name" extra, with the "from" extra
 * as the header. onCreate calls getMonthlyForcastInfo, which stores the database text in the
 * description field, and then loads that field, not the return value, into a transparent WebView
 * behind a style header.
 */
package com.lanvirex;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.DBAdapter;

import java.io.IOException;

public class Sub_infoActivity extends Activity {
	ImageView back;
	TextView txt_header,txt_sub_cate,txt_description;
	WebView wv;
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sub_info);	
		txt_sub_cate = (TextView)findViewById(R.id.txt_sub_cate);
		txt_header = (TextView)findViewById(R.id.txt_header);
		back = (ImageView)findViewById(R.id.back);
		wv = (WebView)findViewById(R.id.webView1);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		wv.setBackgroundColor(Color.TRANSPARENT);
		txt_header.setText(getIntent().getExtras().getString("from"));
		txt_sub_cate.setText(getIntent().getExtras().getString("sub_name"));		
		// The return value is ignored; the WebView below reads the description field this call
		// sets.
		getMonthlyForcastInfo(getIntent().getExtras().getString("sub_name"));
		 
			try {
				
				wv.loadDataWithBaseURL(null, "<head><style>* {margin:0;padding:0;font-size:15; text-align:justify}</style></head> "+description, "text/html", "UTF-8", "about:blank");
			} catch (Exception e) {
				e.printStackTrace();
			}
		
		
		
		back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {				
				finish();
				
			}
		});
		

	}
	/**
	 * Initialised when the activity is constructed, before onCreate runs, so a failed lookup
	 * leaves it empty and only the style header is loaded.
	 */
	String description = "";
	public String getMonthlyForcastInfo(String direction){
		DBAdapter mDbAdapter  = DBAdapter.getDBAdapterInstance(Sub_infoActivity.this);
		try {
			mDbAdapter.createDataBase();
			mDbAdapter.openDataBase();
			description = mDbAdapter.getMonthlyFlayingChartDescription(direction);
			
		} catch (IOException e) {
			
			e.printStackTrace();
			// The field keeps its earlier value here; only the return value is null.
			return null;
		}
		return description; 
	}

	
	
}
