/*
 * Loads the illness's introduction in the background and puts it into the intro text. The loading
 * view shows meanwhile, and the retry area appears only on failure.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the illness's introduction into the intro tab; a failure shows the retry area. */
final class LoadIntroTask extends AsyncTask<String, Void, Boolean> {

    private final IllnessDetailActivity activity;

    LoadIntroTask(IllnessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryLayout.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.illnessInfo.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        // The retry area is enabled again whatever the outcome, so a failure can be retried.
        activity.retryLayout.setEnabled(true);
        if (!ok) {
            activity.retryLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.introText.setText(activity.illnessInfo.getIntroduction());
        activity.introText.setVisibility(View.VISIBLE);
        // introLoaded becomes true only after the text is shown.
        activity.introLoaded = true;
    }
}
