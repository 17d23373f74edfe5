/*
 * Callback through which MessageHandler passes each received message to its owner.
 */
package com.caldenex.uilibrary.activity;

import android.os.Message;

public interface MessageListener {

    void onMessage(Message msg);
}
