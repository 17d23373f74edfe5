// Stand-in for the Google Analytics API (com.google.android.gms.analytics), event hit builder under its obfuscated name.
package com.google.android.gms.analytics.d;

import java.util.HashMap;
import java.util.Map;

public class a {
    private final Map<String, String> hit = new HashMap<>();

    public a() {
        hit.put("&t", "event");
    }

    /** Category. */
    public a a(String category) {
        hit.put("&ec", category);
        return this;
    }

    /** Action. */
    public a b(String action) {
        hit.put("&ea", action);
        return this;
    }

    /** The built hit. */
    public Map<String, String> a() {
        return new HashMap<>(hit);
    }
}
