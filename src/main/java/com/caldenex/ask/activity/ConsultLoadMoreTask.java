package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Loads the next page of the user's consultations; the screen shows them once all its loads are done. */
final class ConsultLoadMoreTask extends AsyncTask<String, Void, String> {

    private final MyConsultListActivity activity;

    ConsultLoadMoreTask(MyConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return activity.consultData.loadMore();
    }

    @Override
    protected void onPostExecute(String result) {
        activity.moreLoaded = result != null;
        activity.loadState--;
        activity.listView.onLoadMoreComplete();
        MyConsultListActivity.onLoadFinished(activity, result);
    }
}
