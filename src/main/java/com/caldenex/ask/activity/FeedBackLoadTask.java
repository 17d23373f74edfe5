package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the feedback conversation and shows it, the empty hint, or the server-error view. */
final class FeedBackLoadTask extends AsyncTask<String, Void, Boolean> {

    private final FeedBackActivity activity;

    FeedBackLoadTask(FeedBackActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.feedBackDataManager.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.feedBackList.onRefreshComplete();
        if (!ok) {
            activity.serverError.showError();
            return;
        }
        activity.serverError.hideError();
        activity.emptyView.setVisibility(activity.feedBackDataManager.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.hasNew = false;
        activity.prefs.edit().putBoolean("hasNew", false).commit();
        activity.feedBackAdapter.notifyDataSetChanged();
        if (activity.feedBackAdapter.getCount() > 0) {
            activity.feedBackList.setSelection(activity.feedBackAdapter.getCount() - 1);
        }
    }
}
