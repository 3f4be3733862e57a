package com.jalnelin;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.android.gms.gcm.GcmListenerService;

/**
 * Receives GCM downstream messages; topic and direct messages are handled the same way.
 */
public class MyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";
    SharedPreferences settings ;

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        String message = data.getString("message");

        if (from.startsWith("/topics/")) {
            // message received from some topic.
        } else {
            // normal downstream message.
        }
         // Notifications are on unless isNotificationEnable is stored as false; a missing key
         // behaves like true. The message may be null when the bundle has no "message" key.
         settings = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        if (settings.contains("isNotificationEnable")) {
            if(settings.getBoolean("isNotificationEnable", true)) {
                sendNotification(message);
            }
        }else {
            sendNotification(message);
        }
    }

    private void sendNotification(String message) {
    }
}
