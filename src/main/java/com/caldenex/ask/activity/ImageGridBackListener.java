package com.caldenex.ask.activity;

import android.view.View;

/** The title's back button acts as the back key. */
final class ImageGridBackListener implements View.OnClickListener {

    private final ImageGridActivity activity;

    ImageGridBackListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
