/*
 * Each pull-to-refresh starts a new IntegralRecordTask, since an AsyncTask instance can run only
 * once.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the points history down loads it again. */
final class IntegralRecordRefreshListener implements CustomListView$OnRefreshListener {

    private final IntegralRecordActivity activity;

    IntegralRecordRefreshListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new IntegralRecordTask(activity).execute("");
    }
}
