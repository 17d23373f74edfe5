/*
 * Handles a city chosen in the popup of PlusExpertListActivity. The button always shows the
 * choice, but only a different city updates cityName and areaParam, shows the loading view and
 * starts a LoadExpertsTask.
 */
package com.caldenex.ask.activity;

import android.view.View;

import com.caldenex.ask.view.SelectCityPopupWindow$onSelectAreaListener;

/** A city picked in the popup becomes the filter and the experts load again. */
final class CityPickListener implements SelectCityPopupWindow$onSelectAreaListener {

    private final PlusExpertListActivity activity;

    CityPickListener(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(String city) {
        activity.cityButton.setText(city);
        // Picking the current city again changes only the label and does not reload.
        if (!city.equals(activity.cityName)) {
            activity.cityName = city;
            activity.areaParam = city;
            activity.loadingView.setVisibility(View.VISIBLE);
            new LoadExpertsTask(activity).execute("");
        }
    }
}
