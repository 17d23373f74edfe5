/*
 * Loads pointsData in the background. It then writes pointTotal to pointsView whatever the result,
 * and shows retry on failure, the empty state when there are no items, or hides loading and
 * redraws the list.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Loads the ways to earn points once the total is known, and shows both. */
final class IntegrationListTask extends AsyncTask<Void, Void, Boolean> {

    private final IntegrationMainActivity activity;

    IntegrationListTask(IntegrationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return activity.pointsData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // pointTotal is written before the outcome is checked, so it must already hold the total
        // when this runs.
        activity.pointsView.setText(activity.pointTotal);
        if (!ok) {
            activity.showRetry();
        } else if (activity.pointsData.getCount() == 0) {
            activity.showEmpty();
        } else {
            activity.hideLoading();
            activity.pointsAdapter.notifyDataSetChanged();
        }
    }
}
