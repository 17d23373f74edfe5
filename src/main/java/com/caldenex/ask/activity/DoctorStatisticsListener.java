package com.caldenex.ask.activity;

import com.caldenex.ask.view.MyHomeDocotrView$OnStatisticsListener;

/** Notes how many family doctors the user has, for the page's statistics. */
final class DoctorStatisticsListener implements MyHomeDocotrView$OnStatisticsListener {

    private final MyDoctorActivity activity;

    DoctorStatisticsListener(MyDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatistics(String order) {
        activity.statSuffix += "&家庭医生=" + order;
    }
}
