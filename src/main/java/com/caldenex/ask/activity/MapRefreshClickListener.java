package com.caldenex.ask.activity;

import android.view.View;

/** The refresh button locates again, which loads the places around the new position. */
final class MapRefreshClickListener implements View.OnClickListener {

    private final MapHospitalOrDrugstoreActivity activity;

    MapRefreshClickListener(MapHospitalOrDrugstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.refreshButton.setEnabled(false);
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.poiList = new java.util.ArrayList();
        activity.locationClient.start();
    }
}
