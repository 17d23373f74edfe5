// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

import android.content.Context;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/** The SDK's log settings: setLogger(context, logger) sets where it logs. */
public class Logger {
    private static LoggerInterface logger;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }
}
