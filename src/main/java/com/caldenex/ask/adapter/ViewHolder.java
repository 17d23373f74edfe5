package com.caldenex.ask.adapter;

import android.widget.ImageView;

/** The banner page's image, kept on the recycled page view. */
final class ViewHolder {
    ImageView imageView;
}
