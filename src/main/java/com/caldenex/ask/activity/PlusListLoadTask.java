/*
 * Runs the appointment model's load off the main thread. Back on the main thread it ends both the
 * pull-to-refresh and load-more indicators. It then shows the list, the empty view, or the refresh
 * button, depending on the result and the row count.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the user's appointments and shows them, the empty view, or the refresh button. */
final class PlusListLoadTask extends AsyncTask<String, Void, Boolean> {

    private final MyPlusListActivity activity;

    PlusListLoadTask(MyPlusListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Hides any earlier refresh button, so it reappears only if this load fails.
        activity.refreshButton.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.listModel.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
        // On failure, the list and empty view keep their previous visibility; only the refresh
        // button is offered.
        if (!ok) {
            activity.refreshButton.setVisibility(View.VISIBLE);
            return;
        }
        boolean empty = activity.listModel.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.listView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.listAdapter.setListModel(activity.listModel);
        // The adapter is attached on the first successful load only. Later loads just notify it.
        if (activity.listView.getAdapter() == null) {
            activity.listView.setAdapterAndUpdateTime(activity.listAdapter);
        }
        activity.listAdapter.notifyDataSetChanged();
    }
}
