/*
 * Runs one page load off the main thread, then restores the list's state on the main thread.
 * doInBackground chooses between a full load and a next-page load from its first argument.
 * onPostExecute stops every loading indicator before showing either the error view or the updated
 * adapter.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the earlier clinics ("more": the next page) and shows them, or the error view. */
final class YiZhenListLoadTask extends AsyncTask<String, Void, Boolean> {

    private final YiZhenListActivity activity;

    YiZhenListLoadTask(YiZhenListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Only the exact string "more" asks for the next page. No argument, or any other string,
        // reloads from the start.
        boolean more = params.length > 0 && "more".equals(params[0]);
        return more ? activity.dataSource.loadMore() : activity.dataSource.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // These steps run whether or not the load worked, so the spinner and the refresh and
        // load-more footers never stay stuck after a failure.
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.setEnabled(true);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
        activity.refreshing = false;
        if (!ok) {
            activity.errorHandler.showError();
            return;
        }
        activity.errorHandler.resetError();
        activity.adapter.notifyDataSetChanged();
    }
}
