/*
 * Fetches the nearby places in the background, then shows either the list or the error view on the
 * main thread. The loading view is hidden in both cases.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the hospitals or drugstores near the location and lists them; none found shows the error view. */
final class NearbyLoadTask extends AsyncTask<String, Void, Boolean> {

    private final NearByHospitalAndDrugstoreActivity activity;

    NearbyLoadTask(NearByHospitalAndDrugstoreActivity activity) {
        this.activity = activity;
    }

    /**
     * Re-reads the search type on each call; any value but "hospital" means drugstores.
     */
    private boolean hospitals() {
        return "hospital".equals(activity.searchType);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return hospitals() ? activity.hospitalQuery.load() : activity.drugstoreQuery.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        int count = hospitals() ? activity.hospitalQuery.getCount() : activity.drugstoreQuery.getCount();
        // A failed load and a successful but empty load both show the error view, told apart by
        // the status text. ok with count 0 says nothing was found nearby; not ok says loading
        // failed.
        if (!ok || count == 0) {
            activity.errorView.setVisibility(View.VISIBLE);
            activity.statusText.setText(ok ? "附近没有找到结果" : "加载失败");
            return;
        }
        activity.listView.setVisibility(View.VISIBLE);
        // The map button is enabled only once there are places to put on the map.
        activity.mapButton.setEnabled(true);
        activity.listAdapter.notifyDataSetChanged();
    }
}
