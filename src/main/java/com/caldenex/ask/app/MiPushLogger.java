package com.caldenex.ask.app;

import android.content.Context;
import android.util.Log;

import com.xiaomi.channel.commonutils.logger.LoggerInterface;

/** Writes the push SDK's log lines to the system log under the program's tag. */
public class MiPushLogger implements LoggerInterface {

    private String tag = "MiPush";

    public MiPushLogger(Context context) {
    }

    @Override
    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public void log(String content) {
        Log.d(tag, content);
    }

    @Override
    public void log(String content, Throwable t) {
        Log.d(tag, content, t);
    }
}
