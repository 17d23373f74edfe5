package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the recommended experts again. */
final class ExpertRefreshListener implements CustomListView$OnRefreshListener {

    private final RecommendExpertListActivity activity;

    ExpertRefreshListener(RecommendExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        new ExpertLoadTask3(activity).execute("");
    }
}
