package com.caldenex.askxywy.util;

import android.util.Log;

/** App log: debug output only while {@link #debug} is on (the application sets it from its build type). */
public class LogUtil2 {

    private static final String TAG = "xywy";

    public static boolean debug = false;

    public static void log(String message) {
        log(TAG, message);
    }

    public static void log(String tag, String message) {
        if (debug) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void debug(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }

    /** Errors are always logged. */
    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}
