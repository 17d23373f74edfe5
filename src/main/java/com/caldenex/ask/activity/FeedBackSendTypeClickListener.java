/*
 * Serves as both the type line's click listener and the popup's choice callback. onClick opens a
 * new SelectFeedBackPopupWindow at the bottom of the window with this object as its listener.
 * onLeiXingClick shows the chosen type and saves it under "leixing".
 */
package com.caldenex.ask.activity;

import android.view.Gravity;
import android.view.View;

import com.caldenex.ask.view.SelectFeedBackPopupWindow;
import com.caldenex.ask.view.SelectFeedBackPopupWindow$OnLeiXingClickListener;

/** The type line opens the feedback-type popup; the chosen type is shown and kept with the draft. */
final class FeedBackSendTypeClickListener implements View.OnClickListener, SelectFeedBackPopupWindow$OnLeiXingClickListener {

    private final FeedBackSendActivity activity;

    FeedBackSendTypeClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new popup is built on every tap; none is kept or reused.
        new SelectFeedBackPopupWindow(activity).setOnLeiXingClickListener(this)
                .showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onLeiXingClick(String leiXing) {
        activity.typeText.setText(leiXing);
        activity.prefs.edit().putString("leixing", leiXing).commit();
    }
}
