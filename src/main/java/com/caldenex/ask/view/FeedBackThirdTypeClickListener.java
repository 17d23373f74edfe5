package com.caldenex.ask.view;

/** The third type button of the feedback-type popup. */
final class FeedBackThirdTypeClickListener extends FeedBackTypeClickListener {

    FeedBackThirdTypeClickListener(SelectFeedBackPopupWindow popup) {
        super(popup);
    }
}
