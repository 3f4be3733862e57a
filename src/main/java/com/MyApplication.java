/*
 * Configures OneSignal push handling when the process starts, keeps the application context in a
 * static field, and lazily creates analytics trackers. Trackers are cached per TrackerName, so
 * every screen that asks for the same kind gets one shared instance.
 */
package com;

import android.app.Application;
import android.content.Context;

import com.lanvirex.R;
import com.jalnelin.NotificationReceivedHandler;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.onesignal.OneSignal;

import java.util.HashMap;

public class MyApplication extends Application
{

    private static final String PROPERTY_ID = "UA-00000000-0";

    public enum TrackerName
    {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

    /**
     * Holds at most one tracker per TrackerName. It is filled only inside the synchronized
     * getTracker, so concurrent callers cannot create duplicates.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public static Context getAppContext()
    {
        return MyApplication.context;
    }

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();

        // OneSignal Initialization
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new NotificationReceivedHandler())
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.None)
                .init();
        // This is assigned only after OneSignal init returns, so getAppContext yields null until
        // onCreate has run to this point.
        MyApplication.context = getApplicationContext();
    }

    /**
     * APP_TRACKER is built from PROPERTY_ID, GLOBAL_TRACKER from the global XML config, and any
     * other value falls through to the ecommerce XML config. The first call creates and caches the
     * tracker, and later calls return the cached one.
     */
    synchronized public Tracker getTracker(TrackerName trackerId)
    {
        if (!mTrackers.containsKey(trackerId))
        {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            if (trackerId == TrackerName.APP_TRACKER)
                t = analytics.newTracker(PROPERTY_ID);
            else if (trackerId == TrackerName.GLOBAL_TRACKER)
                t = analytics.newTracker(R.xml.global_tracker);
            else
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            mTrackers.put(trackerId, t);

        }
        return mTrackers.get(trackerId);
    }

}
