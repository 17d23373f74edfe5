package com.caldenex.ask.activity;

import android.app.Activity;
import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/** A tap on the enlarged picture closes the viewer the way the back key does. */
final class UploadImageTapListener implements PhotoViewAttacher.OnPhotoTapListener {

    private final UploadImageFragment2 fragment;

    UploadImageTapListener(UploadImageFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
