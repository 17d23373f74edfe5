package com.caldenex.ask.view;

/** The sixth type button of the feedback-type popup. */
final class FeedBackSixthTypeClickListener extends FeedBackTypeClickListener {

    FeedBackSixthTypeClickListener(SelectFeedBackPopupWindow popup) {
        super(popup);
    }
}
