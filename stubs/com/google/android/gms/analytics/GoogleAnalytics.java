// Stand-in for the Google Analytics API (com.google.android.gms.analytics): sends nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the tracker settings in that xml resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
