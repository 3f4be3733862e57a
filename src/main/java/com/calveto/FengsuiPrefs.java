/*
 * Wraps the default SharedPreferences to store and read two strings under the keys special_offer
 * and advertisement. getInstance keeps one shared object built from the first Context passed in
 * and ignores later ones. Each setter commits at once, and each getter returns "" when its key was
 * never written.
 */
package com.calveto;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class FengsuiPrefs {
	private static FengsuiPrefs instance;
	private Context context;
	private SharedPreferences prefs;
	private SharedPreferences.Editor prefs_edit;

	public FengsuiPrefs(Context _context) {
		this.prefs = PreferenceManager.getDefaultSharedPreferences(_context);
		this.prefs_edit = prefs.edit();
	}
	
	public static FengsuiPrefs getInstance(Context _context) {
		if (instance == null) {
			instance = new FengsuiPrefs(_context);
		}
		return instance;
	}

	
	public String getSpecialOffer() {
		return prefs.getString("special_offer", "");
	}
	public void setSpecialOffer(String date) {
		prefs_edit.putString("special_offer", date);
		prefs_edit.commit();
	}
	
	public String getAdvetisement() {
		return prefs.getString("advertisement", "");
	}
	public void setAdvertisement(String date) {
		prefs_edit.putString("advertisement", date);
		prefs_edit.commit();
	}
	
}
