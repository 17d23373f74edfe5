package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Loads the experts the hospital home tab recommends. */
final class LoadDoctorTask extends AsyncTask<String, Void, Boolean> {

    private final MyHospitalActivity activity;

    LoadDoctorTask(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... args) {
        return activity.doctorLoader.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.handler.sendEmptyMessage(HomeHandler.MSG_LOADED);
    }
}
