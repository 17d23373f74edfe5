package com.caldenex.ask.activity;

import java.util.TimerTask;

/** Runs on the timer's thread once the check has had its time; the handler decides on the main thread. */
final class TimeoutTask extends TimerTask {

    private final UpdateCheck activity;

    TimeoutTask(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
