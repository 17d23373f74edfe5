package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectCityPopupWindow$onSelectAreaListener;

/** A city picked in the area popup becomes the filter and the experts load again. */
final class CitySelectListener implements SelectCityPopupWindow$onSelectAreaListener {

    private final FindExpertActivity activity;

    CitySelectListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(String city) {
        activity.cityButton.setText(city);
        if (!city.equals(activity.cityName)) {
            activity.cityName = city;
            activity.loadingView.setVisibility(View.VISIBLE);
            new ExpertLoadTask2(activity).execute("");
        }
    }
}
