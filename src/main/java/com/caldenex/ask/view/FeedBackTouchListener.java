package com.caldenex.ask.view;

import android.view.MotionEvent;
import android.view.View;

/** A touch on the dimmed area around the type buttons closes the feedback-type popup. */
final class FeedBackTouchListener implements View.OnTouchListener {

    private final SelectFeedBackPopupWindow popup;

    FeedBackTouchListener(SelectFeedBackPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            popup.dismiss();
        }
        return true;
    }
}
