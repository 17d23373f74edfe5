/*
 * Shows the loading view, fetches the answering doctor's details off the UI thread, then switches
 * between the content and retry views. On success it fills in the name, title, hospital,
 * department and introduction, and loads the photo through the activity's image loader and display
 * options.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the doctor who answered and shows who they are; a failed load shows the retry view. */
final class DoctorDetailTask extends AsyncTask<String, Void, Boolean> {

    private final AskDoctorDetailActivity activity;

    DoctorDetailTask(AskDoctorDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.dataLoader.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        // The retry and content views are toggled together, so exactly one of them is visible
        // after each load.
        activity.retryView.setVisibility(ok ? View.GONE : View.VISIBLE);
        activity.contentLayout.setVisibility(ok ? View.VISIBLE : View.GONE);
        if (!ok) {
            // The error view is shown on failure and reset on success, so it reflects only the
            // latest attempt.
            activity.errorView.showError();
            return;
        }
        activity.errorView.resetError();
        activity.nameView.setText(activity.dataLoader.getName());
        activity.titleView.setText(activity.dataLoader.getTitle());
        activity.hospitalView.setText(activity.dataLoader.getHospital());
        activity.departmentView.setText(activity.dataLoader.getDepartment());
        activity.introView.setText(activity.dataLoader.getIntroduction());
        activity.imageLoader.displayImage(activity.dataLoader.getPhotoUrl(), activity.avatarView,
                activity.displayOptions);
    }
}
