/*
 * Stand-in for OneSignal's received-notification object: the handler sets shown to say whether
 * the notification is displayed.
 */
package com.onesignal;

public class OSNotification {
    public boolean shown;
}
