/*
 * Each pull-to-refresh builds a new FeedBackLoadTask, since an AsyncTask instance can run only
 * once.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the feedback again. */
final class FeedBackRefreshListener implements CustomListView$OnRefreshListener {

    private final FeedBackActivity activity;

    FeedBackRefreshListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new FeedBackLoadTask(activity).execute("");
    }
}
