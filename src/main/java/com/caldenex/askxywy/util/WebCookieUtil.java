package com.caldenex.askxywy.util;

import android.content.Context;

import com.caldenex.oauth.util.NetworkUtils;

/** The web and list screens' network check (asked of the system through {@link NetworkUtils}). */
public class WebCookieUtil {

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
