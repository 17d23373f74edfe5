// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.util;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/** URL helpers. */
public class Utility {

    /** The key=value pairs of the URL's query and fragment, decoded. */
    public static Bundle parseUrl(String url) {
        Bundle values = new Bundle();
        int start = url.indexOf('?');
        if (start < 0) {
            start = url.indexOf('#');
        }
        if (start < 0) {
            return values;
        }
        for (String pair : url.substring(start + 1).split("[&#]")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.putString(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
        return values;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
