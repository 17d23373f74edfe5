/*
 * Static helpers that show a short toast by handing the context and message straight to
 * ToastHelper.showShort.
 */
package com.caldenex.askxywy.util;

import android.content.Context;

/** Short toasts, shown through {@link ToastHelper}. */
public class ToastUtil {

    public static void show(Context context, String message) {
        ToastHelper.showShort(context, message);
    }

    public static void showToast(Context context, String message) {
        show(context, message);
    }
}
