package com.caldenex.ask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/** Shows the conversation again after a change from another thread, scrolled to its end. */
final class MessageHandler extends Handler {

    private final MyConsultDetailActivity activity;

    MessageHandler(MyConsultDetailActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        activity.chatAdapter.setItemCount(activity.dataSource.getCount());
        activity.chatAdapter.notifyDataSetChanged();
        if (activity.dataSource.getCount() > 0) activity.listView.setSelection(activity.dataSource.getCount() - 1);
    }
}
