/*
 * Stand-in for Google's App Indexing API (not available to this build): only the API key that
 * GoogleApiClient.Builder.addApi is handed.
 */
package com.google.android.gms.appindexing;

public final class AppIndex {
    public static final Object API = new Object();
}
