/*
 * Loads nearby hospitals or drugstores, chosen by the activity's poiType, on a background thread.
 * An empty or failed result hides the loading view, re-enables refresh and shows a toast.
 * Otherwise the list is stored, its first entry is selected, and the activity draws the map.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/** Loads the hospitals or drugstores around the located position and shows them on the map. */
final class PoiLoadTask extends AsyncTask<String, Void, Boolean> {

    private final MapHospitalOrDrugstoreActivity activity;

    PoiLoadTask(MapHospitalOrDrugstoreActivity activity) {
        this.activity = activity;
    }

    private boolean hospitals() {
        // Any poiType other than "hospital", null included, selects drugstores.
        return "hospital".equals(activity.poiType);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return hospitals() ? activity.hospitalLoader.load() : activity.drugstoreLoader.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // A null mapView means the map is no longer there, so the result is dropped.
        if (activity.mapView == null) return;
        java.util.List list = hospitals() ? activity.hospitalLoader.getList() : activity.drugstoreLoader.getList();
        // A successful load that returns no entries is reported as no results nearby rather than
        // as a failure.
        if (!ok || list == null || list.isEmpty()) {
            activity.loadingView.setVisibility(View.GONE);
            activity.refreshButton.setEnabled(true);
            Toast.makeText(activity, ok ? "附近没有找到结果" : "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.poiList = list;
        activity.selectedIndex = 0;
        MapHospitalOrDrugstoreActivity.showMap(activity);
    }
}
