/*
 * On a tap, hides PlusExpertListActivity's guide picture, frees its bitmap and starts the expert
 * load.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The one-time guide picture is tapped away and the experts load. */
final class EmptyClickListener implements View.OnClickListener {

    private final PlusExpertListActivity activity;

    EmptyClickListener(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.guideImage.setVisibility(View.GONE);
        // The background is detached before the recycle so the view never draws a recycled bitmap;
        // nulling the field lets a second tap skip the recycle.
        activity.guideImage.setBackgroundDrawable(null);
        if (activity.guideBitmap != null) {
            activity.guideBitmap.recycle();
            activity.guideBitmap = null;
        }
        activity.loadingView.setVisibility(View.VISIBLE);
        new LoadExpertsTask(activity).execute("");
    }
}
