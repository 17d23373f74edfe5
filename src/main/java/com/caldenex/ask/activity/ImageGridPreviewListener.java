/*
 * Opens ScalingActicity with the first key of SelectedImages.selectedMap as fileName, and does
 * nothing when no picture is chosen.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

import com.caldenex.selectPhoto.Util.SelectedImages;

/** "Preview" shows the first chosen picture full size. */
final class ImageGridPreviewListener implements View.OnClickListener {

    private final ImageGridActivity activity;

    ImageGridPreviewListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (SelectedImages.selectedMap.isEmpty()) return;
        Intent intent = new Intent(activity, ScalingActicity.class);
        // Which key counts as first depends on the map's iteration order.
        intent.putExtra("fileName", SelectedImages.selectedMap.keySet().iterator().next());
        activity.startActivity(intent);
    }
}
