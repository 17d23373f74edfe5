/*
 * Opens the map screen with the search type under "type" and the current list of places under
 * "resource".
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/** The map button shows the listed hospitals or drugstores on the map. */
final class NearbyRefreshListener implements View.OnClickListener {

    private final NearByHospitalAndDrugstoreActivity activity;

    NearbyRefreshListener(NearByHospitalAndDrugstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean hospitals = "hospital".equals(activity.searchType);
        Intent intent = new Intent(activity, MapHospitalOrDrugstoreActivity.class);
        intent.putExtra("type", activity.searchType);
        // Copying into a new ArrayList gives the extra a concrete serializable list, whatever list
        // type getList returns, and hands the map a snapshot rather than the live list.
        intent.putExtra("resource", new ArrayList(hospitals ? activity.hospitalQuery.getList()
                : activity.drugstoreQuery.getList()));
        activity.startActivity(intent);
    }
}
