package com.caldenex.ask.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Dates of appointments and free clinics. */
public class DateUtil {

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /** Normalises a date string to the pattern ("2014-5-2" becomes "2014-05-02"); unparsable text is kept. */
    public static String format(String date, String pattern) {
        if (date == null) return "";
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.CHINA);
        try {
            return f.format(f.parse(date.trim()));
        } catch (ParseException e) {
            return date;
        }
    }

    public static String formatStartTime(long millis) {
        return new SimpleDateFormat("yyyy.MM.dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static String formatEndTime(long millis) {
        return new SimpleDateFormat("HH:mm", Locale.CHINA).format(new Date(millis));
    }

    /** Milliseconds from now until the given time in seconds since 1970; 0 once it has passed. */
    public static long parseTime(String seconds) {
        long t;
        try {
            t = Long.parseLong(seconds.trim()) * 1000L;
        } catch (RuntimeException e) {
            return 0L;
        }
        return Math.max(0L, t - System.currentTimeMillis());
    }

    /** A duration as two-digit days, hours, minutes and seconds. */
    public static String[] toDayHourMinuteSecond(long millis) {
        long s = millis / 1000L;
        return new String[]{two(s / 86400L), two(s / 3600L % 24L), two(s / 60L % 60L), two(s % 60L)};
    }

    private static String two(long v) {
        return v < 10 ? "0" + v : String.valueOf(v);
    }
}
