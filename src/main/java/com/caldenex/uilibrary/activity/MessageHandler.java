/*
 * Handler bound to a chosen Looper that hands each delivered message to a single replaceable
 * listener.
 */
package com.caldenex.uilibrary.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class MessageHandler extends Handler {

    private MessageListener listener;

    public MessageHandler(Looper looper) {
        super(looper);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Messages that arrive before setListener is called, or after the listener is set to null,
        // are dropped without notice.
        if (listener != null) {
            listener.onMessage(msg);
        }
    }
}
