// Stand-in for the Google Analytics API (com.google.android.gms.analytics): the tracker sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    private String screenName;

    /** Sets the screen that later hits are about. */
    public void setScreenName(String name) {
        screenName = name;
    }

    /** Sends a hit built by the HitBuilders (nowhere, here). */
    public void send(Map<String, String> hit) {
    }
}
