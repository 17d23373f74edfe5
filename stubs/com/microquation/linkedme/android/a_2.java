// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android; a_2 is its obfuscated client):
// no LinkedME server stands behind it, so no deep link ever arrives.
package com.microquation.linkedme.android;

import android.content.Context;

/** a(context) sets the client up, a() gets it; a(boolean) and a(String) are its settings. */
public class a_2 {
    private static a_2 instance;

    private a_2() {
    }

    public static synchronized a_2 a(Context context) {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public void a(boolean immediate) {
    }

    public void a(String handleActivityName) {
    }
}
