package com.pd;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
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
	 * The path argument is HTML markup placed after a style head. It is not a file path or a URL.
	 */
	public InfoIndicator(Context context, String path) {

		super(context, android.R.style.Theme_Translucent_NoTitleBar);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.info);
		setCancelable(true);

		close = (ImageView) findViewById(R.id.close);
		info = (WebView) findViewById(R.id.wv_content);

		// Software layer rendering applies on API 11 and above, except API 16.
		if(Build.VERSION.SDK_INT>=11 && Build.VERSION.SDK_INT !=16) {
		    info.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
		}
		// Colour 0 is fully transparent, so the translucent dialog theme shows through.
		info.setBackgroundColor(0);
		try {
			info.loadDataWithBaseURL((String)null, "<head><style>" +
					"* {margin:0;padding:0;font-size:15; text-align:justify}" +
					"</style></head> "	+path, "text/html","UTF-8",(String)null);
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
