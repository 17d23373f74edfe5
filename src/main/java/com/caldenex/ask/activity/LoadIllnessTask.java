/*
 * Loads the illness categories from the screen's store, showing the loading view meanwhile, then
 * shows either the illness list or the refresh panel.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the illnesses by category and shows them; a failed load shows the refresh panel. */
final class LoadIllnessTask extends AsyncTask<String, Void, Boolean> {

    private final IllnessActivity activity;

    LoadIllnessTask(IllnessActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Runs on the main thread before each load, so a retry starts with the loading view
        // showing and the refresh panel hidden.
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.refreshPanel.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.localStore.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.refreshPanel.setVisibility(ok ? View.GONE : View.VISIBLE);
        activity.illnessContainer.setVisibility(ok ? View.VISIBLE : View.GONE);
        // If the adapter is still null, only the visibility changes.
        if (ok && activity.illnessAdapter != null) activity.illnessAdapter.notifyDataSetChanged();
    }
}
