/*
 * Reads the screen size and converts dip to pixels from the context's display metrics.
 */
package com.caldenex.ask.util;

import android.content.Context;
import android.util.DisplayMetrics;

/** Screen size and dip conversion. */
public class DisplayUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static float getScreenWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static float getScreenHeight(Context context) {
        return metrics(context).heightPixels;
    }

    public static float dipToPx(Context context, float dip) {
        // Adds 0.5 so the int cast in dip2px rounds: at density 1.5, 3 dip gives 5.0 and becomes
        // 5. The float result keeps that extra half.
        return dip * metrics(context).density + 0.5f;
    }

    public static int dip2px(Context context, float dip) {
        return (int) dipToPx(context, dip);
    }
}
