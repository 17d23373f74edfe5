/*
 * Applies a picked sort order to one of two screens; whichever constructor ran sets its field, and
 * the phone-doctor field is checked first. The picked label always becomes the button text, but a
 * reload starts only when the order differs from the current one. The phone-doctor path resets its
 * page number to 0 before LoadDoctorsTask runs; the expert path starts ExpertLoadTask2 without
 * touching paging.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectSortingPopupWindow$OnSortingClickListener;

/** A sort order picked in the popup becomes the filter and the list loads again. */
final class SortSelectListener implements SelectSortingPopupWindow$OnSortingClickListener {

    private FindExpertActivity activity;
    private PhoneDoctorActivity phoneActivity;

    SortSelectListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    SortSelectListener(PhoneDoctorActivity activity) {
        this.phoneActivity = activity;
    }

    @Override
    public void onSortingClick(String sortItem, int which) {
        // A null phoneActivity means the FindExpertActivity constructor was used.
        if (phoneActivity != null) {
            phoneActivity.priceButton.setText(sortItem);
            if (!sortItem.equals(phoneActivity.currentSorting)) {
                phoneActivity.currentSorting = sortItem;
                phoneActivity.pageNumber = 0;
                phoneActivity.loadingView.setVisibility(View.VISIBLE);
                new LoadDoctorsTask(phoneActivity).execute("");
            }
            return;
        }
        activity.sortButton.setText(sortItem);
        if (!sortItem.equals(activity.sortType)) {
            activity.sortType = sortItem;
            activity.loadingView.setVisibility(View.VISIBLE);
            new ExpertLoadTask2(activity).execute("");
        }
    }
}
