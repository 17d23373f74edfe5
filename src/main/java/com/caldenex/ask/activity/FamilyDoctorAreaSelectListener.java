package com.caldenex.ask.activity;

import com.caldenex.ask.view.SelectSortingPopupWindow$OnSortingClickListener;

/** An area picked in the popup goes on the button and the doctors load again. */
final class FamilyDoctorAreaSelectListener implements SelectSortingPopupWindow$OnSortingClickListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorAreaSelectListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSortingClick(String sortItem, int which) {
        activity.areaButton.setText(sortItem);
        activity.selectedArea = sortItem;
        activity.pageNumber = 0;
        activity.retry();
    }
}
