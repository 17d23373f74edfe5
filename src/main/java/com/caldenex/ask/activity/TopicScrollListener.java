package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.BottomScrollView;

/** Scrolled to the bottom: the topics load unless a load runs or everything is there. */
final class TopicScrollListener implements BottomScrollView.OnScrollToBottomListener {

    private final PreviousClinicActivity activity;

    TopicScrollListener(PreviousClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToBottom() {
        if (!activity.loadingMore && activity.loadMoreView.getVisibility() == View.VISIBLE) {
            activity.loadingMore = true;
            PreviousClinicActivity.loadMore(activity);
        }
    }
}
