/*
 * Runs FindExpertActivity's search. The query is captured on the main thread, the hot words and
 * experts load in the background, and the result chooses between the list, empty and error views.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the expert search's hot words and experts, then shows the list, the empty view or the error view. */
final class ExpertLoadTask2 extends AsyncTask<String, Void, Boolean> {

    private final FindExpertActivity activity;
    private String query;

    ExpertLoadTask2(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        // The query is read in onPreExecute so the view is touched on the main thread; trimming
        // turns "  heart " into "heart".
        query = activity.searchInput.getText().toString().trim();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // Hot words load first and their outcome is ignored. Success comes from the expert search,
        // run with the city, department and sort choices.
        activity.hotWordData.load();
        return activity.expertData.load(query, activity.cityName,
                activity.departmentName, activity.sortType);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        activity.expertListView.onRefreshComplete();
        if (!ok) {
            activity.resultView.setVisibility(View.GONE);
            activity.serverErrorView.showError();
            return;
        }
        activity.serverErrorView.resetError();
        boolean empty = activity.expertData.getCount() == 0;
        activity.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        activity.resultView.setVisibility(empty ? View.GONE : View.VISIBLE);
        activity.expertAdapter.notifyDataSetChanged();
    }
}
