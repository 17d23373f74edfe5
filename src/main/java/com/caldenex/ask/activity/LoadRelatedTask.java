/*
 * Captures the number of questions shown before loading, derives the page from it, and afterwards
 * works out how many questions arrived. That count decides whether the more button stays.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the illness's questions ("more": the next page after those shown); a failure shows the retry area or the footer's hint. */
final class LoadRelatedTask extends AsyncTask<String, Void, Boolean> {

    static final int PAGE_SIZE = 10;

    private final IllnessDetailActivity activity;
    private boolean more;
    private int before;

    LoadRelatedTask(IllnessDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // Captured on the main thread before the load starts, so both the page and the added count
        // below use the count as it was before this load.
        before = activity.relatedData.getCount();
        // Once the first load has succeeded, next-page loads skip the full loading view.
        if (activity.relatedLoaded) return;
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryLayout.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        more = params.length > 0 && "more".equals(params[0]);
        // With 20 questions shown, "more" requests page 20/10+1 = 3; otherwise page 1.
        return activity.relatedData.load(more ? before / PAGE_SIZE + 1 : 1);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.relatedProgress.setVisibility(View.GONE);
        activity.retryLayout.setEnabled(true);
        if (!ok) {
            if (more) {
                activity.relatedFooterText.setText("加载失败，请重试");
                activity.relatedFooterText.setVisibility(View.VISIBLE);
                activity.relatedMoreButton.setVisibility(View.VISIBLE);
            } else {
                activity.retryLayout.setVisibility(View.VISIBLE);
            }
            return;
        }
        activity.relatedLoaded = true;
        activity.relatedFooterText.setVisibility(View.GONE);
        // With 20 shown before and 27 after, 7 questions were added. Seven is fewer than 10, so
        // the more button hides. On a first load the whole count counts as added.
        int added = activity.relatedData.getCount() - (more ? before : 0);
        activity.relatedMoreButton.setVisibility(added >= PAGE_SIZE ? View.VISIBLE : View.GONE);
        activity.relatedAdapter.notifyDataSetChanged();
    }
}
