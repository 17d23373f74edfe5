package com.caldenex.ask.activity;

import android.view.View;

/** Back keeps what was written as a draft and closes the screen. */
final class FeedBackSendBackClickListener implements View.OnClickListener {

    private final FeedBackSendActivity activity;

    FeedBackSendBackClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prefs.edit().putString("photo", activity.contentEdit.getText().toString()).commit();
        activity.finish();
    }
}
