/*
 * Fetches ExpertDetailActivity's doctor details for docId on a background thread. Only on success
 * does it hand control to ExpertDetailActivity.access$2700.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the expert's details and bookable times and shows them; a failed load shows the retry button. */
final class ExpertDetailLoadTask extends AsyncTask<String, Void, Boolean> {

    private final ExpertDetailActivity activity;

    ExpertDetailLoadTask(ExpertDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The button is hidden before the load so a retry doesn't leave it showing during the new
        // attempt.
        activity.refreshButton.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.doctorDetailModel.load(activity.docId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        if (!ok) {
            // A failure only reveals the refresh button; the loading view is already gone either
            // way.
            activity.refreshButton.setVisibility(View.VISIBLE);
            return;
        }
        ExpertDetailActivity.access$2700(activity);
    }
}
