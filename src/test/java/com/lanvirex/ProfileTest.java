/*
 * Exercises adding, editing and deleting profiles against the app's real database and default
 * preferences. Both are reset through TestApp.reset before each test. Saving or activating a
 * profile writes its id, date of birth, gender, animal sign and both KUA numbers into preferences,
 * and later screens read those values. db() opens the database for direct checks. addProfiles()
 * inserts rows in name, date, gender triples. row() inflates a list row without laying out the
 * list.
 */
package com.lanvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.allenex.BinAnimalSign;
import com.allenex.BinProfile;
import com.allenex.DBAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Adding a profile and the profiles list, and the animal sign / KUA lookup they rest on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/**
	 * Default preferences, which the tests read to see what the screens stored.
	 */
	private SharedPreferences prefs;

	@Before
	public void setUp() throws Exception {
		TestApp.reset();
		prefs = AppContent.prefs();
	}

	static DBAdapter db() throws Exception {
		DBAdapter db = DBAdapter.getDBAdapterInstance(RuntimeEnvironment.getApplication());
		// createDataBase runs before openDataBase on each call, and each query in the tests calls
		// db() again.
		db.createDataBase();
		db.openDataBase();
		return db;
	}

	/** Stored profiles; the last one added is the active one. */
	static void addProfiles(String... nameDobGender) throws Exception {
		// Reads the arguments three at a time and adds each profile as active "yes". An argument
		// count that is not a multiple of three makes the last group throw
		// ArrayIndexOutOfBoundsException.
		for (int i = 0; i < nameDobGender.length; i += 3) {
			db().addProfile(nameDobGender[i], nameDobGender[i + 1], nameDobGender[i + 2], "yes");
		}
	}

	static View row(Activity profiles, int position) {
		ListView list = profiles.findViewById(R.id.listView1);
		// A null convertView makes the adapter inflate a fresh row bound to that position, so
		// clicks can be tested without laying out the list.
		return list.getAdapter().getView(position, null, list);
	}

	private static String day(long millis) {
		// Formats dates as dd/MM/yyyy in the default time zone, the format the screens display.
		return new SimpleDateFormat("dd/MM/yyyy").format(new Date(millis));
	}

	private static void chooseGender(Activity add, int which) {
		// The gender row opens a list dialog. In these tests item 0 is Male and item 1 is Female.
		add.findViewById(R.id.relGender).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	@Test
	public void firstRunSavesProfileThenProfilesThenMenu() throws Exception {
		// isfirst true makes a successful save open the profiles list.
		prefs.edit().putBoolean("isfirst", true).commit();
		Activity add = Robolectric.buildActivity(Add_ProfileActivity.class).setup().get();
		((EditText) add.findViewById(R.id.edt_profilename)).setText("Bob");

		add.findViewById(R.id.edit_dob).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// The picker is bounded by these two dates, which are also the extreme dates in the sign
		// lookup test.
		assertEquals("20/02/1920", day(picker.getDatePicker().getMinDate()));
		assertEquals("04/02/2019", day(picker.getDatePicker().getMaxDate()));
		// Months are zero-based here, so 4 is May and shows as 12/05/1990.
		picker.updateDate(1990, 4, 12);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling delivers the date-set callback that fills the field.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("12/05/1990", ((TextView) add.findViewById(R.id.edit_dob)).getText().toString());

		// Choosing Female and then Male shows that the choice can be changed, and the last one is
		// saved.
		chooseGender(add, 1);
		assertEquals("Female", ((TextView) add.findViewById(R.id.tvGender)).getText().toString());
		chooseGender(add, 0);
		add.findViewById(R.id.button1).performClick();

		List<BinProfile> rows = db().getProfileData("");
		assertEquals(1, rows.size());
		assertEquals("Bob 12/05/1990 Male yes", rows.get(0).getProfile_name() + " " + rows.get(0).getDob()
				+ " " + rows.get(0).getGender() + " " + rows.get(0).getIsActive());
		assertEquals(rows.get(0).getId(), prefs.getString("profile_id", null));
		assertEquals("12/05/1990", prefs.getString("dob", null));
		assertEquals("Male", prefs.getString("gender", null));
		// 12/05/1990 is after the 1990 new-year boundary, so the expected values are Horse with
		// KUA 1 for men and 5 for women, the same as 27/01/1990 in the lookup test.
		assertEquals("Horse", prefs.getString("animal_sign", null));
		assertEquals("1", prefs.getString("kua_men", null));
		assertEquals("5", prefs.getString("kua_women", null));

		assertTrue(add.isFinishing());
		Intent next = shadowOf(add).getNextStartedActivity();
		assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
		Activity profiles = Robolectric.buildActivity(ProfileActivity.class, next).setup().get();
		profiles.findViewById(R.id.back).performClick();
		assertEquals(MenuActivity.class.getName(),
				shadowOf(profiles).getNextStartedActivity().getComponent().getClassName());

		// The KUA screen shows the stored men's number because the saved gender is Male.
		Activity kua = Robolectric.buildActivity(Fang_shui_kuaActivity.class).setup().get();
		assertEquals("KUA 1", ((TextView) kua.findViewById(R.id.txt_kua_no)).getText().toString());
	}

	@Test
	public void saveWithoutNameOrDateOnlyToasts() {
		Activity add = Robolectric.buildActivity(Add_ProfileActivity.class).setup().get();
		EditText name = add.findViewById(R.id.edt_profilename);
		EditText dob = add.findViewById(R.id.edit_dob);
		String required = add.getString(R.string.profile_name_and_dob_require_msg);

		// Date without a name, and then name without a date. Each must only raise the same toast.
		dob.setText("12/05/1990");
		add.findViewById(R.id.button1).performClick();
		assertEquals(required, ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		name.setText("Bob");
		dob.setText("");
		add.findViewById(R.id.button1).performClick();
		assertEquals(required, ShadowToast.getTextOfLatestToast());

		// Neither attempt closes the screen or stores an active profile.
		assertFalse(add.isFinishing());
		assertFalse(prefs.contains("profile_id"));
	}

	@Test
	public void tapRowEditsProfileAndListReloads() throws Exception {
		addProfiles("Ann", "26/01/1990", "Female", "Bob", "12/05/1990", "Male");
		Activity profiles = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		// Row 0 is Ann, the first profile inserted, and her id reaches the edit screen as the "id"
		// extra.
		row(profiles, 0).performClick();
		Intent edit = shadowOf(profiles).getNextStartedActivity();
		assertEquals(Add_ProfileActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("1", edit.getStringExtra("id"));

		Activity add = Robolectric.buildActivity(Add_ProfileActivity.class, edit).setup().get();
		EditText name = add.findViewById(R.id.edt_profilename);
		assertEquals("Ann", name.getText().toString());
		assertEquals("26/01/1990", ((TextView) add.findViewById(R.id.edit_dob)).getText().toString());
		assertEquals("Female", ((TextView) add.findViewById(R.id.tvGender)).getText().toString());
		name.setText("Anna");
		add.findViewById(R.id.button1).performClick();
		assertTrue(add.isFinishing());

		List<BinProfile> rows = db().getProfileData("");
		assertEquals(2, rows.size());
		// The edited row keeps its position and is active, and its date 26/01/1990 falls before
		// the new-year boundary, giving Snake.
		assertEquals("Anna yes", rows.get(0).getProfile_name() + " " + rows.get(0).getIsActive());
		assertEquals("1", prefs.getString("profile_id", null));
		assertEquals("Snake", prefs.getString("animal_sign", null));

		// A RESULT_OK reply makes the list reload and show the new name.
		shadowOf(profiles).receiveResult(edit, Activity.RESULT_OK, null);
		assertEquals("Anna", ((TextView) row(profiles, 0).findViewById(R.id.textView1)).getText().toString());
	}

	@Test
	public void deleteAsksFirstActivatesAnotherAndKeepsTheLast() throws Exception {
		addProfiles("Ann", "26/01/1990", "Female", "Bob", "12/05/1990", "Male");
		Activity profiles = Robolectric.buildActivity(ProfileActivity.class).setup().get();

		// Row 1 is Bob. Deleting asks for confirmation first, and nothing is removed until it is
		// accepted.
		row(profiles, 1).findViewById(R.id.delete_layout).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(profiles.getString(R.string.delete_profile_confirm_msg), shadowOf(confirm).getMessage());
		assertEquals(2, db().getProfileData("").size());
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		List<BinProfile> rows = db().getProfileData("");
		assertEquals(1, rows.size());
		// The remaining profile becomes active, and its stored values switch to Female, Snake and
		// a women's KUA of 4.
		assertEquals("Ann yes", rows.get(0).getProfile_name() + " " + rows.get(0).getIsActive());
		assertEquals("1", prefs.getString("profile_id", null));
		assertEquals("Female", prefs.getString("gender", null));
		assertEquals("Snake", prefs.getString("animal_sign", null));
		assertEquals("4", prefs.getString("kua_women", null));

		// Deleting the last profile only raises a toast. The latest dialog is still the earlier
		// confirmation and the count stays at one.
		row(profiles, 0).findViewById(R.id.delete_layout).performClick();
		assertEquals(profiles.getString(R.string.can_not_delete_last_profile_txt), ShadowToast.getTextOfLatestToast());
		assertEquals(confirm, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, db().getProfileData("").size());
	}

	@Test
	public void notificationCheckboxIsStoredAndRestored() {
		Activity profiles = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		CheckBox box = profiles.findViewById(R.id.checkbox_notification);
		// With nothing stored, the box starts checked.
		assertTrue(box.isChecked());
		box.performClick();
		// The click stores false right away.
		assertFalse(prefs.getBoolean("isNotificationEnable", true));

		// A new instance of the screen reads the stored state back.
		Activity again = Robolectric.buildActivity(ProfileActivity.class).setup().get();
		assertFalse(((CheckBox) again.findViewById(R.id.checkbox_notification)).isChecked());
	}

	private static String signAndKua(Add_ProfileActivity add, String dob) {
		// The lookup returns a list, and only its first entry is used.
		BinAnimalSign sign = add.getAnimalSignAndKUA(dob).get(0);
		return sign.getAnimal_sign() + " " + sign.getKua_number_men() + " " + sign.getKua_number_women();
	}

	@Test
	public void signAndKuaFollowChineseNewYearOverThePickerRange() {
		Add_ProfileActivity add = Robolectric.buildActivity(Add_ProfileActivity.class).setup().get();
		// 26 and 27 January 1990 straddle the new-year boundary. The last two dates are the
		// picker's minimum and maximum.
		assertEquals("Snake 2 4", signAndKua(add, "26/01/1990"));
		assertEquals("Horse 1 5", signAndKua(add, "27/01/1990"));
		assertEquals("Monkey 8 7", signAndKua(add, "20/02/1920"));
		assertEquals("Dog 9 6", signAndKua(add, "04/02/2019"));
	}
}
