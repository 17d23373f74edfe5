package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Loads the first page of the user's consultations; the screen shows them once all its loads are done. */
final class ConsultRefreshTask extends AsyncTask<String, Void, String> {

    private final MyConsultListActivity activity;

    ConsultRefreshTask(MyConsultListActivity activity) {
        this.activity = activity;
    }

    @Override
    protected String doInBackground(String... params) {
        return activity.consultData.loadRefresh();
    }

    @Override
    protected void onPostExecute(String result) {
        activity.refreshLoaded = result != null;
        activity.loadState--;
        MyConsultListActivity.onLoadFinished(activity, result);
    }
}
