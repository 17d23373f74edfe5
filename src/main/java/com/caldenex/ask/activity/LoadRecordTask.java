/*
 * Each run works out its page from the footer's tag, loads that page for the docID extra, and on
 * success stores the page back in the tag. Success also shows the content and the more button when
 * enough records are held; failure shows the retry view.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * Loads a doctor's consultation records ("more": the next page; the page number rides on the
 * footer) and shows them, or the retry view.
 */
final class LoadRecordTask extends AsyncTask<String, Void, Boolean> {

    static final int PAGE_SIZE = 10;

    private final ConsultRecordActivity activity;
    private int page;

    LoadRecordTask(ConsultRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The footer tag holds the last page that loaded successfully, or no Integer before the
        // first success.
        Object shown = activity.footerView.getTag();
        boolean more = params.length > 0 && "more".equals(params[0]);
        // If the tag holds 2, "more" requests page 3. Without "more", or with no Integer tag, page
        // 1 is requested.
        page = more && shown instanceof Integer ? (Integer) shown + 1 : 1;
        return activity.recordLoader.load(String.valueOf(activity.extras.getLong("docID")), page);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        activity.loadMoreText.setVisibility(View.GONE);
        activity.loadMoreButton.setEnabled(true);
        if (!ok) {
            activity.retryLayout.setVisibility(View.VISIBLE);
            activity.serverErrorView.showError();
            return;
        }
        activity.serverErrorView.resetError();
        // The page is stored only on success, so a failed page is requested again on the next
        // "more".
        activity.footerView.setTag(page);
        activity.contentLayout.setVisibility(View.VISIBLE);
        // The more button shows while the loader holds at least 10 records.
        activity.loadMoreButton.setVisibility(activity.recordLoader.getCount() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
        activity.recordAdapter.notifyDataSetChanged();
    }
}
