/*
 * Loads the related questions in the background through relatedModel, using the name passed as the
 * first argument. Back on the UI thread it hides the footer progress, then either clears the
 * pending flag and shows the retry hint, or refreshes the adapter.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the questions related to the drug's name under its instructions. */
final class RelatedLoadTask extends AsyncTask<String, Void, Boolean> {

    private final DrugDetailActivity activity;

    RelatedLoadTask(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Callers must pass the drug name as the first argument to execute().
        return activity.relatedModel.load(params[0]);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.loadMoreText.setVisibility(View.GONE);
        if (!ok) {
            // The hint stays, so scrolling to the bottom again retries.
            activity.pendingFlag = false;
            activity.relatedHintView.setVisibility(View.VISIBLE);
            return;
        }
        activity.relatedAdapter.notifyDataSetChanged();
        // A successful load with zero rows changes the hint text, so it now tells the user there
        // are no related questions.
        if (activity.relatedModel.getCount() == 0) {
            activity.relatedHintView.setText("暂无相关问题");
            activity.relatedHintView.setVisibility(View.VISIBLE);
        }
    }
}
