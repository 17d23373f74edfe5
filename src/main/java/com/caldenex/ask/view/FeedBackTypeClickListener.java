package com.caldenex.ask.view;

import android.view.View;
import android.widget.Button;

/** A type button of the feedback-type popup: hands its text to the popup's listener and closes the popup. */
class FeedBackTypeClickListener implements View.OnClickListener {

    final SelectFeedBackPopupWindow popup;

    FeedBackTypeClickListener(SelectFeedBackPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
        if (popup.listener != null && v instanceof Button) {
            popup.listener.onLeiXingClick(((Button) v).getText().toString());
        }
    }
}
