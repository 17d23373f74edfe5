package com.caldenex.askxywy.util;

import com.caldenex.component.datarequest.util.DigestUtil;

/** MD5 of a string's UTF-8 bytes as 32 lower-case hex digits, as {@link DigestUtil} works it out. */
public class Md5Util {

    public static String md5(String text) {
        return DigestUtil.digest(text);
    }
}
