/*
 * Runs PayOrderRequest.load() for MyNoPayOrderView in the background. On the main thread it then
 * resets the view's loading state, spinner and list indicators. On failure the old orders stay and
 * the error view shows. On success view.orders is replaced, and the empty view and add button
 * appear only when the list is empty.
 */
package com.caldenex.ask.view;

import android.os.AsyncTask;
import android.view.View;

/** Loads the user's unpaid orders ("more": again for more) and lists them, or shows the error view. */
final class NoPayLoadTask extends AsyncTask<String, Void, Boolean> {

    private final MyNoPayOrderView view;

    NoPayLoadTask(MyNoPayOrderView view) {
        this.view = view;
        // The flag is raised when the task is built, before execute() is called.
        view.loading = true;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return view.request.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        view.loading = false;
        view.loadTask = null;
        view.loadingView.setVisibility(View.GONE);
        view.listView.setEnabled(true);
        view.listView.onRefreshComplete();
        view.listView.onLoadMoreComplete();
        if (!ok) {
            view.errorView.resetError();
            view.errorView.showError();
            return;
        }
        view.orders = view.request.getOrders();
        // The adapter is attached on the first successful load if none is set yet.
        if (view.listView.getAdapter() == null) view.listView.setAdapterAndUpdateTime(view.adapter);
        view.adapter.notifyDataSetChanged();
        view.emptyView.setVisibility(view.orders.isEmpty() ? View.VISIBLE : View.GONE);
        view.addButton.setVisibility(view.orders.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
