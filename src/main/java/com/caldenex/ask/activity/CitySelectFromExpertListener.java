package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectCityPopupWindow$onSelectAreaListener;

/** A city picked in the area popup becomes the filter and the experts load again from the first page. */
final class CitySelectFromExpertListener implements SelectCityPopupWindow$onSelectAreaListener {

    private final FindExpertFromExpertActivity activity;

    CitySelectFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(String city) {
        activity.cityButton.setText(city);
        if (!city.equals(activity.cityName)) {
            activity.cityName = city;
            activity.pageNo = 0;
            activity.loadingView.setVisibility(View.VISIBLE);
            new ExpertFromExpertLoadTask(activity).execute("");
        }
    }
}
