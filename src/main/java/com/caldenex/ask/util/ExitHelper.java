/*
 * Implements a double-press exit with a two-second window kept in lastPress.
 */
package com.caldenex.ask.util;

import android.app.Activity;
import android.widget.Toast;

/** Back on a tab leaves the program only when pressed twice within two seconds. */
public class ExitHelper {

    private final Activity activity;
    private long lastPress;

    public ExitHelper(Activity activity) {
        this.activity = activity;
    }

    public void exit() {
        long now = System.currentTimeMillis();
        // lastPress starts at 0, so the first press only warns. A second press 1.5 s later
        // finishes the screen; one 2.5 s later warns again and restarts the window.
        if (now - lastPress > 2000L) {
            lastPress = now;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
        } else {
            // Inside a tab host the parent is finished, so the whole tab screen closes.
            Activity root = activity.getParent() != null ? activity.getParent() : activity;
            root.finish();
        }
    }

    public void confirmExit() {
        exit();
    }
}
