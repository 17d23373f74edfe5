// Stand-in for the LinkedME deep-link SDK (com.microquation.linkedme.android):
// no LinkedME server stands behind it, so no deep link ever arrives.
package com.microquation.linkedme.android;

import android.content.Context;

/** getInstance(context) sets the client up, getInstance() gets it; setImmediate and setHandleActivity are its settings. */
public class LinkedME {
    private static LinkedME instance;

    private LinkedME() {
    }

    public static synchronized LinkedME getInstance(Context context) {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    public static synchronized LinkedME getInstance() {
        if (instance == null) {
            instance = new LinkedME();
        }
        return instance;
    }

    public void setImmediate(boolean immediate) {
    }

    public void setHandleActivity(String handleActivityName) {
    }
}
