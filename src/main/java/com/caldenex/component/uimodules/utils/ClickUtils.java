/*
 * Treats a call as a fast repeated click when it comes within 500 ms of the last accepted click,
 * using one timestamp shared by all callers.
 */
package com.caldenex.component.uimodules.utils;

public class ClickUtils {
    private static long lastClickTime;

    /**
     * 获取系统时间，判断是否在500毫秒内连续点击，连续点击则返回true，否则返回false
     */
    public static boolean isFastDoubleClick() {
        boolean flag;
        long nowTime = System.currentTimeMillis();
        long timeD = nowTime - lastClickTime;
        // Rejected clicks leave lastClickTime alone, so clicks at 1000, 1300 and 1600 ms give
        // false, true, false, because 600 ms have passed since 1000; a zero or negative gap counts
        // as a new click.
        if (0<timeD && timeD < 500) {
            flag = true;
        } else {
            lastClickTime = nowTime;
            flag = false;
        }
        return flag;
    }
}
