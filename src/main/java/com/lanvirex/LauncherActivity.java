package com.lanvirex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

/**
 * Start screen: until a first profile is saved (isfirst stored as false) it opens Add Profile,
 * afterwards the menu.
 */
public class LauncherActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		if (settings.getBoolean("isfirst", true)) {
			settings.edit().putBoolean("isfirst", true).commit();
			startActivity(new Intent(this, Add_ProfileActivity.class));
		} else {
			startActivity(new Intent(this, MenuActivity.class));
		}
		finish();
	}
}
