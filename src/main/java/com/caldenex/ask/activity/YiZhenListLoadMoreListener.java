package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The list's end was reached: the next page of earlier clinics loads. */
final class YiZhenListLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final YiZhenListActivity activity;

    YiZhenListLoadMoreListener(YiZhenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.loadMore();
    }
}
