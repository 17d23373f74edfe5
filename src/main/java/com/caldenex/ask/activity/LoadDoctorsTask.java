/*
 * Loads the telephone doctors and then ends both the pull-to-refresh and the load-more state on
 * the list, whichever of them started the task. Success shows the list, and the hint when the list
 * is empty; failure shows the refresh view.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the telephone doctors and shows them, or the refresh link when the load fails. */
final class LoadDoctorsTask extends AsyncTask<String, Void, Boolean> {

    private final PhoneDoctorActivity activity;

    LoadDoctorsTask(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.dataSource.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        activity.listView.onLoadMoreComplete();
        // lastLoadTime is stamped on every attempt, while lastRefreshTime receives that stamp only
        // when the load succeeded.
        activity.lastLoadTime = System.currentTimeMillis();
        activity.refreshView.setVisibility(ok ? View.GONE : View.VISIBLE);
        activity.listContainer.setVisibility(ok ? View.VISIBLE : View.GONE);
        // The hint needs both a successful load and zero doctors; a failed load shows the refresh
        // view instead.
        activity.hintText.setVisibility(ok && activity.dataSource.getCount() == 0 ? View.VISIBLE : View.GONE);
        if (ok) {
            activity.lastRefreshTime = activity.lastLoadTime;
            activity.doctorAdapter.notifyDataSetChanged();
        }
    }
}
