/*
 * Debounces clicks with one static timestamp shared by all callers.
 */
package com.caldenex.oauth.util;

/**
 * 防重复点击
 */
public final class ClickGuard {

    private static long lastClickTime;

    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click within 500 ms of the last accepted one returns true without moving the
        // timestamp: clicks at 1000, 1300 and 1600 ms give false, true, false.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

}
