/*
 * Keeps one Google Analytics Tracker for the whole app, created on first request and handed to
 * every later caller.
 */
package com.alnolin.lanwifiadb;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class MyApplication extends Application {

    private Tracker mTracker;

    /**
     * Returns the app's one Tracker, made on the first call.
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized, so two threads cannot both see null here and build two trackers.
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.ga_tracking_id));
        }
        return mTracker;
    }
}
