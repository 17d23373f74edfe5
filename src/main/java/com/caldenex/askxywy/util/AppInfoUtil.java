/*
 * Reads two app facts for callers: the version name comes straight from AppUtil, and the channel
 * is looked up in the package's meta-data bundle.
 */
package com.caldenex.askxywy.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.caldenex.oauth.util.AppUtil;

/** The installed app's version name and its distribution channel (the manifest's CHANNEL meta-data). */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        return AppUtil.getVersionName(context);
    }

    public static String getChannel(Context context) {
        try {
            // GET_META_DATA is required here, because without it metaData comes back null and the
            // channel would always be empty.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                Object channel = info.metaData.get("CHANNEL");
                if (channel != null) {
                    // toString also covers a channel given as a number in the manifest, which the
                    // bundle holds as an Integer rather than a String.
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException ignored) {
            // fall through
        }
        // Returns an empty string, not null, when the package lookup fails, there is no meta-data,
        // or the key is absent.
        return "";
    }
}
