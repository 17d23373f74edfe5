/*
 * Runs the question loader with the activity's title on a background thread, hiding the retry view
 * first. It then ends the pull-to-refresh. On failure it shows the retry and error views; on
 * success it clears the error and shows the empty view when nothing matched.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads questions like the given title; shows them, the empty view, or the retry view. */
final class QuestionLoadTask extends AsyncTask<String, Void, Boolean> {

    private final SameQuestionActivity activity;

    QuestionLoadTask(SameQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.retryView.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A null title is sent to the loader as an empty string.
        return activity.questionLoader.load(activity.title == null ? "" : activity.title);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (!ok) {
            activity.retryView.setVisibility(View.VISIBLE);
            activity.errorView.showError();
            return;
        }
        activity.errorView.resetError();
        activity.emptyView.setVisibility(activity.questionLoader.getCount() == 0 ? View.VISIBLE : View.GONE);
        // The adapter is notified only on success; after a failure it keeps its earlier rows.
        activity.questionAdapter.notifyDataSetChanged();
    }
}
