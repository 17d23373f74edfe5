/*
 * Shows the loading layout, then runs hospitalData.load() off the main thread. Afterwards it hides
 * both the loading and network layouts. On success it copies the loaded hospital into the
 * activity, calls showHospitalInfo and re-enables the buttons; on failure it only shows the error
 * layout.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the hospital's details and shows them; a failed load shows the error view. */
final class HospitalInfoTask extends AsyncTask<String, Void, Boolean> {

    private final HospitalOverallInformationActivity activity;

    HospitalInfoTask(HospitalOverallInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.hospitalData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingLayout.setVisibility(View.GONE);
        activity.networkLayout.setVisibility(View.GONE);
        // On a false result, hospital keeps its previous value and the buttons are not re-enabled.
        if (!ok) {
            activity.errorLayout.setVisibility(View.VISIBLE);
            return;
        }
        activity.hospital = activity.hospitalData.getHospital();
        activity.showHospitalInfo();
        activity.setButtonsEnabled(true);
    }
}
