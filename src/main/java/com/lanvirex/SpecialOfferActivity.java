/*
 * Shows a special offer whose JSON was stored earlier in FengsuiPrefs. onCreate reads that string,
 * parses title, subtitle and description into a SpecialOffer, puts the first two into text views
 * and renders the description as HTML in a transparent WebView. The back image is the only handled
 * click and closes the screen.
 */
package com.lanvirex;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.calveto.FengsuiPrefs;
import com.evbevex.SpecialOffer;

import org.json.JSONObject;

public class SpecialOfferActivity extends Activity implements View.OnClickListener {
	private TextView	special_offer_title_tv, special_offer_subtitle_tv;
	private WebView							wv;
	private SpecialOffer					specialOffer;
	private ImageView						back_iv;
	private String							specialOfferResponse;
	private FengsuiPrefs					prefs;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_special_offer);
		initialize();
		setListener();
	}

	private void initialize() {
		prefs = FengsuiPrefs.getInstance(this);

		special_offer_title_tv = (TextView) findViewById(R.id.special_offer_title_tv);
		special_offer_subtitle_tv = (TextView) findViewById(R.id.special_offer_subtitle_tv);
		wv = (WebView) findViewById(R.id.wv_content);
		back_iv = (ImageView) findViewById(R.id.back_iv);
		// setLayerType exists only from API 11, hence the version check; on older devices the
		// WebView keeps its default layer.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}
		specialOfferResponse = prefs.getSpecialOffer();

		wv.setBackgroundColor(Color.TRANSPARENT);

		try {

			// The outer try covers filling the views, so a response that is absent or fails to
			// parse (for example one without a "Root" object) ends in a printed stack trace and
			// not a crash.
			if (specialOfferResponse != null && specialOfferResponse.length() > 0) {

				try {
					// Expects {"Root":{"title","subtitle","description"}}. A missing key leaves
					// that field empty.
					JSONObject jsonobject = new JSONObject(specialOfferResponse);
					JSONObject root_object = jsonobject.getJSONObject("Root");
					specialOffer = new SpecialOffer();
					specialOffer.setTitle(root_object.optString("title"));
					specialOffer.setSubtitle(root_object.optString("subtitle"));
					specialOffer.setDesc(root_object.optString("description"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			special_offer_title_tv.setText("" + specialOffer.getTitle());
			special_offer_subtitle_tv.setText("" + specialOffer.getSubtitle());
			// The style head removes margins and padding and justifies text; the description HTML
			// follows it, and "about:blank" is the history URL.
			wv.loadDataWithBaseURL(null,
					"<head><style>* {margin:0;padding:0;font-size:15; text-align:justify}</style></head> "
							+ specialOffer.getDesc(), "text/html", "UTF-8", "about:blank");

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	private void setListener() {
		back_iv.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Only back_iv has this listener, so any other id falls through.
		switch (v.getId()) {
			case R.id.back_iv:
				finish();
				break;
		}

	}

}
