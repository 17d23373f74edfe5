package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the experts again from the first page. */
final class ExpertListRefreshFromExpertListener implements CustomListView$OnRefreshListener {

    private final FindExpertFromExpertActivity activity;

    ExpertListRefreshFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNo = 0;
        new ExpertFromExpertLoadTask(activity).execute("");
    }
}
