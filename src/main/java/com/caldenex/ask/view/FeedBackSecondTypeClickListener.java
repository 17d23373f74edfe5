package com.caldenex.ask.view;

/** The second type button of the feedback-type popup. */
final class FeedBackSecondTypeClickListener extends FeedBackTypeClickListener {

    FeedBackSecondTypeClickListener(SelectFeedBackPopupWindow popup) {
        super(popup);
    }
}
