package com.caldenex.ask.activity;

import android.view.View;

/** Confirming the delete dialog removes the picture on show. */
final class DeleteConfirmListener implements View.OnClickListener {

    private final UploadImageActivity activity;

    DeleteConfirmListener(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.deleteDialog.dismiss();
        activity.deleteCurrentPhoto();
    }
}
