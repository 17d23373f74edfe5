/*
 * Times one page at a time in static fields. A start stores the screen's class name and the clock.
 * An end logs the name, the elapsed milliseconds and the caller's text, then forgets the page.
 * Every other method forwards to one of these two.
 */
package com.caldenex.stat;

import android.app.Activity;
import android.util.Log;

/**
 * Page statistics of the older program: a page start records the screen and the time, a page end
 * logs the screen, how long it was shown and the parameters the caller adds.
 */
public class StatHelper {

    private static final String TAG = "StatHelper";
    private static String currentPage;
    private static long pageStart;

    public static void onPageStart(Activity activity) {
        // A new start replaces any page that was not yet ended, and that page's time is never
        // logged.
        currentPage = activity.getClass().getSimpleName();
        pageStart = System.currentTimeMillis();
    }

    public static void onPageEnd(String params) {
        // An end with no start before it, or a second end after one start, logs nothing.
        if (currentPage == null) return;
        // For example, a screen named MainActivity that starts at 10000 ms and ends at 12500 ms
        // logs "MainActivity 2500ms" followed by the parameters.
        Log.i(TAG, currentPage + " " + (System.currentTimeMillis() - pageStart) + "ms " + params);
        currentPage = null;
    }

    public static void onResume(Activity activity) { onPageStart(activity); }
    public static void onActivityResume(Activity activity) { onPageStart(activity); }
    public static void resumePage(Activity activity) { onPageStart(activity); }
    public static void recordPageStart(Activity activity) { onPageStart(activity); }
    public static void startPage(Activity activity) { onPageStart(activity); }
    public static void onPageResume(Activity activity) { onPageStart(activity); }
    public static void resume(Activity activity) { onPageStart(activity); }

    public static void onPause(String params) { onPageEnd(params); }
    public static void recordPage(String params) { onPageEnd(params); }
    public static void recordPageEnd(String params) { onPageEnd(params); }
    public static void report(String params) { onPageEnd(params); }
    public static void sendLog(String params) { onPageEnd(params); }
    public static void record(String params) { onPageEnd(params); }
}
