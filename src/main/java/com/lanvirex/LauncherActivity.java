package com.lanvirex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.pd.Utils;

import java.io.IOException;

/**
 * Start screen: gets the GCM registration token in the background, then until a first profile is
 * saved (isfirst stored as false) it opens Add Profile, afterwards the menu.
 */
public class LauncherActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new getGCMTokenTask().execute();
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (settings.getBoolean("isfirst", true)) {
			settings.edit().putBoolean("isfirst", true).commit();
			startActivity(new Intent(this, Add_ProfileActivity.class));
		} else {
			startActivity(new Intent(this, MenuActivity.class));
		}
		finish();
	}

	class getGCMTokenTask extends AsyncTask<Void, Void, Void> {
		protected Void doInBackground(Void... args) {
			try {
				Utils.GCMToken = InstanceID.getInstance(getApplicationContext()).getToken(
						getString(R.string.gcm_defaultSenderId), GoogleCloudMessaging.INSTANCE_ID_SCOPE);
			} catch (IOException e) {
				e.printStackTrace();
			}
			return null;
		}
	}
}
