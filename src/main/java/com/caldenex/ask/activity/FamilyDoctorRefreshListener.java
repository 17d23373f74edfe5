package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the family doctors again from the first page. */
final class FamilyDoctorRefreshListener implements CustomListView$OnRefreshListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorRefreshListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.pageNumber = 0;
        activity.updateSortMode();
        new DoctorListTask(activity).execute("");
    }
}
