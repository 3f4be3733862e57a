/*
 * Static helpers shared across screens: a connectivity check, the GCM token that the launcher's
 * background task writes, and one progress dialog and one info dialog kept in static fields. Each
 * show call replaces the kept dialog, and the matching clear dismisses it and nulls the field, so
 * a second clear does nothing.
 */
package com.pd;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network check, the GCM token and the shared progress and info dialogs.
 */
public class Utils {

	/**
	 * Starts empty and is written from the launcher's background task; code that reads it before
	 * that task finishes, or after it failed, sees the empty string.
	 */
	public static String GCMToken = "";

	static ActivityIndicator activityIndicator;
	static InfoIndicator infoIndicator;

	public static boolean checknetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showActivityViewer(Context context) {
		activityIndicator = new ActivityIndicator(context);
		activityIndicator.show();
	}

	public static void hideActivityViewer() {
		if (activityIndicator != null) {
			activityIndicator.dismiss();
			activityIndicator = null;
		}
	}

	public static void clearDialogs() {
		hideActivityViewer();
	}

	public static void showInfoViewer(Context context, String html) {
		infoIndicator = new InfoIndicator(context, html);
		infoIndicator.show();
	}

	public static void clearInfoDialogs() {
		if (infoIndicator != null) {
			infoIndicator.dismiss();
			infoIndicator = null;
		}
	}
}
