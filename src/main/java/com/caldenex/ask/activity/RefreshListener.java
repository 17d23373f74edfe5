package com.caldenex.ask.activity;

import com.caldenex.ask.view.ElasticScrollView$OnRefreshListener;

/** Pulling the hospital home tab down reloads its banners and experts. */
final class RefreshListener implements ElasticScrollView$OnRefreshListener {

    private final MyHospitalActivity activity;

    RefreshListener(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        ((HomeHandler) activity.handler).expect(2);
        new LoadHospitalDataTask(activity).execute("");
        new LoadDoctorTask(activity).execute("");
    }
}
