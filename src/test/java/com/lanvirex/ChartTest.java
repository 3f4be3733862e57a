/*
 * Robolectric tests for the three direction charts. Each test resets the app, starts TestApp's
 * HTTP server, opens the menu with downloaded content, then saves a profile and makes it active. A
 * chart is built from the intent its menu tile starts, with an orientation sensor registered.
 * Tiles are then tapped and the started detail screens are compared with database rows. Other
 * tests check that a locked facing is saved per profile column and that every adapter query closes
 * its cursor.
 */
package com.lanvirex;

import static com.lanvirex.AppContent.click;
import static com.lanvirex.AppContent.query;
import static com.lanvirex.AppContent.shown;
import static com.lanvirex.AppContent.text;
import static com.lanvirex.AppContent.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.webkit.WebView;

import com.allenex.DBAdapter;
import com.pd.InfoIndicator;
import com.sun.net.httpserver.HttpServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/**
 * The Bagua, the Flying Star Chart & Afflictions and the Monthly Flying Star Forecast,
 * each a 3x3 grid of direction tiles laid from the house's facing and opened from the menu.
 */
@RunWith(RobolectricTestRunner.class)
public class ChartTest {

	/** The grid's tiles in the order the charts fill them: s, sw, w, nw, n, ne, e, se, center. */
	private static final int[] TILES = { R.id.s, R.id.sw, R.id.w, R.id.nw, R.id.n, R.id.ne, R.id.e, R.id.se,
			R.id.center };
	/**
	 * Paired with TILES by index, so LABELS[k] is the text checked after tapping TILES[k].
	 */
	private static final int[] LABELS = { R.id.txt_0, R.id.txt_1, R.id.txt_2, R.id.txt_3, R.id.txt_4, R.id.txt_5,
			R.id.txt_6, R.id.txt_7, R.id.txt_8 };

	/**
	 * Started for each test and stopped in tearDown, so the next test can start its own.
	 */
	private HttpServer server;
	private MenuActivity menu;
	/**
	 * The locked-facing check expects the chart to save its angle under this id.
	 */
	private String profileId;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		server = TestApp.startServer();
		// Accepts the first-run update and waits for the hasData preference, so the tables the
		// assertions query are filled before any chart opens.
		menu = AppContent.openMenuWithContent();
		profileId = AppContent.addProfile("Ann", "12/05/1990");
		// Makes the new profile the active one through the profile_id preference.
		AppContent.prefs().edit().putString("profile_id", profileId).commit();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	/** Builds the chart with an orientation sensor and waits until its tiles are laid. */
	private <T extends Activity> T open(Class<T> chart, Intent intent) throws InterruptedException {
		// The sensor is registered on the activity's own SensorManager before setup() drives the
		// lifecycle, so it is present when the chart first asks for sensors.
		ActivityController<T> controller = Robolectric.buildActivity(chart, intent);
		shadowOf(sensors(controller.get())).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		T activity = controller.setup().get();
		// The tiles are laid by background work; txt_0 turning non-empty means the grid is ready,
		// and waitFor fails after ten seconds if it never does.
		waitFor(() -> text(activity, R.id.txt_0).length() > 0);
		return activity;
	}

	private static SensorManager sensors(Activity activity) {
		return (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	/** The short name a direction's tile shows: "North West" is "NW", "Center" stays. */
	private static String pole(String direction) {
		// Drops lower-case letters and spaces: "North West" becomes "NW" and "East" becomes "E".
		// Without the special case "Center" would shrink to "C".
		return direction.equals("Center") ? direction : direction.replaceAll("[a-z ]", "");
	}

	/**
	 * Opens the info dialog and checks that its web view ends with the info text of row 1 in
	 * table; endsWith allows whatever the screen puts before the stored HTML.
	 */
	private static void assertInfo(Activity chart, String table) throws InterruptedException {
		chart.findViewById(R.id.info).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info instanceof InfoIndicator && info.isShowing());
		assertTrue(shown((WebView) info.findViewById(R.id.wv_content))
				.endsWith(query("select info from " + table + " where id=?", "1")));
	}

	@Test
	public void baguaTilesOpenTheirDirectionsDescription() throws Exception {
		// click returns the intent the menu tile started, and the chart is built from it just as
		// the app would start it.
		Feng_Shui_BaguaActivity chart = open(Feng_Shui_BaguaActivity.class, click(menu, R.id.fang_shui_bangua));
		// The button names the action it offers: a fresh chart is locked, so it reads Unlock, and
		// its facing starts at North.
		assertEquals("Unlock", text(chart, R.id.lockOrunlock));
		assertEquals("House facing direction is North.\nTap on the sector to read more.", text(chart, R.id.txt_tap));
		assertInfo(chart, "tbl_bagua");
		for (int k = 0; k < TILES.length; k++) {
			Intent tap = click(chart, TILES[k]);
			// The detail intent carries the full direction name in sub_name, while the tile label
			// starts with the short form.
			String direction = tap.getStringExtra("sub_name");
			// Only the first word is compared, because the label can carry more text after a
			// space.
			assertEquals(pole(direction), text(chart, LABELS[k]).split(" ")[0]);
			Bagua_infoActivity info = Robolectric.buildActivity(Bagua_infoActivity.class, tap).setup().get();
			assertEquals(direction, text(info, R.id.txt_sub_cate));
			assertTrue(direction, shown((WebView) info.findViewById(R.id.wv_content))
					.endsWith(query("select description from tbl_bagua where pole_name=?", direction)));
		}
		// txt_0 still shows N after every tap, so tapping a tile never turns the grid.
		assertEquals("N", text(chart, R.id.txt_0).split(" ")[0]);
	}

	@Test
	public void flyingStarTilesShowTheirStarAndOpenItsDescription() throws Exception {
		Flying_Star_Chart_AfflictionsActivity chart = open(Flying_Star_Chart_AfflictionsActivity.class,
				click(menu, R.id.flying_star_chart_afflictions));
		assertInfo(chart, "tbl_flyingstar");
		// %s takes a column name. Rows here are looked up by the short pole name, while the
		// monthly table below is keyed by the full directionName.
		String star = "select %s from tbl_flyingstar where pole_name=?";
		for (int k = 0; k < TILES.length; k++) {
			Intent tap = click(chart, TILES[k]);
			String direction = tap.getStringExtra("sub_name");
			String pole = pole(direction);
			// For "North West" the expected label is "NW (" plus that row's name plus ")";
			// whitespace runs in the shown text are collapsed, so line breaks in the label do not
			// matter.
			assertEquals(pole.toUpperCase() + " (" + query(String.format(star, "name"), pole) + ")",
					text(chart, LABELS[k]).replaceAll("\\s+", " "));
			// The tile background must be a GradientDrawable whose first color equals the row's
			// colorCode parsed by Color.parseColor.
			GradientDrawable tile = (GradientDrawable) chart.findViewById(TILES[k]).getBackground();
			assertEquals(Color.parseColor(query(String.format(star, "colorCode"), pole)), tile.getColors()[0]);
			Start_Chart_infoActivity info = Robolectric.buildActivity(Start_Chart_infoActivity.class, tap).setup()
					.get();
			assertTrue(direction, shown((WebView) info.findViewById(R.id.wv_content))
					.endsWith(query(String.format(star, "description"), pole)));
		}
		assertEquals("N", text(chart, R.id.txt_0).split(" ")[0]);
	}

	@Test
	public void monthlyStarTilesShowTheirStarsAndOpenTheirDescription() throws Exception {
		Monthly_Flying_Star_ChartActivity chart = open(Monthly_Flying_Star_ChartActivity.class,
				click(menu, R.id.monthly_flying_star_forecast));
		assertEquals(View.VISIBLE, chart.findViewById(R.id.row1).getVisibility());
		// The short description comes from row 1, the same row the info dialog reads.
		assertEquals(query("select short_description from tbl_monthly_flying_star where id=?", "1"),
				text(chart, R.id.txt_ShortDescription));
		assertInfo(chart, "tbl_monthly_flying_star");
		String star = "select %s from tbl_monthly_flying_star where directionName=?";
		for (int k = 0; k < TILES.length; k++) {
			Intent tap = click(chart, TILES[k]);
			String direction = tap.getStringExtra("sub_name");
			// The monthly labels show poleNumberOne exactly, with no short name or formatting
			// added.
			assertEquals(query(String.format(star, "poleNumberOne"), direction), text(chart, LABELS[k]));
			Sub_infoActivity info = Robolectric.buildActivity(Sub_infoActivity.class, tap).setup().get();
			// Monthly details open in Sub_infoActivity, which has a fixed header and a different
			// web view id from the other charts.
			assertEquals("Monthly Flying Star", text(info, R.id.txt_header));
			assertTrue(direction, shown((WebView) info.findViewById(R.id.webView1))
					.endsWith(query(String.format(star, "description"), direction)));
		}
		// The monthly chart shows direction names in separate txt_d_ labels, so the facing is
		// checked there.
		assertEquals("N", text(chart, R.id.txt_d_0));
	}

	/**
	 * Each chart, unlocked, follows the compass; locked, it saves the facing for the profile and
	 * lays it again on the next visit: the facing in the south tile, then clockwise.
	 */
	@Test
	public void lockedFacingIsSavedAndLaidClockwiseFromTheSouthTile() throws Exception {
		// Each chart saves its angle in its own column; the monthly chart shows its directions in
		// the txt_d_ labels instead of txt_.
		checkFacing(Feng_Shui_BaguaActivity.class, R.id.fang_shui_bangua, "bagua_angle", R.id.txt_0, R.id.txt_1,
				R.id.txt_2);
		checkFacing(Flying_Star_Chart_AfflictionsActivity.class, R.id.flying_star_chart_afflictions, "chart_angle",
				R.id.txt_0, R.id.txt_1, R.id.txt_2);
		checkFacing(Monthly_Flying_Star_ChartActivity.class, R.id.monthly_flying_star_forecast, "monthly_angle",
				R.id.txt_d_0, R.id.txt_d_1, R.id.txt_d_2);
	}

	private void checkFacing(Class<? extends Activity> type, int menuTile, String column, int... labels)
			throws Exception {
		// The same intent is used again for the second opening, so the reopened chart gets the
		// same extras.
		Intent intent = click(menu, menuTile);
		Activity chart = open(type, intent);
		// The first click unlocks the chart, after which the button offers Lock.
		assertEquals("Lock", clickText(chart, R.id.lockOrunlock));
		// While unlocked, a tile tap starts nothing, so getNextStartedActivity returns null.
		assertNull(click(chart, R.id.s));
		SensorManager sensors = sensors(chart);
		Sensor compass = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		// Sends an azimuth of 67.5 degrees, which the chart lays as East.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(compass)
				.setValues(new float[] { 67.5f, 0, 0 }).setTimestamp(1)
				.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
		assertLaidFacingEast(chart, labels);
		// The second click locks the chart, which saves the current azimuth under profileId in
		// this column as the string "67.5".
		assertEquals("Unlock", clickText(chart, R.id.lockOrunlock));
		assertEquals("House facing direction is East.\nTap on the sector to read more.", text(chart, R.id.txt_tap));
		assertEquals("67.5", DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication())
				.getAzimuth(profileId, column));
		// The reopened chart receives no sensor event, so laying East again shows that the facing
		// was read back from the database.
		assertLaidFacingEast(open(type, intent), labels);
	}

	private static String clickText(Activity activity, int id) {
		activity.findViewById(id).performClick();
		return text(activity, id);
	}

	/**
	 * The facing goes in the south tile and the rest follow clockwise, so facing East fills the
	 * first three labels, which belong to tiles s, sw and w, with E, SE and S.
	 */
	private static void assertLaidFacingEast(Activity chart, int... labels) {
		String[] expected = { "E", "SE", "S" };
		for (int i = 0; i < labels.length; i++) {
			assertEquals(expected[i], text(chart, labels[i]).split(" ")[0]);
		}
	}

	@Test
	public void everyQueryClosesItsCursor() throws Exception {
		// trackCursors replaces the adapter's database handle, so only queries issued after this
		// line are counted.
		DBAdapter db = DBAdapter.getDBAdapterInstance(menu);
		List<Cursor> cursors = AppContent.trackCursors(db);
		// The arguments only need to make each query run; the test checks closing, not the rows
		// returned.
		db.getProfileData("");
		db.getAnimalSignAndKUA("1990", "5", "12");
		db.getKuaDetail("1");
		db.getLastInsertedid();
		db.getAzimuth(profileId, "bagua_angle");
		db.getHoroScopeDescription("1");
		db.getMonthlyHoroScopeDescription("1");
		db.getTitles();
		db.getBaguaDescription("1");
		db.getName();
		db.getFlayingChartDescription("1");
		db.getFlayingChartColorCodes();
		db.getMonthlyFlayingChartDescription();
		db.getMonthlyFlayingChartDescription("North");
		db.getkuaInfo();
		// The fifteen calls above each open exactly one cursor. Any other count means some method
		// opened extra cursors or none. Every cursor collected must be closed.
		assertEquals(15, cursors.size());
		for (Cursor cursor : cursors) {
			assertTrue(cursor.isClosed());
		}
	}
}
