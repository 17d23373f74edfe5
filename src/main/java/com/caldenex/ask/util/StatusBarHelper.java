/*
 * Adds or clears the translucent status bar flag on a screen's window, only on Android 4.4 and
 * later; attach does the same as setup and detach undoes it.
 */
package com.caldenex.ask.util;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/** Lets the title colour show through a translucent status bar on Android 4.4 and later. */
public class StatusBarHelper {

    public static void setup(Activity activity) {
        // Earlier releases lack this flag, so nothing changes on them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    public static void attach(Activity activity) {
        setup(activity);
    }

    public static void detach(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
