/*
 * Follows the launcher's started intent to the first screen and builds it with that intent, as the
 * real start would. It then walks the screen's view tree depth-first and prints the name of the
 * screen and each visible non-empty text.
 */
package com.lanvirex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app in Robolectric from its launcher and
 * prints the texts of the first screen it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
		Intent next = shadowOf(launcher).getNextStartedActivity();
		// The unchecked cast is needed because the target class is only known as a name from the
		// intent.
		Class<? extends Activity> first = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(first, next).setup().get();
		System.out.println("First screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
	}

	private void print(View view) {
		// Hidden and gone views are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only non-empty texts are printed, indented under the screen name.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
