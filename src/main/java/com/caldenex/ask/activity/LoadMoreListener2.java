package com.caldenex.ask.activity;

import android.os.AsyncTask;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The end of the appointment list: they load again unless a load runs. */
final class LoadMoreListener2 implements CustomListView$OnLoadMoreListener {

    private final MyPlusListActivity activity;

    LoadMoreListener2(MyPlusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        if (activity.loadTask != null && activity.loadTask.getStatus() == AsyncTask.Status.RUNNING) return;
        activity.loadTask = new PlusListLoadTask(activity);
        activity.loadTask.execute("");
    }
}
