/*
 * Converts between dp, px and sp by multiplying or dividing by a density. It adds 0.5 before
 * truncating, which rounds positive values to the nearest whole pixel.
 */
package com.caldenex.util;

import android.content.Context;
import android.content.res.Resources;

/** dp/px/sp conversions (rounded to whole pixels); the forms without a context use the system's density. */
public class DensityUtil {

    private static float density() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        // For example, 3 dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dp * density() + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(float dp) {
        return dpToPx(dp);
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dipToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    public static int pxToSp(Context context, int px) {
        // For example, 30 px at scaled density 2 gives 15 + 0.5, truncated to 15 sp.
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
