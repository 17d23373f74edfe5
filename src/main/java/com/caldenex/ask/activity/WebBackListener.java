package com.caldenex.ask.activity;

import android.view.View;

/** The back button of a pushed page leaves it the way the back key does. */
final class WebBackListener implements View.OnClickListener {

    private final TuiSongUrlDetails activity;

    WebBackListener(TuiSongUrlDetails activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishToHome();
    }
}
