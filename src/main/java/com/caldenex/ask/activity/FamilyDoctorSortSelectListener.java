package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectSortingPopupWindow$OnSortingClickListener;

/** A sort order picked in the popup goes on the button and the doctors load again. */
final class FamilyDoctorSortSelectListener implements SelectSortingPopupWindow$OnSortingClickListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorSortSelectListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onSortingClick(String sortItem, int which) {
        activity.sortButton.setText(sortItem);
        activity.selectedSort = sortItem;
        activity.pageNumber = 0;
        activity.retry();
    }
}
