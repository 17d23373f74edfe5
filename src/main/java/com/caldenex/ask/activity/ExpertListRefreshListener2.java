/*
 * Routes PlusExpertListActivity's list refresh callback to a new LoadExpertsTask, the same task
 * that dismissing the guide picture starts. A fresh task is made per pull.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the experts again. */
final class ExpertListRefreshListener2 implements CustomListView$OnRefreshListener {

    private final PlusExpertListActivity activity;

    ExpertListRefreshListener2(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new LoadExpertsTask(activity).execute("");
    }
}
