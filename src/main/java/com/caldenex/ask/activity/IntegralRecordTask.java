/*
 * Reloads recordStore off the main thread, then ends both the refresh and the load-more states of
 * the list. It sets the retry and empty views from the result. On success it attaches listHelper
 * the first time and redraws the list.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the points history and shows it, the empty hint, or the retry view when the load failed. */
final class IntegralRecordTask extends AsyncTask<String, Void, Boolean> {

    private final IntegralRecordActivity activity;

    IntegralRecordTask(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.recordStore.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
        // Retry shows only on failure, and the empty view shows only on success with zero rows, so
        // the two never appear together.
        activity.retryView.setVisibility(ok ? View.GONE : View.VISIBLE);
        activity.emptyView.setVisibility(ok && activity.recordStore.getCount() == 0 ? View.VISIBLE : View.GONE);
        if (ok) {
            // The adapter is attached only once, through setAdapterAndUpdateTime. Later loads only
            // notify it.
            if (activity.listView.getAdapter() == null) {
                activity.listView.setAdapterAndUpdateTime(activity.listHelper);
            }
            activity.listHelper.notifyDataSetChanged();
        }
    }
}
