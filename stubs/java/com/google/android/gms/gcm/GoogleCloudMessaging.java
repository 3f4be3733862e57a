/*
 * Stand-in for GCM's GoogleCloudMessaging (a push service this build cannot have): only the scope
 * that InstanceID.getToken is asked for.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {
    public static final String INSTANCE_ID_SCOPE = "GCM";
}
