package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.BottomScrollView;

/** Scrolled to the bottom: more similar questions load, unless a load runs. */
final class ScrollBottomListener implements BottomScrollView.OnScrollToBottomListener {

    private final AskSucceedActivity activity;

    ScrollBottomListener(AskSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollToBottom() {
        if (activity.footerProgress.getVisibility() == View.VISIBLE || activity.questionData.getCount() == 0) return;
        AskSucceedActivity.loadMore(activity);
    }
}
