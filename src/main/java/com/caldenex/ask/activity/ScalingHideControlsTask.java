package com.caldenex.ask.activity;

import android.view.View;

/** The zoom controls hide after a while without touches. */
final class ScalingHideControlsTask implements Runnable {

    private final ScalingActicity activity;

    ScalingHideControlsTask(ScalingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.zoomControls != null) activity.zoomControls.setVisibility(View.GONE);
    }
}
