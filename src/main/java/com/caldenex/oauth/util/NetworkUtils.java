/*
 * Reports whether the active network is connected. A null context, a missing service or no active
 * network all give false.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Asks the system's ConnectivityManager whether a network connection is up. */
public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        // Uses the application context, so the lookup does not hold on to an activity.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Having an active network is not enough; it must also report that it is connected.
        return info != null && info.isConnected();
    }

    /**
     * Same check as isNetworkAvailable under another name.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }
}
