package com.caldenex.ask.activity;

import android.view.View;

/** A tap below the picture closes the viewer. */
final class ScalingLayoutClickListener implements View.OnClickListener {

    private final ScalingActicity activity;

    ScalingLayoutClickListener(ScalingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
