package com.caldenex.ask.activity;

import android.view.View;

/** The back button of the points questions page closes it. */
final class CommonQuestionBackListener implements View.OnClickListener {

    private final IntegrationCommonQuestion activity;

    CommonQuestionBackListener(IntegrationCommonQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
