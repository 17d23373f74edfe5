package com.caldenex.ask.view;

import android.view.View;

/** Cancel closes the feedback-type popup without a choice. */
final class FeedBackCancelClickListener implements View.OnClickListener {

    private final SelectFeedBackPopupWindow popup;

    FeedBackCancelClickListener(SelectFeedBackPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
