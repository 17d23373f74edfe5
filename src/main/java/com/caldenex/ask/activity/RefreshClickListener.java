/*
 * Starts a new LoadIllnessTask for the illness screen each time the refresh panel is tapped.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The refresh panel loads the illnesses again. */
final class RefreshClickListener implements View.OnClickListener {

    private final IllnessActivity activity;

    RefreshClickListener(IllnessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new LoadIllnessTask(activity).execute("");
    }
}
