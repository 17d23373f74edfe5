package com.caldenex.base.util;

/** Reads the sex from an ID number: the 17th digit (15th of an old 15-digit one) is odd for men. */
public class SexParser {

    private final int sex;

    public SexParser(String idCardNumber) {
        int s = 1;
        if (idCardNumber != null) {
            String id = idCardNumber.trim();
            int pos = id.length() == 15 ? 14 : id.length() == 18 ? 16 : -1;
            if (pos >= 0 && Character.isDigit(id.charAt(pos))) {
                s = (id.charAt(pos) - '0') % 2 == 1 ? 1 : 2;
            }
        }
        sex = s;
    }

    /** 1 for male, 2 for female. */
    public int getSex() {
        return sex;
    }

    public String getSexLabel() {
        return sex == 1 ? "男" : "女";
    }
}
