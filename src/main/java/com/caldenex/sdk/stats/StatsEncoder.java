package com.caldenex.sdk.stats;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * Text helpers of the collector's records: ids as MD5 hex, the record time, and names and
 * parameters encoded so that the record separators (~ | # { =) cannot occur in them.
 */
final class StatsEncoder {

    private StatsEncoder() {
    }

    static String encode(String text) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** Now as "yyyy-MM-dd HH:mm:ss". */
    static String currentTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    static String encodePage(String pageName) {
        return escape(pageName);
    }

    static String encodeLabel(String label) {
        return escape(label);
    }

    /** Each parameter as "{key=value", after the label. */
    static String formatParams(Map params) {
        StringBuilder sb = new StringBuilder();
        for (Object o : params.entrySet()) {
            Map.Entry e = (Map.Entry) o;
            sb.append('{').append(escape(String.valueOf(e.getKey()))).append('=')
                    .append(escape(String.valueOf(e.getValue())));
        }
        return sb.toString();
    }

    private static String escape(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
