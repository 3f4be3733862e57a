/*
 * Checks that incoming push messages from both providers follow the stored "isNotificationEnable"
 * setting. A message received while the setting is enabled is posted with a fixed title and opens
 * the launcher when tapped. While it is disabled, nothing is posted or shown.
 */
package com.lanvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.jalnelin.MyGcmListenerService;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

	/**
	 * commit() writes synchronously, so the service sees the value.
	 */
	private void setEnabled(boolean enabled) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("isNotificationEnable", enabled).commit();
	}

	private Notification gcmMessage(String text) {
		Bundle data = new Bundle();
		data.putString("message", text);
		// Delivers a message straight to the listener service, with "1234" as sender and the text
		// under "message".
		Robolectric.setupService(MyGcmListenerService.class).onMessageReceived("1234", data);
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		// Reads the notification posted with id 0. It is null when nothing was posted, which the
		// disabled case relies on.
		return shadowOf(manager).getNotification(0);
	}

	@Test
	public void gcmMessageIsPostedWhenEnabled() {
		setEnabled(true);
		Notification notification = gcmMessage("New forecast");
		assertEquals("New forecast", shadowOf(notification).getContentText());
		assertEquals("Feng Shui", shadowOf(notification).getContentTitle());
		// Tapping the notification opens the launcher.
		assertEquals(LauncherActivity.class.getName(),
				shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
	}

	@Test
	public void gcmMessageIsDroppedWhenDisabled() {
		setEnabled(false);
		assertNull(gcmMessage("New forecast"));
	}

	private boolean oneSignalShown() {
		// The handler reports its decision through the notification's shown field.
		OSNotification notification = new OSNotification();
		OneSignal.notificationReceived(notification);
		return notification.shown;
	}

	@Test
	public void oneSignalHandlerFollowsTheSetting() {
		// With no stored setting, the notification is shown, and it then follows each stored
		// change.
		assertTrue(oneSignalShown());
		setEnabled(false);
		assertFalse(oneSignalShown());
		setEnabled(true);
		assertTrue(oneSignalShown());
	}
}
