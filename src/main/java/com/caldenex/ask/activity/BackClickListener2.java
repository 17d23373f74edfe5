package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button acts as the back key. */
final class BackClickListener2 implements View.OnClickListener {

    private final HealthRecordActivity activity;

    BackClickListener2(HealthRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
