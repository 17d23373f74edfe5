/*
 * Hashes a text with MD5 over its UTF-8 bytes and spells the 16-byte hash as 32 lower-case hex
 * digits, two per byte.
 */
package com.caldenex.component.datarequest.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text's UTF-8 bytes as 32 lower-case hex digits, as the request signatures use.
 */
public final class DigestUtil {

    private DigestUtil() {
    }

    public static String digest(String text) {
        try {
            // A null text is hashed as the four letters "null", so it gives the same digest as
            // that string instead of failing.
            byte[] hash = MessageDigest.getInstance("MD5").digest((text == null ? "null" : text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // The mask drops the sign bits Java adds when shifting a negative byte: for 0xA3
                // (-93), -93 >> 4 is -6 and -6 & 0xf is 10, so the pair is "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Both checked exceptions are rethrown unchecked, since every Java platform must
            // provide MD5 and UTF-8.
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
