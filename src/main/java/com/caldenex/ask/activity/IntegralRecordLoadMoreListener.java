package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The points history comes in one page, so reaching its end has nothing more to load. */
final class IntegralRecordLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final IntegralRecordActivity activity;

    IntegralRecordLoadMoreListener(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.listView.onLoadMoreComplete();
    }
}
