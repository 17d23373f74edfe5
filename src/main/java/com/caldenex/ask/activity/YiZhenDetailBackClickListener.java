package com.caldenex.ask.activity;

import android.view.View;

/** The title bar's back button acts as the back key. */
final class YiZhenDetailBackClickListener implements View.OnClickListener {

    private final YiZhenDetailActivity activity;

    YiZhenDetailBackClickListener(YiZhenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
