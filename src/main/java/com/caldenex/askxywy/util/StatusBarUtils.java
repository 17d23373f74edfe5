/*
 * Sets or clears the light-status-bar bit in the decor view's system UI flags; setStatusBarDark
 * and initStatusBar are the same call.
 */
package com.caldenex.askxywy.util;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;

/** Status bar look: a white bar with dark icons (light = true) or the theme's bar with light icons. */
public class StatusBarUtils {

    public static void setStatusBar(Activity activity, boolean light) {
        // That bit exists only from API 23 (M), so older devices are left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        // Starting from the current flags keeps any other system UI bits in place.
        int flags = decor.getSystemUiVisibility();
        if (light) {
            window.setStatusBarColor(Color.WHITE);
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            // Only the bit is cleared, so a white color set by an earlier call stays.
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDark(Activity activity, boolean darkIcons) {
        setStatusBar(activity, darkIcons);
    }

    public static void initStatusBar(Activity activity, boolean light) {
        setStatusBar(activity, light);
    }
}
