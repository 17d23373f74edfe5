package com.caldenex.component.uimodules.photoPicker.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.PhotoView;

/** Photo that can be pinched and double-tapped to zoom (PhotoView). */
public class PPZoomImageView extends PhotoView {

    public PPZoomImageView(Context context) {
        super(context);
    }

    public PPZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
