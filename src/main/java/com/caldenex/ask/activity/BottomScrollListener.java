package com.caldenex.ask.activity;

import com.caldenex.ask.view.BottomScrollView;

/** Scrolling to the bottom of the drug's page loads its related questions, once. */
final class BottomScrollListener implements BottomScrollView.OnScrollToBottomListener {

    private final DrugDetailActivity activity;

    BottomScrollListener(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToBottom() {
        if (activity.pendingFlag || activity.drugModel.getName().equals("")) return;
        activity.pendingFlag = true;
        DrugDetailActivity.startRelatedLoad(activity);
    }
}
