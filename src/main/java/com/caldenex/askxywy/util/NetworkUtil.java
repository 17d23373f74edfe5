package com.caldenex.askxywy.util;

import android.content.Context;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.oauth.util.NetworkUtils;

/** Whether a network connection is up (asked of the system through {@link NetworkUtils}). */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }

    /** The same check with the application's context. */
    public static boolean isNetworkAvailable() {
        return NetworkUtils.isNetworkAvailable(XywyApp.getAppContext());
    }
}
