package com.caldenex.ask.util;

import com.caldenex.ask.app.MyApplication;
import com.caldenex.common.util.NetworkChecker;

/**
 * Network state for screens without a context at hand, and a guard that blocks a second request
 * while one is running.
 */
public class NetworkUtil {

    private static boolean busy;

    public static boolean isNetworkAvailable() {
        return MyApplication.getContext() != null && new NetworkChecker(MyApplication.getContext()).isConnected();
    }

    public static synchronized void setBusy(boolean value) {
        busy = value;
    }

    public static synchronized boolean isBusy() {
        return busy;
    }

    public static boolean isClickBlocked() {
        return isBusy();
    }
}
