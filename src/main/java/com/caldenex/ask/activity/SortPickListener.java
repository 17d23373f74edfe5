package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectSortingPopupWindow$OnSortingClickListener;

/** A sort order picked in the popup becomes the filter and the experts load again. */
final class SortPickListener implements SelectSortingPopupWindow$OnSortingClickListener {

    private final PlusExpertListActivity activity;

    SortPickListener(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortingClick(String sortItem, int which) {
        activity.sortButton.setText(sortItem);
        if (!sortItem.equals(activity.currentSort)) {
            activity.currentSort = sortItem;
            activity.loadingView.setVisibility(View.VISIBLE);
            new LoadExpertsTask(activity).execute("");
        }
    }
}
