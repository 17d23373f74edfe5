/*
 * Updates the picker's controls from the count the selection source passes in. A count of zero
 * hides the badge, disables preview and turns preview and done gray. Any other count shows it in
 * the badge, enables preview and turns both white.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.selectPhoto.adapter.SelectionListener;

/** Keeps the count badge, "done" and "preview" in step with how many pictures are chosen. */
final class ImageGridSelectionListener implements SelectionListener {

    private final ImageGridActivity activity;

    ImageGridSelectionListener(ImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(int count) {
        if (count == 0) {
            activity.countView.setVisibility(View.GONE);
            activity.previewButton.setEnabled(false);
            activity.previewButton.setTextColor(activity.getResources().getColor(R.color.text_gray));
            // Done is never disabled here, only recoloured, so its click still reaches the done
            // listener at zero.
            activity.doneButton.setTextColor(activity.getResources().getColor(R.color.text_gray));
        } else {
            activity.countView.setVisibility(View.VISIBLE);
            activity.countView.setText(String.valueOf(count));
            activity.previewButton.setEnabled(true);
            activity.previewButton.setTextColor(activity.getResources().getColor(R.color.text_white));
            activity.doneButton.setTextColor(activity.getResources().getColor(R.color.text_white));
        }
    }
}
