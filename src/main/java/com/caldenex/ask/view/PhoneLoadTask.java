/*
 * Loads MyPhoneDoctorView's phone-doctor orders in the background, then updates its views on the
 * main thread. Only the load-more indicator is ended here. On failure the error view shows and
 * dataLoaded is left as it was. On success dataLoaded is set, the error view is reset, and the
 * empty view shows only when there are no orders.
 */
package com.caldenex.ask.view;

import android.os.AsyncTask;
import android.view.View;

/** Loads the user's telephone-doctor orders into the order view; a failure shows its error view. */
final class PhoneLoadTask extends AsyncTask<String, Void, Boolean> {

    private final MyPhoneDoctorView view;

    PhoneLoadTask(MyPhoneDoctorView view) {
        this.view = view;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return view.phoneDoctorData.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        view.loadTask = null;
        view.loadingView.setVisibility(View.GONE);
        view.listView.setEnabled(true);
        view.listView.onLoadMoreComplete();
        if (!ok) {
            view.errorView.showError();
            return;
        }
        // Set only after a successful load.
        view.dataLoaded = true;
        view.errorView.resetError();
        view.emptyView.setVisibility(view.phoneDoctorData.orders.isEmpty() ? View.VISIBLE : View.GONE);
        view.adapter.notifyDataSetChanged();
    }
}
