/*
 * Accepts only usernames of 6 to 15 ASCII letters or digits; the whole string must match.
 */
package com.caldenex.oauth.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class UsernameValidator {
    public static boolean isValidUsername(final String username) {
        String pattern = "^[a-zA-Z0-9]{6,15}$";
        Pattern compiledPattern = Pattern.compile(pattern);
        Matcher matcher = compiledPattern.matcher(username);

        return matcher.matches();
    }
}
