/*
 * Serves two pages with one task. The constructor used decides whether ExpertActivity's
 * doctorModel or DesignationExpertListActivity's doctorSource loads, and onPostExecute updates
 * that page's own views.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads a hospital's or a department's experts; shows them, the empty view, or the error view. */
final class ExpertLoadTask extends AsyncTask<String, Void, Boolean> {

    private DesignationExpertListActivity activity;
    private ExpertActivity hospital;

    ExpertLoadTask(DesignationExpertListActivity activity) {
        this.activity = activity;
    }

    ExpertLoadTask(ExpertActivity activity) {
        this.hospital = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Only one field is set by either constructor, so the hospital check alone picks the
        // source.
        return hospital != null ? hospital.doctorModel.load() : activity.doctorSource.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (hospital != null) {
            hospital.progressView.setVisibility(View.GONE);
            hospital.doctorList.onRefreshComplete();
            // On the hospital page, the refresh button appears only on failure, together with the
            // error view; no empty view is touched here.
            hospital.refreshButton.setVisibility(ok ? View.GONE : View.VISIBLE);
            if (!ok) {
                hospital.serverErrorView.showError();
                return;
            }
            hospital.serverErrorView.resetError();
            hospital.doctorAdapter.notifyDataSetChanged();
            return;
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.listView.onRefreshComplete();
        if (!ok) {
            activity.retryView.setVisibility(View.VISIBLE);
            activity.errorView.showError();
            return;
        }
        activity.retryView.setVisibility(View.GONE);
        activity.errorView.resetError();
        // On the department page, a zero count shows emptyView and any other count hides it; the
        // adapter then redraws from doctorSource.
        boolean empty = activity.doctorSource.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.expertAdapter.notifyDataSetChanged();
    }
}
