package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/**
 * Loads the topics of an earlier clinic ("first" or "more"). The backend answers with all of a
 * clinic's topics at once, so after a load there is nothing more to fetch and the footer goes away.
 */
final class LoadTopicsTask extends AsyncTask<String, Void, Boolean> {

    private final PreviousClinicActivity activity;

    LoadTopicsTask(PreviousClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingMore = true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.topicsData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingMore = false;
        activity.topicsListView.setEnabled(true);
        activity.footerProgress.setVisibility(View.GONE);
        activity.footerText.setVisibility(View.GONE);
        // a failed load leaves the "load" link for another try
        activity.loadMoreView.setVisibility(ok ? View.GONE : View.VISIBLE);
        if (ok) activity.topicsAdapter.notifyDataSetChanged();
    }
}
