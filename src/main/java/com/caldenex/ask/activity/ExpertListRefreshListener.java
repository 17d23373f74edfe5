/*
 * Routes the expert-search list's refresh callback to a new ExpertLoadTask2, which rereads the
 * search box and ends the refresh state.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the experts again. */
final class ExpertListRefreshListener implements CustomListView$OnRefreshListener {

    private final FindExpertActivity activity;

    ExpertListRefreshListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new ExpertLoadTask2(activity).execute("");
    }
}
