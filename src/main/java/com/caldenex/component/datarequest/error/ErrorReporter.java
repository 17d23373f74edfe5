package com.caldenex.component.datarequest.error;

import android.content.Intent;
import android.util.Log;

/**
 * Logs an exception caught while a screen handled its intent, with that intent.
 */
public final class ErrorReporter {

    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Intent intent, Throwable error) {
        Log.e(TAG, "error while handling " + intent, error);
    }
}
