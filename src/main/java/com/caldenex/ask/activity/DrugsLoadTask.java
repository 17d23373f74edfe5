package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.data.DrugsDataSource;

/** Loads the drugs of the category; an empty list shows the empty view, a failure the error view. */
final class DrugsLoadTask extends AsyncTask<String, Void, Boolean> {

    private final DrugsListActivity activity;
    private DrugsDataSource source;

    DrugsLoadTask(DrugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.progressView.setVisibility(View.VISIBLE);
        activity.emptyView.setVisibility(View.GONE);
        if (activity.serverErrorView != null) activity.serverErrorView.hideError();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        source = activity.drugsData;
        return source.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (source != activity.drugsData) {
            // retry() put a fresh source in place after this task had started: load that one.
            new DrugsLoadTask(activity).execute("");
            return;
        }
        activity.progressView.setVisibility(View.GONE);
        if (!ok) {
            activity.serverErrorView.showError();
            return;
        }
        activity.emptyView.setVisibility(activity.drugsData.getCount() == 0 ? View.VISIBLE : View.GONE);
        activity.drugsAdapter.notifyDataSetChanged();
    }
}
