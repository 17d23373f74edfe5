package com.caldenex.ask.activity;

import java.util.TimerTask;

/** Ten seconds after the update check starts, hands the timeout to the screen's handler. */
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
