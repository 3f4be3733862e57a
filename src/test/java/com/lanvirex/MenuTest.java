/*
 * Each test copies the served data files into a fresh temporary directory and starts the content
 * server over that copy. Tests can then rewrite titles and file times without touching the shared
 * stub data. start() builds the menu, and firstRun() also answers the update question. updated()
 * accepts that question and waits for the download to end. tearDown waits until the AsyncTask
 * serial executor is empty, then stops the server and removes the copy, so nothing from one test
 * runs against the next test's app.
 */
package com.lanvirex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.allenex.DBAdapter;
import com.pd.Utils;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.FileTime;
import java.time.Duration;
import java.time.Instant;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

/** The main menu: content update from the server, special offer, banner, links, device token, tracking. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * Per-test copy of the served data. setTitle and the file-time change in the tests edit it in
	 * place.
	 */
	private Path data;
	/**
	 * Serves the data copy, and is stopped in tearDown.
	 */
	private HttpServer server;

	@Before
	public void setUp() throws Exception {
		// Must run before any activity is built, so that singletons left by the previous test are
		// not reused.
		TestApp.reset();
		data = Files.createTempDirectory("menu-data");
		// Copies each entry of the stub data directory, one level only, into the temporary
		// directory. Closing the stream through try-with-resources releases the directory handle.
		try (Stream<Path> files = Files.list(Paths.get("stubs/server/data"))) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Files.copy(f, data.resolve(f.getFileName()));
			}
		}
		// The server reads from the copy, so edits made by a test reach the app on its next
		// download.
		server = TestApp.startServer(data);
		// Sets up PicassoProvider before any menu is built, so the banner load in the tests has a
		// provider to work with.
		Robolectric.setupContentProvider(PicassoProvider.class);
	}

	@After
	public void tearDown() throws Exception {
		// Let this test's background tasks end before the next test's app and server.
		CountDownLatch drained = new CountDownLatch(1);
		// The latch is counted down by a task queued behind every earlier task on the serial
		// executor, so it only opens once those are done. The wait is capped at ten seconds and
		// its result is ignored, so a stuck task delays teardown but does not fail it.
		AsyncTask.SERIAL_EXECUTOR.execute(drained::countDown);
		drained.await(10, TimeUnit.SECONDS);
		// A delay of 0 stops the server without waiting for open exchanges.
		server.stop(0);
		// The files are deleted first because Files.delete throws on a directory that is not
		// empty.
		try (Stream<Path> files = Files.list(data)) {
			for (Path f : (Iterable<Path>) files::iterator) {
				Files.delete(f);
			}
		}
		Files.delete(data);
	}

	/**
	 * Resolves a string resource so expected toasts match the app's own text.
	 */
	private static String text(int id) {
		return RuntimeEnvironment.getApplication().getString(id);
	}

	/** Value of the first key=value line of a data file. */
	private String field(String file, String key) throws Exception {
		// Returns the text after the first "key=" line. For example, key "title" and the line
		// "title=Spring" give "Spring", because the substring skips the key plus the '='. A line
		// "titles=x" does not match, because the prefix includes the '='.
		for (String line : Files.readAllLines(data.resolve(file))) {
			if (line.startsWith(key + "=")) {
				return line.substring(key.length() + 1);
			}
		}
		// A missing key fails the test instead of returning null.
		throw new AssertionError(file + " has no " + key);
	}

	/** Waits until the progress dialog of the running download has closed. */
	private static void awaitDownload() throws InterruptedException {
		// Relies on the latest dialog being the download's progress dialog. The test waits until
		// that dialog is no longer showing.
		AppContent.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
	}

	private static MenuActivity start() {
		// setup() takes the menu through create, start and resume, so its first-run question and
		// checks start here.
		return Robolectric.buildActivity(MenuActivity.class).setup().get();
	}

	private static void click(View view) {
		// performClick returns true only when a click listener ran, so this catches views with no
		// handler. Idling the main looper then runs posted work such as dialog dismissals.
		assertTrue(view.performClick());
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** First run: answers the update question with the given button. */
	private static MenuActivity firstRun(int button) {
		MenuActivity menu = start();
		// On first run the menu shows an update question. Its exact message is checked before the
		// given button is pressed.
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Update the content of your App.", shadowOf(dialog).getMessage().toString());
		// BUTTON_POSITIVE accepts the update, and BUTTON_NEGATIVE declines it.
		click(dialog.getButton(button));
		return menu;
	}

	private static MenuActivity updated() throws InterruptedException {
		MenuActivity menu = firstRun(AlertDialog.BUTTON_POSITIVE);
		awaitDownload();
		return menu;
	}

	private void setTitle(String file, String title) throws Exception {
		Path f = data.resolve(file);
		String content = new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
		// (?m) makes ^ and $ match at each line. Both "Title=" and "title=" lines are rewritten,
		// and $1 keeps the key's case. For example, "title=Old" becomes "title=Served bagua.txt".
		Files.write(f, content.replaceAll("(?m)^(Title|title)=.*$", "$1=" + title).getBytes(StandardCharsets.UTF_8));
	}

	@Test
	public void firstRunUpdateLoadsEveryTableIntoTheMenu() throws Exception {
		// Files and tiles are paired by index: each file's title must land in the tile at the same
		// position.
		String[] files = {"bagua.txt", "flyingstar.txt", "horoscope.txt", "monthlystar.txt",
				"monthly_horoscope.txt", "special_offer.txt"};
		int[] tiles = {R.id.txt_menu_fengsuibagua, R.id.txt_menu_flyingstartchart,
				R.id.txt_menu_horoscopeforecast, R.id.txt_menu_monthlyflyingchart,
				R.id.txt_menu_monthly_horoscopeforecast, R.id.txt_special_offer};
		for (String file : files) {
			// A distinct title per file makes a swapped tile fail the comparison.
			setTitle(file, "Served " + file);
		}
		MenuActivity menu = updated();

		assertEquals(text(R.string.data_updated_success_msg), ShadowToast.getTextOfLatestToast());
		String[] titles = new String[files.length];
		for (int i = 0; i < files.length; i++) {
			titles[i] = AppContent.text(menu, tiles[i]);
			// The files array is reused as the expected titles by overwriting each entry in place.
			files[i] = "Served " + files[i];
		}
		assertArrayEquals(files, titles);
		// The KUA text stored in the database must equal the description field served in kua.txt.
		assertEquals(field("kua.txt", "description"), DBAdapter.getDBAdapterInstance(menu).getkuaInfo());
		assertTrue(AppContent.prefs().getBoolean("hasData", false));
		// Expects a four-digit year followed by two-digit month, day, hour, minute and second.
		assertTrue(AppContent.prefs().getString("timeStamp", "").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertEquals(View.GONE, menu.findViewById(R.id.update).getVisibility());
	}

	@Test
	public void laterStartOffersUpdateOnlyWhenServerDataChanged() throws Exception {
		// The first run fills the database, so each later start has stored data to compare against
		// the server.
		updated();

		// With unchanged server data the start still runs its check, which ends with the dialog
		// closing, but no update toast appears and the button stays hidden.
		MenuActivity same = start();
		awaitDownload();
		assertFalse(ShadowToast.showedToast(text(R.string.update_available_txt)));
		assertEquals(View.GONE, same.findViewById(R.id.update).getVisibility());

		setTitle("horoscope.txt", "Horoscope Forecast 2028");
		// Moves the file time an hour ahead as well as changing the title, so the served file
		// differs in both content and time.
		Files.setLastModifiedTime(data.resolve("horoscope.txt"), FileTime.from(Instant.now().plusSeconds(3600)));
		MenuActivity changed = start();
		awaitDownload();
		assertEquals(text(R.string.update_available_txt), ShadowToast.getTextOfLatestToast());
		View update = changed.findViewById(R.id.update);
		assertEquals(View.VISIBLE, update.getVisibility());

		// The now-visible update button downloads again, shows the new title in its tile and hides
		// itself.
		click(update);
		awaitDownload();
		assertEquals("Horoscope Forecast 2028", AppContent.text(changed, R.id.txt_menu_horoscopeforecast));
		assertEquals(View.GONE, update.getVisibility());
	}

	@Test
	public void withoutNetworkUpdateIsRefusedAndExitCloses() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes the app see no connection.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		MenuActivity menu = firstRun(AlertDialog.BUTTON_POSITIVE);
		assertEquals(text(R.string.no_internet_connection_txt), ShadowToast.getTextOfLatestToast());
		// Clearing the toast first proves that the update button raises its own no-connection
		// toast, rather than leaving the earlier one in place.
		ShadowToast.reset();
		click(menu.findViewById(R.id.update));
		assertEquals(text(R.string.no_internet_connection_txt), ShadowToast.getTextOfLatestToast());
		// No download ran, so the flag was never written.
		assertFalse(AppContent.prefs().contains("hasData"));

		// Declining the first-run update question closes the menu.
		assertTrue(firstRun(AlertDialog.BUTTON_NEGATIVE).isFinishing());
	}

	@Test
	public void specialOfferTileShowsTheServedOffer() throws Exception {
		MenuActivity menu = updated();
		click(menu.findViewById(R.id.special_offer));
		Intent next = shadowOf(menu).getNextStartedActivity();
		assertEquals(SpecialOfferActivity.class.getName(), next.getComponent().getClassName());

		SpecialOfferActivity offer = Robolectric.buildActivity(SpecialOfferActivity.class, next).setup().get();
		// The offer screen shows the served title and subtitle fields. The description only has to
		// appear inside the HTML given to loadDataWithBaseURL.
		assertEquals(field("special_offer.txt", "title"),
				((TextView) offer.findViewById(R.id.special_offer_title_tv)).getText().toString());
		assertEquals(field("special_offer.txt", "subtitle"),
				((TextView) offer.findViewById(R.id.special_offer_subtitle_tv)).getText().toString());
		WebView content = offer.findViewById(R.id.wv_content);
		assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data
				.contains(field("special_offer.txt", "description")));
	}

	@Test
	public void bannerShowsTheServedAdvertisement() throws Exception {
		// The served adv.png is red (#B03030); the bundled banner R.drawable.adv is yellow.
		ImageView banner = updated().findViewById(R.id.advertisement_iv);
		int served = Color.rgb(0xB0, 0x30, 0x30);
		// Polls for up to ten seconds because the image loads away from the test thread. Each
		// round advances the main looper by 100 ms of simulated time, so posted deliveries run,
		// then sleeps 20 ms of real time.
		long end = System.currentTimeMillis() + 10_000;
		while (true) {
			Drawable shown = banner.getDrawable();
			// Only the top-left pixel is compared. A match with the served colour means the served
			// image replaced the bundled one.
			if (shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getPixel(0, 0) == served) {
				return;
			}
			// Fails with "banner not loaded" once the deadline has passed.
			assertTrue("banner not loaded", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	@Test
	public void shareFeedbackAndFooterStartTheirIntents() {
		MenuActivity menu = start();

		// Share goes through a chooser wrapping a plain-text ACTION_SEND whose text contains the
		// shop's web address.
		click(menu.findViewById(R.id.share));
		Intent chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://www.shop.example"));

		// Feedback also goes through a chooser, wrapping an email send with a fixed recipient and
		// subject.
		click(menu.findViewById(R.id.feedback));
		chooser = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] {"admin@shop.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("Feedback of App", mail.getStringExtra(Intent.EXTRA_SUBJECT));

		// The footer opens the web address directly with ACTION_VIEW, without a chooser.
		click(menu.findViewById(R.id.footer));
		Intent web = shadowOf(menu).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.shop.example", web.getDataString());
	}

	@Test
	public void menuStoresTheDeviceOnTheServer() throws Exception {
		// With isfirst false, the launcher routes to the menu instead of profile creation.
		AppContent.prefs().edit().putBoolean("isfirst", false).commit();
		startFromLauncher();
		// The device entry is stored on the server in the background, so the test waits for the
		// server's list to grow.
		AppContent.waitFor(() -> ContentServer.devices().size() == 1);
		Utils.GCMToken = ""; // the next start is a new process
		startFromLauncher();
		AppContent.waitFor(() -> ContentServer.devices().size() == 2);
		List<String> devices = ContentServer.devices();
		// Entries take the form "<token>,android".
		assertTrue(devices.get(0).matches(".+,android"));
		// Both entries are equal, so the second start sends the same token again.
		assertEquals(devices.get(0), devices.get(1));
	}

	private static void startFromLauncher() {
		// Going through the launcher gives the menu the launcher's own intent, as a real start
		// would.
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent menu = shadowOf(launcher).getNextStartedActivity();
		assertEquals(MenuActivity.class.getName(), menu.getComponent().getClassName());
		Robolectric.buildActivity(MenuActivity.class, menu).setup();
	}

	@Test
	public void menuSendsItsScreenView() {
		// The tracker logs "<id> screenview: <name>" under the tag "Tracker", so the suffix
		// identifies the menu's hit.
		start();
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream()
				.anyMatch(log -> log.msg.endsWith("screenview: Menu")));
	}
}
