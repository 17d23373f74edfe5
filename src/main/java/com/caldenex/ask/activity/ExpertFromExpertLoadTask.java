/*
 * Loads FindExpertFromExpertActivity's hot words and expert search results in the background. It
 * then updates the list, empty and error views on the main thread.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the hot words and the experts of the search, then shows the list, the empty view or the error view. */
final class ExpertFromExpertLoadTask extends AsyncTask<String, Void, Boolean> {

    private final FindExpertFromExpertActivity activity;

    ExpertFromExpertLoadTask(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The hot-word result is ignored; only the search load decides success.
        activity.hotWordData.load();
        return activity.searchData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.expertListView.onRefreshComplete();
        if (!ok) {
            activity.resultView.setVisibility(View.GONE);
            activity.serverErrorView.showError();
            return;
        }
        // resetError clears any earlier error. The empty and result views are shown as opposites:
        // for example, a count of 0 shows emptyView and hides resultView.
        activity.serverErrorView.resetError();
        boolean empty = activity.searchData.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.resultView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.searchAdapter.notifyDataSetChanged();
    }
}
