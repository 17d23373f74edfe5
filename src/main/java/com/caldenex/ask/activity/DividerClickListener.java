/*
 * Hides the reload view and starts a new DiseaseDetailTask; if that load fails, the view appears
 * again, so each tap is one retry.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The reload view loads the disease again. */
final class DividerClickListener implements View.OnClickListener {

    private final NewDiseaseDetailActivity activity;

    DividerClickListener(NewDiseaseDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.divider2.setVisibility(View.GONE);
        new DiseaseDetailTask(activity).execute("");
    }
}
