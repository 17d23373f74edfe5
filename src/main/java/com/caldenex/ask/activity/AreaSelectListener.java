package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectCityPopupWindow$onSelectAreaListener;

/** An area picked in the popup becomes the filter and the telephone doctors load again. */
final class AreaSelectListener implements SelectCityPopupWindow$onSelectAreaListener {

    private final PhoneDoctorActivity activity;

    AreaSelectListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(String city) {
        activity.areaButton.setText(city);
        if (!city.equals(activity.selectedArea)) {
            activity.selectedArea = city;
            activity.pageNumber = 0;
            activity.loadingView.setVisibility(View.VISIBLE);
            new LoadDoctorsTask(activity).execute("");
        }
    }
}
