/*
 * Returns the pixel width and height taken from the display metrics of the context's resources,
 * not density-independent units.
 */
package com.caldenex.askxywy.util;

import android.content.Context;

/** Screen size in pixels. */
public class ScreenUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
