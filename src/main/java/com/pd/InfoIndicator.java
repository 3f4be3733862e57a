package com.pd;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;

import com.lanvirex.R;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class InfoIndicator extends Dialog
		implements android.view.View.OnClickListener

{

	protected static final String TAG = "com.pd.InfoIndicator";
	WebView info;
	ImageView close;

	/**
	 * The html argument is markup placed after a style head.
	 */
	public InfoIndicator(Context context, String html) {

		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);
		setCancelable(true);

		close = (ImageView) findViewById(R.id.close);
		info = (WebView) findViewById(R.id.wv_content);

		// Software layer rendering applies from Honeycomb on, except on Jelly Bean (API 16).
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT !=Build.VERSION_CODES.JELLY_BEAN) {
		    info.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		// A transparent background lets the translucent dialog theme show through.
		info.setBackgroundColor(Color.TRANSPARENT);
		try {
			info.loadDataWithBaseURL(null, "<head><style>" +
					"* {margin:0;padding:0;font-size:15; text-align:justify}" +
					"</style></head> "	+html, "text/html","UTF-8",null);
		}catch (Exception e) {
			
			// If loading throws, the dialog is still built and the close button still wired.
			e.printStackTrace();
		}
		close.setOnClickListener(this);

	
	}

	@Override
	public void onClick(View view) {

		dismiss();
	}

}
