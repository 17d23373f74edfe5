package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** "Continue" on the old guide opens the old home screen. */
final class ContinueClickListener implements View.OnClickListener {

    private final Guidance activity;

    ContinueClickListener(Guidance activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
