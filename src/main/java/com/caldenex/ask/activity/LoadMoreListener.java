package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The list's end was reached: the next page of telephone doctors loads. */
final class LoadMoreListener implements CustomListView$OnLoadMoreListener {

    private final PhoneDoctorActivity activity;

    LoadMoreListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        activity.pageNumber++;
        new LoadDoctorsTask(activity).execute("");
    }
}
