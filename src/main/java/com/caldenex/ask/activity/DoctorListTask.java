/*
 * Fetches the family doctor list off the UI thread, then ends the list's refresh and load-more
 * states. It then shows either the refresh button with the error view, the empty view, or the
 * list.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the family doctors and shows them, the "none found" view, or the error view. */
final class DoctorListTask extends AsyncTask<String, Void, Boolean> {

    private final FamilyDoctorActivtiy activity;

    DoctorListTask(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.doctorDataManager.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        // Both completion calls run whether or not the load worked, so the list does not stay
        // stuck in a loading state.
        activity.doctorList.onRefreshComplete();
        activity.doctorList.onLoadMoreComplete();
        if (!ok) {
            activity.refreshButton.setVisibility(View.VISIBLE);
            activity.serverError.showError();
            return;
        }
        activity.refreshButton.setVisibility(View.GONE);
        activity.serverError.resetError();
        // A count of zero hides the list and shows the empty view instead.
        boolean empty = activity.doctorDataManager.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.doctorList.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.doctorAdapter.notifyDataSetChanged();
    }
}
