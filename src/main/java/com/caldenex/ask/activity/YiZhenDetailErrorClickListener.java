package com.caldenex.ask.activity;

import android.view.View;

/** A tap on the "no network" view loads the clinic again. */
final class YiZhenDetailErrorClickListener implements View.OnClickListener {

    private final YiZhenDetailActivity activity;

    YiZhenDetailErrorClickListener(YiZhenDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retry();
    }
}
