package com.caldenex.ask.util;

import android.os.SystemClock;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.common.util.NetworkChecker;

/**
 * Network state for screens without a context at hand, and a guard that blocks a second tap that
 * follows an accepted one too closely, so a double tap starts one request or screen.
 */
public class NetworkUtil {

    static final long GUARD_MILLIS = 800;

    private static long lastAccepted = -GUARD_MILLIS;

    public static boolean isNetworkAvailable() {
        return MyApplication.getContext() != null && new NetworkChecker(MyApplication.getContext()).isConnected();
    }

    /** True while the last accepted tap is under GUARD_MILLIS old; otherwise this tap is accepted. */
    public static synchronized boolean isBusy() {
        long now = SystemClock.elapsedRealtime();
        if (now - lastAccepted < GUARD_MILLIS) {
            return true;
        }
        lastAccepted = now;
        return false;
    }

    public static boolean isClickBlocked() {
        return isBusy();
    }
}
