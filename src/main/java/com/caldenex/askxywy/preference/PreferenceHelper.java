/*
 * Wraps one app-wide SharedPreferences file, XYWYSharedPreferences, in a lazily created singleton.
 * getInstance builds it with the first context it is given. putString and removeString write
 * through one shared editor and commit synchronously, while getString reads with null as the
 * default.
 */
package com.caldenex.askxywy.preference;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 运用SharedPreferences存储信息的类
 */
public class PreferenceHelper {
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;

    private static PreferenceHelper instance;

    private PreferenceHelper(Context context) {
        // With a null context, preferences and editor stay null, and getInstance still caches that
        // instance.
        if (context != null) {// 获取SharedPreferences对象
            preferences = context.getSharedPreferences("XYWYSharedPreferences",
                    Context.MODE_PRIVATE);
            editor = preferences.edit();
        }
    }

    /**
     * The method is synchronized so that concurrent first calls create only one instance. Context
     * arguments on later calls are ignored.
     */
    public static synchronized PreferenceHelper getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceHelper(context);
        }
        return instance;
    }

    /**
     * 存入值
     */
    public boolean putString(String key, String value) {
        editor.putString(key, value);
        // commit writes synchronously and returns whether the write succeeded.
        return editor.commit();
    }

    /**
     * 获取值
     */
    public String getString(String key) {
        return preferences.getString(key, null);
    }

    /**
     * 移除数据
     */
    public boolean removeString(String key) {
        // A null or empty key is rejected without touching storage, and the method returns false.
        if (key != null && key.length() > 0) {
            editor.remove(key);
            return editor.commit();
        }
        return false;
    }
}
