package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** Leaving the feedback form keeps the typed text as a draft and returns to the conversation. */
final class FeedBackSendBackClickListener implements View.OnClickListener {

    private final FeedBackSendActivity activity;

    FeedBackSendBackClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.edit().putString("photo", activity.contentEdit.getText().toString()).commit();
        activity.startActivity(new Intent(activity, FeedBackActivity.class));
        activity.finish();
    }
}
