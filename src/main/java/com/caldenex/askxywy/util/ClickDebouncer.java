package com.caldenex.askxywy.util;

public final class ClickDebouncer {
    /**
     * This is shared by all callers, so a click on any view counts toward the same 500 ms window.
     */
    private static long lastClickTime;


    /**
     * Avoid repeated clicks
     *
     * @return true if clicked again within 500 ms, false otherwise
     */
    public static boolean isRapidClick() {
        boolean flag = true;
        long currentClickTime = System.currentTimeMillis();
        // A zero or negative gap, such as after the clock moves back, counts as not rapid. Only
        // clicks that are not rapid move lastClickTime.
        if (0 < currentClickTime - lastClickTime && currentClickTime - lastClickTime < 500) {
            flag = true;
        } else {
            lastClickTime = currentClickTime;
            flag = false;
        }
        return flag;
    }

}
