/*
 * Passes the "done" tap to ImageGridActivity.finishWithResult, which decides what is returned.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** "Done" returns the chosen pictures. */
final class ImageGridDoneListener implements View.OnClickListener {

    private final ImageGridActivity activity;

    ImageGridDoneListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
