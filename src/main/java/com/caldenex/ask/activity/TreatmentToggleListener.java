/*
 * Each click flips the screen's treatmentExpanded flag. The treatment text then shows in full or
 * is cut to three lines, and the arrow is marked selected while the text is open.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** Opens or folds the disease's treatment section (folded: its first three lines). */
final class TreatmentToggleListener implements View.OnClickListener {

    private final NewDiseaseDetailItemActivity activity;

    TreatmentToggleListener(NewDiseaseDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.treatmentExpanded = !activity.treatmentExpanded;
        activity.treatmentView.setMaxLines(activity.treatmentExpanded ? Integer.MAX_VALUE : 3);
        activity.treatmentArrow.setSelected(activity.treatmentExpanded);
    }
}
