package com.caldenex.ask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Gets the timeout on the main thread: a check that has not finished by then counts as failed. */
final class HandlerCallback extends Handler {

    private final UpdateCheck activity;

    HandlerCallback(UpdateCheck activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!activity.checkFinished && !activity.isFinishing()) {
            activity.versionChecker.setCallback(null);
            activity.onCheckFailed();
        }
    }
}
