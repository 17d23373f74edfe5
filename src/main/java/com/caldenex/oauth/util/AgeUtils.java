package com.caldenex.oauth.util;

/** Reads the age the account server sends as text. */
public class AgeUtils {

    /** The age as a number, or the default when it is empty or not a whole number. */
    public static int parseAge(String age, int defaultValue) {
        if (age == null) {
            return defaultValue;
        }
        try {
            return Integer.parseInt(age.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
