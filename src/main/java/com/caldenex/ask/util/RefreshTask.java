package com.caldenex.ask.util;

import java.util.TimerTask;

/** One tick of the answer refresh timer: hands over to the receiver's handler on the main thread. */
final class RefreshTask extends TimerTask {

    private final RefreshNewAnswer receiver;

    RefreshTask(RefreshNewAnswer receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        receiver.handler.sendEmptyMessage(RefreshHandler.MSG_REFRESH);
    }
}
