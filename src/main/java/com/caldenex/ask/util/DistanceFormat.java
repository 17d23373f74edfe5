package com.caldenex.ask.util;

import java.text.DecimalFormat;

/** Formats distances and cleans the phone numbers that hospital records hold. */
public class DistanceFormat {

    public static String formatKm(double km) {
        return new DecimalFormat("0.0").format(km);
    }

    /** Keeps the digits and dashes of the first number, dropping labels and spaces. */
    public static String clean(String phone) {
        if (phone == null) return "";
        String first = phone.split("[/,]")[0]
                .replaceFirst("(\\d-[0-9\\-]*\\d)\\s+[0-9]+-\\d.*$", "$1");
        return first.replaceAll("[^0-9\\-]", "");
    }

    public static String format(String phone) {
        return clean(phone);
    }
}
