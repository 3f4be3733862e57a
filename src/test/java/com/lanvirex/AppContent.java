package com.lanvirex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.allenex.DBAdapter;
import com.squareup.picasso.PicassoProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * Test support: fills the app's database from the content server stand-in the way the app does
 * (first-run menu, "Yes" to the update), and small readers for what the screens show.
 */
final class AppContent {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	/** Opens the menu, accepts the first-run update and waits until its task has stored the content. */
	static MenuActivity openMenuWithContent() throws InterruptedException {
		// Robolectric does not start manifest providers; the menu's images need Picasso's.
		Robolectric.setupContentProvider(PicassoProvider.class);
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog())
				.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor(() -> prefs().contains("hasData"));
		return menu;
	}

	/** Runs the main looper until done holds, for at most ten seconds. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 10_000;
		shadowOf(Looper.getMainLooper()).idle();
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Saves a profile in the app's database and returns its id. */
	static String addProfile(String name, String dob) throws Exception {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		db.createDataBase();
		db.openDataBase();
		db.addProfile(name, dob, "Female", "yes");
		return db.getLastInsertedid();
	}

	/** The first column of the first row the query gives in the app's database. */
	static String query(String sql, String arg) {
		try (Cursor cursor = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication())
				.openDataBase().rawQuery(sql, new String[] { arg })) {
			assertTrue(sql + " " + arg, cursor.moveToFirst());
			return cursor.getString(0);
		}
	}

	/** Every cursor the adapter's queries open from now on: its handle is swapped for one whose factory keeps them. */
	static List<Cursor> trackCursors(DBAdapter db) throws Exception {
		List<Cursor> cursors = new ArrayList<>();
		Field handle = DBAdapter.class.getDeclaredField("myDataBase");
		handle.setAccessible(true);
		handle.set(db, SQLiteDatabase.openDatabase(((SQLiteDatabase) handle.get(db)).getPath(),
				(database, driver, table, query) -> {
					Cursor cursor = new SQLiteCursor(driver, table, query);
					cursors.add(cursor);
					return cursor;
				}, SQLiteDatabase.OPEN_READWRITE));
		return cursors;
	}

	/** Clicks the view and returns the activity it started, or null. */
	static Intent click(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return shadowOf(activity).getNextStartedActivity();
	}

	/** The HTML the web view was last given, waiting for a background load to deliver it. */
	static String shown(WebView view) throws InterruptedException {
		ShadowWebView web = shadowOf(view);
		waitFor(() -> web.getLastLoadDataWithBaseURL() != null);
		return web.getLastLoadDataWithBaseURL().data;
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
