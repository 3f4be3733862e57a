/*
 * Decides for each incoming OneSignal notification whether it is displayed, using the
 * isNotificationEnable flag in the default shared preferences; a missing flag counts as enabled.
 */
package com.jalnelin;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.MyApplication;
import com.onesignal.OSNotification;
import com.onesignal.OneSignal;

public class NotificationReceivedHandler implements  OneSignal.NotificationReceivedHandler {
    SharedPreferences settings ;
    @Override
    public void notificationReceived(OSNotification notification) {
        // Preferences are reread on every notification, so changing the flag affects the next
        // notification without a restart.
        settings = PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
        // shown stays false only when isNotificationEnable is stored as false.
        notification.shown = false;
        if (settings.contains("isNotificationEnable")) {
            if(settings.getBoolean("isNotificationEnable", true)) {
                notification.shown = true;
            }
        }else {
            notification.shown = true;
        }
    }
}
