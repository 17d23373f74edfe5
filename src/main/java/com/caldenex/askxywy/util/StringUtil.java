package com.caldenex.askxywy.util;

import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Pattern;

/** Text helpers: HTML text to plain text, character classes, phone checks and masking. */
public class StringUtil {

    private static final Pattern TAG = Pattern.compile("<[^>]*>");
    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]+");
    private static final Pattern CHINESE_OR_ENGLISH = Pattern.compile("^[\\u4e00-\\u9fa5a-zA-Z]+$");

    /** Server text that may hold HTML (line breaks, entities) as plain text with line breaks. */
    public static String formatText(String text) {
        if (text == null) {
            return "";
        }
        return Html.fromHtml(text.replace("\r\n", "<br>").replace("\n", "<br>")).toString().trim();
    }

    /** Drops HTML tags and non-breaking spaces and trims. */
    public static String clean(String text) {
        if (text == null) {
            return "";
        }
        return TAG.matcher(text).replaceAll("").replace("&nbsp;", " ").trim();
    }

    public static String cleanText(String text) {
        return clean(text);
    }

    /** Not empty and not the text "null". */
    public static boolean isValid(String text) {
        return !TextUtils.isEmpty(text) && !"null".equalsIgnoreCase(text.trim());
    }

    public static boolean isChinese(String text) {
        return text != null && CHINESE.matcher(text).matches();
    }

    /** Whether the character takes two columns (any char beyond ASCII). */
    public static boolean isDoubleByteChar(String text) {
        return text != null && text.length() > 0 && text.charAt(0) > 0xff;
    }

    public static boolean isChineseOrEnglish(String text) {
        return text != null && CHINESE_OR_ENGLISH.matcher(text).matches();
    }

    public static boolean isInvalidPhone(String phone) {
        return !PhoneUtils.isValidPhone(phone);
    }

    public static boolean isPhoneInvalid(String phone) {
        return isInvalidPhone(phone);
    }

    /** Keeps the first and last characters and stars the rest: mask(3, 3, "13812345678") gives "138*****678". */
    public static String mask(int keepStart, int keepEnd, String text) {
        if (text == null) {
            return "";
        }
        if (text.length() <= keepStart + keepEnd) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, keepStart));
        for (int i = keepStart; i < text.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - keepEnd)).toString();
    }
}
