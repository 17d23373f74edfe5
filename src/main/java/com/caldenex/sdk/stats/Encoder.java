package com.caldenex.sdk.stats;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * The upload's field encoding: the text's UTF-8 bytes XOR the key's, as URL-safe Base64.
 */
final class Encoder {

    private static final Charset UTF8 = Charset.forName("UTF-8");

    private Encoder() {
    }

    static String encode(String text, String key) {
        if (text == null) {
            return "";
        }
        byte[] data = text.getBytes(UTF8);
        byte[] k = key.getBytes(UTF8);
        for (int i = 0; i < data.length && k.length > 0; i++) {
            data[i] = (byte) (data[i] ^ k[i % k.length]);
        }
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
