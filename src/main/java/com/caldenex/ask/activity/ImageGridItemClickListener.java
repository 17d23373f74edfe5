/*
 * Passes the tapped position to imageAdapter.toggle, which flips that picture between chosen and
 * not chosen. The row id is not used.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped picture is chosen or un-chosen. */
final class ImageGridItemClickListener implements AdapterView.OnItemClickListener {

    private final ImageGridActivity activity;

    ImageGridItemClickListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.imageAdapter.toggle(position);
    }
}
