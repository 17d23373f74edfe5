package com.caldenex.ask.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One-shot flags of the guide hints, kept in the preferences named by {@link #prefName}. A flag is
 * set until it is cleared, so a hint shows once.
 */
public class PrefUtil {

    public static String prefName = "GuideInfo";
    /** Preferences of the search history screen. */
    public static String prefsName = "SearchHistory";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
    }

    public static boolean hasFlag(Context context, String key) {
        return prefs(context).getBoolean(key, true);
    }

    public static void clearFlag(Context context, String key) {
        prefs(context).edit().putBoolean(key, false).commit();
    }

    public static boolean isFirstTime(Context context, String key) {
        return hasFlag(context, key);
    }

    public static void setNotFirstTime(Context context, String key) {
        clearFlag(context, key);
    }
}
