// Stand-in for the Google Analytics API (com.google.android.gms.analytics), screen-view hit builder under its obfuscated name.
package com.google.android.gms.analytics.d;

import java.util.HashMap;
import java.util.Map;

public class d {

    /** The built hit. */
    public Map<String, String> a() {
        Map<String, String> hit = new HashMap<>();
        hit.put("&t", "screenview");
        return hit;
    }
}
