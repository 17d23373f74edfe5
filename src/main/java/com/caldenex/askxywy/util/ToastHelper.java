/*
 * Shows toasts through one static Toast field, which each call overwrites with a new Toast. An
 * earlier toast is not cancelled, so rapid calls queue up one after another.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast助手
 */
public final class ToastHelper {

    /** Toast全局变量 */
    private static Toast toast = null;

    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_SHORT）
     */
    public static void showShort(Context context, CharSequence msg) {
        // The static field only keeps the latest toast; the toast shown uses the default position.
        toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_SHORT）
     */
    public static void showShortRes(Context context, int resId) {
        toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        toast.setText(resId);
        toast.show();
    }


    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_LONG）
     */
    public static void showLong(Context context, CharSequence msg) {
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.setText(msg);
        toast.show();
    }

    /**
     * 简易地显示一个Toast（默认Toast.LENGTH_LONG）
     */
    public static void showLongRes(Context context, int resId) {
        toast = Toast.makeText(context, resId, Toast.LENGTH_LONG);
        toast.setText(resId);
        toast.show();
    }

    /**
     * 通用显示Toast的接口
     */
    public static void show(Context context, CharSequence msg, int length) {
        // length should be Toast.LENGTH_SHORT or Toast.LENGTH_LONG, the durations makeText
        // accepts.
        toast = Toast.makeText(context, msg, length);
        toast.setText(msg);
        toast.show();
    }

}
