package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the earlier clinics again. */
final class YiZhenListRefreshListener implements CustomListView$OnRefreshListener {

    private final YiZhenListActivity activity;

    YiZhenListRefreshListener(YiZhenListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refresh();
    }
}
