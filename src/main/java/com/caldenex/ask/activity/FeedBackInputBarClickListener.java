package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The input bar opens the screen that writes and sends a new feedback. */
final class FeedBackInputBarClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    FeedBackInputBarClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statLog += "&点击=写反馈";
        activity.startActivity(new Intent(activity, FeedBackSendActivity.class));
    }
}
