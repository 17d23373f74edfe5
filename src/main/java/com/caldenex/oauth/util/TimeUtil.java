/*
 * Gives the current Unix time in whole, truncated seconds as text.
 */
package com.caldenex.oauth.util;

/**
 * 得到时间戳
 */
public final class TimeUtil {
    /**
     * 获取当前时间戳(秒)
     */
    public static String getTimestamp() {
        return "" + Long.valueOf(System.currentTimeMillis()) / 1000;
    }
}
