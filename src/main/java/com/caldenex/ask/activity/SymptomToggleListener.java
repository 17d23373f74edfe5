package com.caldenex.ask.activity;

import android.view.View;

/** Opens or folds the disease's symptoms section (folded: its first three lines). */
final class SymptomToggleListener implements View.OnClickListener {

    private final NewDiseaseDetailItemActivity activity;

    SymptomToggleListener(NewDiseaseDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.symptomExpanded = !activity.symptomExpanded;
        activity.symptomView.setMaxLines(activity.symptomExpanded ? Integer.MAX_VALUE : 3);
        activity.symptomArrow.setSelected(activity.symptomExpanded);
    }
}
