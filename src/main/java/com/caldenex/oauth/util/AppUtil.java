/*
 * Gives the app's version name for the version check, or "" when the package cannot be found.
 */
package com.caldenex.oauth.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The installed app's version name ("" when unknown). */
public class AppUtil {

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for basic package info only. versionName is returned as it is stored.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
