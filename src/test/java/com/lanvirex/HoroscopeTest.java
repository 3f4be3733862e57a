/*
 * Robolectric tests for the annual and monthly horoscope screens. Each test resets the app, starts
 * the HTTP server, opens the menu with content and stores a birthdate and the Horse sign in
 * preferences. Tiles are tapped in ANIMALS order, and each inner screen's HTML is compared with
 * that animal's row in the table. The info dialog, the share chooser and switching profile are
 * checked too.
 */
package com.lanvirex;

import static com.lanvirex.AppContent.click;
import static com.lanvirex.AppContent.prefs;
import static com.lanvirex.AppContent.query;
import static com.lanvirex.AppContent.shown;
import static com.lanvirex.AppContent.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ListView;

import com.pd.InfoIndicator;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The annual and monthly horoscope forecasts, opened from the menu. */
@RunWith(RobolectricTestRunner.class)
public class HoroscopeTest {

	/**
	 * Names as stored in the tables' name column, matched to TILES by index.
	 */
	private static final String[] ANIMALS = { "Rat", "Ox", "Tiger", "Rabbit", "Dragon", "Snake", "Horse", "Sheep",
			"Monkey", "Rooster", "Dog", "Boar" };
	private static final int[] TILES = { R.id.rat, R.id.ox, R.id.tiger, R.id.rabbit, R.id.dragon, R.id.snake,
			R.id.horse, R.id.sheep, R.id.monkey, R.id.rooster, R.id.dog, R.id.boar };

	private HttpServer server;
	private MenuActivity menu;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		server = TestApp.startServer();
		menu = AppContent.openMenuWithContent();
		// The header texts checked below come from these preferences; setUp adds no profile row.
		prefs().edit().putString("dob", "12/05/1990").putString("animal_sign", "Horse").commit();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	private HorscopeForecastActivity open(int menuTile) {
		// Builds the screen from the intent the menu tile starts, so that intent is what separates
		// the annual screen from the monthly one.
		return Robolectric.buildActivity(HorscopeForecastActivity.class, click(menu, menuTile)).setup().get();
	}

	@Test
	public void eachAnimalTileShowsThatAnimalsAnnualAndMonthlyForecast() throws Exception {
		checkForecast(R.id.horscope_forecast, "Horoscope Forecast", "tbl_horoscope");
		checkForecast(R.id.monthly_horscope_forecast, "Monthly Horoscope Forecast", "tbl_monthly_horoscope");
	}

	/**
	 * One activity class serves both menu tiles; only the title and the table differ.
	 */
	private void checkForecast(int menuTile, String title, String table) throws Exception {
		HorscopeForecastActivity screen = open(menuTile);
		assertEquals(title, text(screen, R.id.tvTitle));
		assertEquals("Birthdate : 12/05/1990", text(screen, R.id.txt_bdate));
		assertEquals("Your Chinese Horoscope Animal sign is Horse", text(screen, R.id.txt_animal_sign));
		for (int i = 0; i < ANIMALS.length; i++) {
			Horoscope_Forecast_InnerActivity inner = Robolectric
					.buildActivity(Horoscope_Forecast_InnerActivity.class, click(screen, TILES[i])).setup().get();
			// Compared with endsWith, because the web view content can have a prefix before the
			// stored description.
			String expected = query("select description from " + table + " where name=?", ANIMALS[i]);
			assertTrue(title + " " + ANIMALS[i],
					shown((WebView) inner.findViewById(R.id.wv_content)).endsWith(expected));
		}
	}

	@Test
	public void infoShareAndChangeOfProfile() throws Exception {
		// Two profiles, so the list has a second row, index 1 with Bob, to pick.
		AppContent.addProfile("Ann", "12/05/1990");
		AppContent.addProfile("Bob", "20/06/1988");
		HorscopeForecastActivity screen = open(R.id.horscope_forecast);

		screen.findViewById(R.id.info).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info instanceof InfoIndicator && info.isShowing());
		assertTrue(shown((WebView) info.findViewById(R.id.wv_content))
				.endsWith(query("select info from tbl_horoscope where id=?", "1")));

		Intent chooser = click(screen, R.id.share);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		// The shared text must contain id=com.lanvirex.
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.lanvirex"));

		Intent change = click(screen, R.id.changeProfile);
		assertEquals(ProfileActivity.class.getName(), change.getComponent().getClassName());
		// Opened with a from extra; picking a row then finishes the list, as checked below.
		assertTrue(change.hasExtra("from"));
		ProfileActivity profiles = Robolectric.buildActivity(ProfileActivity.class, change).setup().get();
		ListView list = profiles.findViewById(R.id.listView1);
		list.getAdapter().getView(1, null, list).findViewById(R.id.content).performClick();
		assertTrue(profiles.isFinishing());
		// Robolectric does not deliver the result by itself, so it is fed back as RESULT_CANCELED,
		// and the screen still reloads from the newly active profile.
		shadowOf(screen).receiveResult(change, Activity.RESULT_CANCELED, null);
		assertEquals("Birthdate : 20/06/1988", text(screen, R.id.txt_bdate));
		// The birthdate 20/06/1988 gives Dragon, so the header follows Bob's profile rather than
		// the Horse preference set in setUp.
		assertEquals("Your Chinese Horoscope Animal sign is Dragon", text(screen, R.id.txt_animal_sign));
	}
}
