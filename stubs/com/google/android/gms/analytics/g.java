// Stand-in for the Google Analytics API (com.google.android.gms.analytics), tracker under its obfuscated name: sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class g {
    private String screenName;

    /** Sets the screen that later hits are about. */
    public void a(String name) {
        screenName = name;
    }

    /** Sends a hit built by the d.* builders (nowhere, here). */
    public void a(Map<String, String> hit) {
    }
}
