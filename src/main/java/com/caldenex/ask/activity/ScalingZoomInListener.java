/*
 * Each tap zooms in one step; nothing happens until the original bitmap is loaded.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** "+" enlarges the picture one step. */
final class ScalingZoomInListener implements View.OnClickListener {

    private final ScalingActicity activity;

    ScalingZoomInListener(ScalingActicity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.originalBitmap != null) ScalingActicity.zoomIn(activity);
    }
}
