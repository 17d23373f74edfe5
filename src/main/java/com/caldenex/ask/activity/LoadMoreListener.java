package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnLoadMoreListener;

/** The list's end was reached: the next page loads (telephone doctors, or the user's consultations; the drug search has one page). */
final class LoadMoreListener implements CustomListView$OnLoadMoreListener {

    private PhoneDoctorActivity activity;
    private MyConsultListActivity consults;
    private DrugsKeywordActivity drugs;

    LoadMoreListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    LoadMoreListener(MyConsultListActivity activity) {
        this.consults = activity;
    }

    LoadMoreListener(DrugsKeywordActivity activity) {
        this.drugs = activity;
    }

    @Override
    public void onLoadMore() {
        if (drugs != null) {
            // The drug search answers in one page: nothing more to load.
            drugs.resultList.onLoadMoreComplete();
            return;
        }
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
