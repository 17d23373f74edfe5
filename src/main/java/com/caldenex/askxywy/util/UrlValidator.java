package com.caldenex.askxywy.util;

import android.text.TextUtils;

/** Whether a string is a web address the web screens can load (http or https). */
public class UrlValidator {

    public static boolean isUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String u = url.trim().toLowerCase();
        return (u.startsWith("http://") || u.startsWith("https://")) && u.length() > u.indexOf("//") + 2;
    }
}
