/*
 * Runs feedBackDataManager.load() off the main thread. Back on the main thread it hides the
 * loading view and ends the pull-to-refresh, then shows either the server-error view or the list
 * with its empty view.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads this device's feedback and the answers, then shows them, the empty view or the error view. */
final class FeedBackLoadTask extends AsyncTask<String, Void, Boolean> {

    private final FeedBackActivity activity;

    FeedBackLoadTask(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.feedBackDataManager.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.feedBackList.onRefreshComplete();
        if (!ok) {
            activity.serverError.showError();
            return;
        }
        activity.serverError.resetError();
        activity.hasNew = false;
        // A successful load clears hasNew both in memory and in prefs; commit writes
        // synchronously.
        activity.prefs.edit().putBoolean("hasNew", false).commit();
        boolean empty = activity.feedBackDataManager.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
        activity.feedBackAdapter.notifyDataSetChanged();
        // Scrolls to the last row so the newest entry is visible. This is skipped when the list is
        // empty, where the index would be -1.
        if (!empty) activity.feedBackList.setSelection(activity.feedBackAdapter.getCount() - 1);
    }
}
