package com.caldenex.ask.view;

/** The fourth type button of the feedback-type popup. */
final class FeedBackFourthTypeClickListener extends FeedBackTypeClickListener {

    FeedBackFourthTypeClickListener(SelectFeedBackPopupWindow popup) {
        super(popup);
    }
}
