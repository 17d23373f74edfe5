package com.caldenex.ask.activity;

import android.view.View;

/** The "at most N pictures" hint is acknowledged; the dialog closes. */
final class ImageGridLimitDialogListener implements View.OnClickListener {

    private final ImageGridActivity activity;

    ImageGridLimitDialogListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tipDialog.dismiss();
    }
}
