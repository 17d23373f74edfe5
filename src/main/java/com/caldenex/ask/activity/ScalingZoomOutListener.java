package com.caldenex.ask.activity;

import android.view.View;

/** "-" makes the picture one step smaller, down to its first size. */
final class ScalingZoomOutListener implements View.OnClickListener {

    private final ScalingActicity activity;

    ScalingZoomOutListener(ScalingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.originalBitmap == null) return;
        ScalingActicity.zoomOut(activity);
        if (activity.zoomCount <= 0) activity.zoomControls.setIsZoomOutEnabled(false);
    }
}
