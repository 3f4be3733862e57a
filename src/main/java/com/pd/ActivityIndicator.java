/*
 * A translucent, untitled dialog showing the activityindicator_dialog layout; setCancelable(false)
 * stops the back key from closing it, so code must call dismiss.
 */
package com.pd;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import com.lanvirex.R;

public class ActivityIndicator extends Dialog
    
{

	protected static final String TAG = "com.pd.ActivityIndicator";


	public ActivityIndicator(Context context) 
	{
		
          super(context, android.R.style.Theme_Translucent_NoTitleBar);
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          setContentView(R.layout.activityindicator_dialog);
          setCancelable(false); 
	}
    
}
