package com.caldenex.ask.view;

/** The fifth type button of the feedback-type popup. */
final class FeedBackFifthTypeClickListener extends FeedBackTypeClickListener {

    FeedBackFifthTypeClickListener(SelectFeedBackPopupWindow popup) {
        super(popup);
    }
}
