package com.caldenex.ask.activity;

import android.view.View;

/** Opens or folds the disease's summary section (folded: its first three lines). */
final class SummaryToggleListener implements View.OnClickListener {

    private final NewDiseaseDetailItemActivity activity;

    SummaryToggleListener(NewDiseaseDetailItemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.summaryExpanded = !activity.summaryExpanded;
        activity.summaryView.setMaxLines(activity.summaryExpanded ? Integer.MAX_VALUE : 3);
        activity.summaryArrow.setSelected(activity.summaryExpanded);
    }
}
