package com.caldenex.ask.util;

import android.os.Handler;

/** The handler of the points screen, told when points change elsewhere; null while it is closed. */
public class UpdateHandlerHolder {

    private static Handler handler;

    public static void setHandler(Handler h) {
        handler = h;
    }

    public static Handler getHandler() {
        return handler;
    }

    public static void notifyUpdate() {
        Handler h = handler;
        if (h != null) h.sendEmptyMessage(0);
    }
}
