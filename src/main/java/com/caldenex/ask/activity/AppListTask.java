/*
 * Runs appLoader.load off the main thread. Before the load, the empty view shows and the refresh
 * button hides. Afterwards the empty view hides, and either the error view and refresh button
 * appear or the adapter redraws.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the list of the maker's apps and shows it, or the error view when the load fails. */
final class AppListTask extends AsyncTask<String, Void, Boolean> {

    private final MoreAppActivity activity;

    AppListTask(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.emptyView.setVisibility(View.VISIBLE);
        activity.refreshButton.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.appLoader.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.emptyView.setVisibility(View.GONE);
        if (!ok) {
            activity.refreshButton.setVisibility(View.VISIBLE);
            activity.errorView.showError();
            return;
        }
        // Resetting on success keeps the error view of an earlier failed load from staying on
        // screen.
        activity.errorView.resetError();
        activity.appAdapter.notifyDataSetChanged();
    }
}
