/*
 * Loads similar questions for the activity's title on a background thread, using an empty string
 * when the title is null. A first parameter of "more" marks a load-more request, which decides
 * where a failure shows: in the footer's empty text with hasMoreLoadFailed set, or in the full
 * retry view. On success the flag is cleared, the empty view shows only for zero results and the
 * adapter is refreshed.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads questions like the one just asked; shows them, the "none found" view or the retry view. */
final class SimilarQuestionTask extends AsyncTask<String, Void, Boolean> {

    private final AskSucceedActivity activity;
    private boolean more;

    SimilarQuestionTask(AskSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        more = params.length > 0 && "more".equals(params[0]);
        return activity.questionData.load(activity.title == null ? "" : activity.title);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.footerProgress.setVisibility(View.GONE);
        activity.footerLoadMoreText.setVisibility(View.GONE);
        if (!ok) {
            if (more) {
                activity.hasMoreLoadFailed = true;
                activity.footerEmptyText.setVisibility(View.VISIBLE);
            } else {
                activity.retryView.setVisibility(View.VISIBLE);
            }
            return;
        }
        activity.hasMoreLoadFailed = false;
        activity.retryView.setVisibility(View.GONE);
        activity.emptyView.setVisibility(activity.questionData.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.resultAdapter.notifyDataSetChanged();
    }
}
