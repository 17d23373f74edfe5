package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The list's end was reached: the next page loads (telephone doctors, or the user's consultations). */
final class LoadMoreListener implements CustomListView$OnLoadMoreListener {

    private PhoneDoctorActivity activity;
    private MyConsultListActivity consults;

    LoadMoreListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    LoadMoreListener(MyConsultListActivity activity) {
        this.consults = activity;
    }

    @Override
    public void onLoadMore() {
        if (consults != null) {
            if (consults.isLoading) return;
            consults.isLoading = true;
            consults.loadState = 1;
            new ConsultLoadMoreTask(consults).execute("");
            return;
        }
        activity.pageNumber++;
        new LoadDoctorsTask(activity).execute("");
    }
}
