package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The input field opens the screen that writes and sends a new feedback. */
final class FeedBackInputClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    FeedBackInputClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statLog += "&点击=写反馈";
        activity.startActivity(new Intent(activity, FeedBackSendActivity.class));
    }
}
