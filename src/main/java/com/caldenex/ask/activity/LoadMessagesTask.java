/*
 * Loads a consultation's messages, then restores the refresh controls and shows the message list,
 * the empty view, or the reload view.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads a consultation's messages and shows them, the empty view, or the reload view. */
class LoadMessagesTask extends AsyncTask<String, Void, Boolean> {

    final MyConsultDetailActivity activity;

    LoadMessagesTask(MyConsultDetailActivity activity) {
        this.activity = activity;
        // The task registers itself as the activity's current load task as soon as it is built.
        activity.loadTask = this;
    }

    @Override
    protected void onPreExecute() {
        activity.reloadView.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.dataSource.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        // The refresh button and icon come back whether or not the load worked.
        activity.refreshButton.setEnabled(true);
        activity.refreshIcon.setVisibility(View.VISIBLE);
        if (!ok) {
            activity.reloadView.setVisibility(View.VISIBLE);
            return;
        }
        int count = activity.dataSource.getCount();
        activity.emptyView.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        activity.chatAdapter.setItemCount(count);
        // The item count is set before the adapter is attached again, so the list rebuilds with
        // the new size.
        activity.listView.setAdapter(activity.chatAdapter);
        // Scrolls to the last message: with 5 messages the selection is 4. With none, the list is
        // left where it is.
        if (count > 0) activity.listView.setSelection(count - 1);
    }
}
