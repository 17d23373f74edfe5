/*
 * Shows toasts, mapping a millisecond duration onto the two toast lengths.
 */
package com.caldenex.ask.util;

import android.content.Context;
import android.widget.Toast;

/** A short message; a duration above 2 s shows it long. */
public class MessageToast {

    public static void show(Context context, String text, int durationMs) {
        // Only two lengths exist: 3000 gives long, while 2000, or the 0 that the short forms pass,
        // gives short.
        Toast.makeText(context, text, durationMs > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int textRes, int durationMs) {
        show(context, context.getString(textRes), durationMs);
    }

    public static void show(Context context, int textRes) {
        show(context, textRes, 0);
    }

    public static void show(Context context, String text) {
        show(context, text, 0);
    }
}
