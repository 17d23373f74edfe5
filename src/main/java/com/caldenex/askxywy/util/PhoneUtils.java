package com.caldenex.askxywy.util;

import java.util.regex.Pattern;

/** Mainland mobile numbers: 11 digits starting with 1. */
public class PhoneUtils {

    /**
     * The pattern is anchored and applied after trim, so " 13812345678 " passes but the ten-digit
     * "1381234567" does not.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

    public static boolean isValidPhone(String phone) {
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }
}
