package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads a hospital's or a department's experts; shows them, the empty view, or the error view. */
final class ExpertLoadTask extends AsyncTask<String, Void, Boolean> {

    private final DesignationExpertListActivity activity;

    ExpertLoadTask(DesignationExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.doctorSource.load();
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
        boolean empty = activity.doctorSource.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.expertAdapter.notifyDataSetChanged();
    }
}
