/*
 * Regex checks for digits, mobile numbers and passwords; each must match the whole string and
 * throws on null.
 */
package com.caldenex.oauth.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 校验工具
 */
public final class ValidateUtil {

    /**
     * 验证是否为数字
     */
    public static boolean isDigits(String str) {
        return str.matches("^\\d+$");
    }

    /**
     * 验证手机号
     */
    public static boolean isChinaMobile(String str) {
        // Exactly 11 digits starting with a listed prefix: 13912345678 passes, 12912345678 fails.
        String regEx = "(13[0-9]|14[57]|15[012356789]|17[0123456789]|18[0123456789])\\d{8}";
        return str.matches(regEx);
    }

    /**
     * 验证密码
     */
    public static boolean isValidPassword(String password) {
        // Accepts 6 to 15 ASCII letters or digits; a symbol, a space or a 16th character fails.
        Pattern pattern = Pattern.compile("^[A-Za-z0-9]{6,15}$");
        Matcher matcher = pattern.matcher(password);
        return matcher.matches();
    }

}
