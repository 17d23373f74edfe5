package com.caldenex.component.datarequest.imageloader;

import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/** Shows avatars cropped to a circle with a thin border of the given width (px) and colour. */
public class RoundedDisplayer extends CircleBitmapDisplayer {

    public RoundedDisplayer(int strokeWidth, int strokeColor) {
        super(strokeColor, strokeWidth);
    }
}
