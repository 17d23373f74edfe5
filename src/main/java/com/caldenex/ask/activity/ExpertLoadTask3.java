/*
 * Reloads RecommendExpertListActivity's experts for expertId off the main thread and ends the
 * list's refresh state when done.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the recommended experts; a failed load shows the retry button. */
final class ExpertLoadTask3 extends AsyncTask<String, Void, Boolean> {

    private final RecommendExpertListActivity activity;

    ExpertLoadTask3(RecommendExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.expertLoader.load(activity.expertId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        // The retry view mirrors the outcome. The adapter is notified only on success, so a
        // failure keeps the old rows.
        activity.retryView.setVisibility(ok ? View.GONE : View.VISIBLE);
        if (ok) activity.expertAdapter.notifyDataSetChanged();
    }
}
