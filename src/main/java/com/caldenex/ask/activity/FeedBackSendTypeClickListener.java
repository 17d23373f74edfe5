package com.caldenex.ask.activity;

import com.caldenex.ask.view.SelectFeedBackPopupWindow;
import com.caldenex.ask.view.SelectFeedBackPopupWindow$OnLeiXingClickListener;

import android.view.View;

/** The type label opens the list of feedback types; the picked one is shown and kept. */
final class FeedBackSendTypeClickListener implements View.OnClickListener, SelectFeedBackPopupWindow$OnLeiXingClickListener {

    private final FeedBackSendActivity activity;

    FeedBackSendTypeClickListener(FeedBackSendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new SelectFeedBackPopupWindow(activity).setOnLeiXingClickListener(this).showAsDropDown(v);
    }

    @Override
    public void onLeiXingClick(String leiXing) {
        activity.typeText.setText(leiXing);
        activity.prefs.edit().putString("leixing", leiXing).commit();
    }
}
