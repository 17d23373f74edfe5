/*
 * Runs familyDoctorData.load() off the main thread and then updates MyHomeDocotrView on it: the
 * loading view, the list's enabled state and its load-more state are reset in every case, then
 * either the error view shows or the orders, the empty view and the count are refreshed.
 */
package com.caldenex.ask.view;

import android.os.AsyncTask;
import android.view.View;

/** Loads the user's family-doctor orders into the order view; a failure shows its error view. */
final class HomeLoadTask extends AsyncTask<String, Void, Boolean> {

    private final MyHomeDocotrView view;

    HomeLoadTask(MyHomeDocotrView view) {
        this.view = view;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return view.familyDoctorData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        view.loadTask = null;
        view.loadingView.setVisibility(View.GONE);
        view.listView.setEnabled(true);
        view.listView.onLoadMoreComplete();
        // On failure the list keeps the orders it showed before, and markDataLoaded is not called.
        if (!ok) {
            view.errorView.showError();
            return;
        }
        MyHomeDocotrView.markDataLoaded(view);
        view.errorView.resetError();
        int count = view.familyDoctorData.orders.size();
        view.emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        view.adapter.notifyDataSetChanged();
        // The count is the number of orders now held, e.g. "3", or "0" while the empty view shows.
        if (view.statisticsListener != null) view.statisticsListener.onStatistics(String.valueOf(count));
    }
}
