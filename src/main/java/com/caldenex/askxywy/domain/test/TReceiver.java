/*
 * Debugging hook: when a broadcast arrives with the action send_im_msg, it builds a map holding
 * "Hello", turns it into JSON through GsonHelper and sends it again from the application context
 * under the ACTOIN_RECEIVE_MSG action, so code that listens for incoming IM messages can be
 * exercised without a real message.
 */
package com.caldenex.askxywy.domain.test;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.util.GsonHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 调试用：收到 send_im_msg 时模拟发送一条 IM 消息广播
 */
public class TReceiver extends BroadcastReceiver {
    @SuppressLint("NewApi")
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.d("debug_log", "TReceiver receive ..." + action);

        // Every other action is only logged and then ignored.
        if (action.equals("send_im_msg")) {
            sendImMessage();
        }
    }

    /**
     * 发送一条内容为 Hello 的测试消息广播
     */
    private void sendImMessage() {
        Intent intent = new Intent();
        intent.setAction("ACTOIN_RECEIVE_MSG");
        Map<String, String> data = new HashMap<>();
        data.put("JASON_DATA_KEY_MSG", "Hello");
        intent.putExtra("INTENT_DATA_KEY_MSG", GsonHelper.getInstance().toJsonMap(data));
        XywyApp.getAppContext().sendBroadcast(intent);
    }
}
