/*
 * Counts and logs refresh messages on the main thread.
 */
package com.caldenex.ask.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/** Counts the refresh ticks of {@link RefreshNewAnswer} on the main thread. */
final class RefreshHandler extends Handler {

    static final int MSG_REFRESH = 1;
    private final RefreshNewAnswer receiver;
    int ticks;

    RefreshHandler(RefreshNewAnswer receiver) {
        // Bound to the main looper, so messages sent from any thread are handled there.
        super(Looper.getMainLooper());
        this.receiver = receiver;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages that arrive after the receiver's timer field is cleared are ignored, so ticks
        // counts only while the timer is set.
        if (msg.what == MSG_REFRESH && receiver.timer != null) {
            ticks++;
            Log.d("RefreshNewAnswer", "refresh " + ticks);
        }
    }
}
