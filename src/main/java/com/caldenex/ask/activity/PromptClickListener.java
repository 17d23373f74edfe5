/*
 * Dismisses the first-run prompt view and frees the countdown bitmap. It then builds the clinic
 * screen if that has not happened yet.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The first-run prompt is tapped away; the clinic then loads. */
final class PromptClickListener implements View.OnClickListener {

    private final NewestClinicActivity activity;

    PromptClickListener(NewestClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.setVisibility(View.GONE);
        // Removing the background first means the view holds no drawable while the bitmap below is
        // recycled.
        v.setBackgroundDrawable(null);
        if (activity.countdownBitmap != null) {
            activity.countdownBitmap.recycle();
            activity.countdownBitmap = null;
        }
        // A null previousButton means the views were never built, so init runs with the saved
        // pendingState, followed by initViews.
        if (activity.previousButton == null) {
            activity.init(activity.pendingState);
            activity.initViews();
        }
    }
}
