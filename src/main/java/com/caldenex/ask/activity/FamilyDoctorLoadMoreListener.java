package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The list's end was reached: the next page of family doctors loads. */
final class FamilyDoctorLoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorLoadMoreListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNumber++;
        new DoctorListTask(activity).execute("");
    }
}
