package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectSortingPopupWindow$OnSortingClickListener;

/** A sort order picked in the popup becomes the filter and the experts load again from the first page. */
final class SortSelectFromExpertListener implements SelectSortingPopupWindow$OnSortingClickListener {

    private final FindExpertFromExpertActivity activity;

    SortSelectFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSortingClick(String sortItem, int which) {
        activity.sortButton.setText(sortItem);
        if (!sortItem.equals(activity.sortType)) {
            activity.sortType = sortItem;
            activity.pageNo = 0;
            activity.loadingView.setVisibility(View.VISIBLE);
            new ExpertFromExpertLoadTask(activity).execute("");
        }
    }
}
