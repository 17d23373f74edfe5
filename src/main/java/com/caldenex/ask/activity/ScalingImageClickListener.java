package com.caldenex.ask.activity;

import android.view.View;

/** A tap on the picture shows the zoom controls again for a while. */
final class ScalingImageClickListener implements View.OnClickListener {

    private final ScalingActicity activity;

    ScalingImageClickListener(ScalingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.zoomControls.setVisibility(View.VISIBLE);
        activity.handler.removeCallbacks(activity.hideControlsTask);
        activity.handler.postDelayed(activity.hideControlsTask, activity.hideDelayMillis);
    }
}
