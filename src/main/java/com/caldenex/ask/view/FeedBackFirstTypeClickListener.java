package com.caldenex.ask.view;

/** The first type button of the feedback-type popup. */
final class FeedBackFirstTypeClickListener extends FeedBackTypeClickListener {

    FeedBackFirstTypeClickListener(SelectFeedBackPopupWindow popup) {
        super(popup);
    }
}
