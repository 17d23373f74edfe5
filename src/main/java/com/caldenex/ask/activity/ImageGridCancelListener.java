package com.caldenex.ask.activity;

import android.view.View;

/** "Cancel" closes the picker without a result; onDestroy drops the choice. */
final class ImageGridCancelListener implements View.OnClickListener {

    private final ImageGridActivity activity;

    ImageGridCancelListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
