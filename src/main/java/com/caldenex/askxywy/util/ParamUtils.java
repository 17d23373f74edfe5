package com.caldenex.askxywy.util;

import android.util.Base64;

/** Encodes a value for a page URL parameter: URL-safe Base64 of its UTF-8 bytes, without padding or wrapping. */
public class ParamUtils {

    public static String encrypt(String value) {
        if (value == null) {
            return "";
        }
        try {
            return Base64.encodeToString(value.getBytes("UTF-8"),
                    Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
