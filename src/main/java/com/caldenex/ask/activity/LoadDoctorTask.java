package com.caldenex.ask.activity;

import android.os.AsyncTask;

/**
 * The experts' share of the hospital home tab's load. The tab has no place to show recommended
 * experts, so it asks the server for none and only ends its part of the refresh.
 */
final class LoadDoctorTask extends AsyncTask<String, Void, Boolean> {

    private final MyHospitalActivity activity;

    LoadDoctorTask(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return true;
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.handler.sendEmptyMessage(HomeHandler.MSG_LOADED);
    }
}
