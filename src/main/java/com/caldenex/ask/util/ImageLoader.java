package com.caldenex.ask.util;

import android.app.Activity;
import android.view.View;

/** Shows the header or hint image with the given id, which layouts keep hidden until a screen asks. */
public class ImageLoader {
    public ImageLoader(Activity activity, int viewId) {
        View v = activity.findViewById(viewId);
        if (v != null) v.setVisibility(View.VISIBLE);
    }
}
