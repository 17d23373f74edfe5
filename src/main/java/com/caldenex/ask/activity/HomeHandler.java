package com.caldenex.ask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Ends the pull-to-refresh of the hospital home tab once both of its loads have answered. */
final class HomeHandler extends Handler {

    static final int MSG_LOADED = 1;
    private final MyHospitalActivity activity;
    private int pending;

    HomeHandler(MyHospitalActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    /** A refresh starts two loads; each sends MSG_LOADED when it ends. */
    void expect(int loads) {
        pending = loads;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_LOADED && --pending <= 0) {
            activity.scrollView.resetRefresh();
        }
    }
}
