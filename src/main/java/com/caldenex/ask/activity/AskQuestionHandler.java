/*
 * Runs on the main looper, so it may touch views. Message 1 refreshes the photo picker and shows
 * the photo row only while at least one photo is picked; other messages, or a missing picker, are
 * ignored.
 */
package com.caldenex.ask.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.caldenex.ask.view.SelectPhotoView;

/** Message 1: the picked photos changed; the photo row is shown while photos are picked. */
final class AskQuestionHandler extends Handler {

    private final AskQuestionActivity activity;

    AskQuestionHandler(AskQuestionActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1 || activity.selectPhotoView == null) return;
        activity.selectPhotoView.refresh();
        boolean any = SelectPhotoView.getSelectedPhotos().size() > 0;
        activity.addPhotoLayout.setVisibility(any ? View.VISIBLE : View.GONE);
    }
}
