/*
 * Serves as the pull-down listener for two screens. Each constructor sets exactly one of the two
 * fields and leaves the other null. onRefresh reloads whichever screen was given.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;
import com.caldenex.ask.view.ElasticScrollView$OnRefreshListener;

/**
 * Pulling down reloads a screen: the hospital home tab its banners and experts, the telephone
 * doctor list its doctors.
 */
final class RefreshListener implements ElasticScrollView$OnRefreshListener, CustomListView$OnRefreshListener {

    /**
     * Exactly one of these two fields is non-null, which is how onRefresh picks the branch.
     */
    private final MyHospitalActivity hospital;
    private final PhoneDoctorActivity phoneDoctors;

    RefreshListener(MyHospitalActivity activity) {
        hospital = activity;
        phoneDoctors = null;
    }

    RefreshListener(PhoneDoctorActivity activity) {
        hospital = null;
        phoneDoctors = activity;
    }

    @Override
    public void onRefresh() {
        if (hospital != null) {
            ((HomeHandler) hospital.handler).expect(2);
            // The handler was just told to expect two results, matching the two loads started
            // here.
            new LoadHospitalDataTask(hospital).execute("");
            new LoadDoctorTask(hospital).execute("");
        } else {
            new LoadDoctorsTask(phoneDoctors).execute("");
        }
    }
}
