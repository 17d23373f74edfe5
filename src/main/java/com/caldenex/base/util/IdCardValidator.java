/*
 * Tells whether a string is a well-formed 18-character ID number: after trimming and upper-casing
 * it needs 17 digits then a digit or X, a month of 1 to 12 and a day of 1 to 31, and a matching
 * check character.
 */
package com.caldenex.base.util;

/** Checks an 18-digit resident ID number: its date of birth and its ISO 7064 check character. */
public class IdCardValidator {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    public boolean validate(String id) {
        if (id == null) return false;
        id = id.trim().toUpperCase();
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int month = Integer.parseInt(id.substring(10, 12));
        int day = Integer.parseInt(id.substring(12, 14));
        if (month < 1 || month > 12 || day < 1 || day > 31) return false;
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * WEIGHTS[i];
        // The weighted sum modulo 11 is always 0 to 10, so it always indexes CHECK.
        return CHECK[sum % 11] == id.charAt(17);
    }
}
