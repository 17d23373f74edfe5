package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the appointment experts and shows them, the "none found" view, or the error view. */
final class LoadExpertsTask extends AsyncTask<String, Void, Boolean> {

    private final PlusExpertListActivity activity;

    LoadExpertsTask(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.expertData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.expertListView.onRefreshComplete();
        activity.lastTime = System.currentTimeMillis();
        if (!ok) {
            activity.serverErrorView.showError();
            return;
        }
        activity.serverErrorView.resetError();
        boolean empty = activity.expertData.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.expertListView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (activity.expertListView.getAdapter() == null) {
            activity.expertListView.setAdapterAndUpdateTime(activity.expertAdapter);
        }
        activity.expertAdapter.notifyDataSetChanged();
    }
}
