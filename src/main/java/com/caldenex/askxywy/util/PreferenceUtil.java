package com.caldenex.askxywy.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldenex.askxywy.app.XywyApp;

/**
 * The app's key-value settings (the SharedPreferences file PreferenceHelper uses too). put stores a String,
 * Boolean, Integer, Long or Float by its type; get returns the stored value in the type of the default, or the
 * default when unset.
 */
public class PreferenceUtil {

    private static final String FILE = "XYWYSharedPreferences";

    private static SharedPreferences prefs() {
        return XywyApp.getAppContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        editor.apply();
    }

    public static Object get(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
