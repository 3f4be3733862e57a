/*
 * Robolectric tests for the KUA screen. A profile's dob, gender and stored men's and women's KUA
 * numbers go into preferences, and the screen is built with an orientation sensor. The tests read
 * the KUA label, the eight direction labels, the compass drawable and the info dialog. Other cases
 * cover switching profile, KUA 5 by gender, no saved KUA and a missing sensor.
 */
package com.lanvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.pd.InfoIndicator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

/** The Feng Shui KUA screen, and the dialog shown without an orientation sensor. */
@RunWith(RobolectricTestRunner.class)
public class KuaTest {

	/**
	 * directions() joins the labels in this order, so every expected string runs from prosperity
	 * to total loss.
	 */
	private static final int[] DIRECTIONS = {R.id.txt_direction_prosperity, R.id.txt_direction_health,
			R.id.txt_direction_romance, R.id.txt_direction_personal_growth, R.id.txt_direction_mishap,
			R.id.txt_direction_five_ghosts, R.id.txt_direction_six_killings, R.id.txt_direction_total_loss};

	/**
	 * The application's SensorManager; openKua adds a sensor to it and faceEast sends events
	 * through it.
	 */
	private SensorManager sensors;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	private static void activeProfile(String dob, String gender, String kuaMen, String kuaWomen) {
		AppContent.prefs().edit().putString("dob", dob).putString("gender", gender)
				.putString("kua_men", kuaMen).putString("kua_women", kuaWomen).commit();
	}

	private Activity openKua() {
		// Registered before the screen is built; the missing-sensor test skips this step and gets
		// the dialog instead.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
		return Robolectric.buildActivity(Fang_shui_kuaActivity.class).setup().get();
	}

	/** The orientation sensor reports an azimuth of 90 degrees. */
	private void faceEast() {
		// values[0] is the azimuth, and the compass view is expected to store 90 in its direction
		// field.
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION))
				.setValues(new float[] {90f, 0f, 0f}).setTimestamp(1L)
				.setAccuracy(SensorManager.SENSOR_STATUS_ACCURACY_HIGH).build());
	}

	private static String text(Activity kua, int id) {
		return ((TextView) kua.findViewById(id)).getText().toString();
	}

	/** The eight directions as shown, space separated. */
	private static String directions(Activity kua) {
		StringBuilder shown = new StringBuilder();
		for (int id : DIRECTIONS) {
			// A space goes before every label but the first.
			shown.append(shown.length() == 0 ? "" : " ").append(text(kua, id));
		}
		return shown.toString();
	}

	private static ImageCompass compass(Activity kua) {
		ViewGroup holder = kua.findViewById(R.id.compass);
		// The holder must contain exactly one ImageCompass; the test without a saved KUA expects
		// none.
		assertEquals(1, holder.getChildCount());
		return (ImageCompass) holder.getChildAt(0);
	}

	@Test
	public void kuaScreenShowsDirectionsTurnsCompassAndShowsInfo() throws Exception {
		// Male with kua_men "1", so the screen shows KUA 1 and not the women's 5.
		activeProfile("12/05/1990", "Male", "1", "5");
		// Adds the text the info dialog is expected to contain.
		ProfileTest.db().addDataToKuaTable("About your KUA number");
		Activity kua = openKua();
		assertEquals("12/05/1990", text(kua, R.id.txt_bdate_gender));
		assertEquals("KUA 1", text(kua, R.id.txt_kua_no));
		assertEquals("SE E S N W NE NW SW", directions(kua));
		assertEquals(R.drawable.kua1, shadowOf(compass(kua).getDrawable()).getCreatedFromResId());
		// With a sensor present, no dialog opens.
		assertNull(ShadowDialog.getLatestDialog());

		faceEast();
		// The compass view keeps the last azimuth in its direction field.
		assertEquals(90f, compass(kua).direction, 0f);

		kua.findViewById(R.id.info).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		assertTrue(info instanceof InfoIndicator && info.isShowing());
		WebView page = info.findViewById(R.id.wv_content);
		assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("About your KUA number"));
	}

	@Test
	public void changeProfilePicksAnotherAndScreenReloads() throws Exception {
		// Ann gets id 1 and Bob id 2, in the order they are added.
		ProfileTest.addProfiles("Ann", "26/01/1990", "Female", "Bob", "12/05/1990", "Male");
		activeProfile("12/05/1990", "Male", "1", "5");
		Activity kua = openKua();

		kua.findViewById(R.id.changeProfile).performClick();
		Intent pick = shadowOf(kua).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), pick.getComponent().getClassName());
		assertTrue(pick.hasExtra("from"));

		Activity profiles = Robolectric.buildActivity(ProfileActivity.class, pick).setup().get();
		// Picking row 0 makes Ann, id 1, the active profile, marks Bob inactive and stores her id
		// in preferences.
		ProfileTest.row(profiles, 0).performClick();
		assertTrue(profiles.isFinishing());
		assertEquals("yes", ProfileTest.db().getProfileData("where id=1").get(0).getIsActive());
		assertEquals("no", ProfileTest.db().getProfileData("where id=2").get(0).getIsActive());
		assertEquals("1", AppContent.prefs().getString("profile_id", null));

		// After the cancelled result the screen reloads from Ann, female and born 26/01/1990, and
		// shows KUA 4 with its directions and compass.
		shadowOf(kua).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertEquals("26/01/1990", text(kua, R.id.txt_bdate_gender));
		assertEquals("KUA 4", text(kua, R.id.txt_kua_no));
		assertEquals("N S E SE NW SW W NE", directions(kua));
		assertEquals(R.drawable.kua4, shadowOf(compass(kua).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void kuaFiveShowsKuaTwoForMenAndKuaEightForWomen() {
		// Male with kua_men "5": the label shows KUA 5, but the directions and compass are those
		// of KUA 2.
		activeProfile("01/06/1986", "Male", "5", "1");
		Activity man = openKua();
		assertEquals("KUA 5", text(man, R.id.txt_kua_no));
		assertEquals("NE W NW SW E SE S N", directions(man));
		assertEquals(R.drawable.kua2, shadowOf(compass(man).getDrawable()).getCreatedFromResId());

		// Female with kua_women "5": the directions and compass are those of KUA 8.
		activeProfile("12/05/1990", "Female", "1", "5");
		Activity woman = openKua();
		assertEquals("KUA 5", text(woman, R.id.txt_kua_no));
		assertEquals("SW NW W NE S N E SE", directions(woman));
		assertEquals(R.drawable.kua8, shadowOf(compass(woman).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void withoutSavedKuaTheScreenOpensTurnsAndReturnsWithoutCompass() {
		// With no preferences set, no compass is added, and neither a sensor event nor returning
		// from the profile list may fail.
		Activity kua = openKua();
		ViewGroup holder = kua.findViewById(R.id.compass);
		assertEquals(0, holder.getChildCount());
		faceEast();

		kua.findViewById(R.id.changeProfile).performClick();
		shadowOf(kua).receiveResult(shadowOf(kua).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
		// The label keeps its prefix with nothing after it.
		assertEquals("KUA ", text(kua, R.id.txt_kua_no));
		assertEquals(0, holder.getChildCount());
	}

	@Test
	public void withoutOrientationSensorTheInformationDialogSaysSo() {
		activeProfile("12/05/1990", "Male", "1", "5");
		// Built without adding a sensor, so the screen shows its sensor_not_available_txt dialog.
		Activity kua = Robolectric.buildActivity(Fang_shui_kuaActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals(kua.getString(R.string.sensor_not_available_txt),
				((TextView) dialog.findViewById(R.id.msg_tv)).getText().toString());
		dialog.findViewById(R.id.ok_tv).performClick();
		// Idling the main looper lets the dismissal from the click run before the check.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
	}
}
