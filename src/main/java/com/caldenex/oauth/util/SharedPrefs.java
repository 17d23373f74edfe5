/*
 * Stores and reads single values in one private SharedPreferences file, using the application
 * context from WeiboAuthInit. The typed accessor is chosen from the runtime type of the value
 * being stored or of the default given.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caldenex.oauth.account2.WeiboAuthInit;

/**
 * 简单封装的SharedPreferences
 */
public class SharedPrefs {

    /**
     * 保存在手机里面的文件名
     */
    private static final String FILE_NAME = "share_data";

    /**
     * 保存数据的方法，我们需要拿到保存数据的具体类型，然后根据类型调用不同的保存方法
     */
    public static void put(String key, Object object) {
        // A null value is ignored, so it cannot clear a key. Types other than String, Integer,
        // Boolean, Float and Long are stored as their toString text and come back only through a
        // String default.
        if (object != null) {
            SharedPreferences sp = WeiboAuthInit.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();

            if (object instanceof String) {
                editor.putString(key, (String) object);
            } else if (object instanceof Integer) {
                editor.putInt(key, (Integer) object);
            } else if (object instanceof Boolean) {
                editor.putBoolean(key, (Boolean) object);
            } else if (object instanceof Float) {
                editor.putFloat(key, (Float) object);
            } else if (object instanceof Long) {
                editor.putLong(key, (Long) object);
            } else {
                editor.putString(key, object.toString());
            }

            // apply updates the in-memory copy at once and writes the file in the background.
            editor.apply();
        }
    }


    /**
     * 通过传过来的默认值，来判断获取数据的类型，然后调用相 应的方法获取值
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = WeiboAuthInit.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        // The default's type picks the getter. A null or unsupported default returns null even
        // when the key exists, and a type mismatch throws ClassCastException, for example put(k,
        // 3) followed by get(k, "").
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }
}
