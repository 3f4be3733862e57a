/*
 * Runs the launcher screen under Robolectric and checks where it sends the user. With no stored
 * "isfirst" flag it opens profile creation and stores the flag as true. Once the flag is false it
 * goes straight to the menu.
 */
package com.lanvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest {

	/**
	 * Builds the launcher through its whole lifecycle and returns the intent it started. The
	 * assertion requires the launcher to close itself once it has routed the user.
	 */
	private Intent launch() {
		LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		assertTrue(launcher.isFinishing());
		return shadowOf(launcher).getNextStartedActivity();
	}

	@Test
	public void firstRunOpensAddProfileWithBackHidden() {
		Intent next = launch();
		assertEquals(Add_ProfileActivity.class.getName(), next.getComponent().getClassName());
		SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// The default here is false, so this only passes if the launcher itself wrote true during
		// the first run.
		assertTrue(settings.getBoolean("isfirst", false));

		// The add-profile screen is built from the launcher's own intent, and the test expects
		// that intent to leave its back button hidden.
		Add_ProfileActivity add = Robolectric.buildActivity(Add_ProfileActivity.class, next).setup().get();
		assertEquals(View.GONE, add.findViewById(R.id.back).getVisibility());
	}

	@Test
	public void runWithSavedProfileOpensMenu() {
		// commit() writes synchronously, so the flag is stored before the launcher reads it.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isfirst", false).commit();
		assertEquals(MenuActivity.class.getName(), launch().getComponent().getClassName());
	}
}
