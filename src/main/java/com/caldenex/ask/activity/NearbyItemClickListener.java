/*
 * Opens the details screen for a tapped row of the nearby list, taking the row from the query that
 * matches the screen's search type.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.doc.model.Hospital;

/** A tapped hospital or drugstore opens its details (phone, address, description). */
final class NearbyItemClickListener implements AdapterView.OnItemClickListener {

    private final NearByHospitalAndDrugstoreActivity activity;

    NearbyItemClickListener(NearByHospitalAndDrugstoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the exact value "hospital" picks the hospital query; any other type reads the
        // drugstore query at the same position.
        Hospital h = "hospital".equals(activity.searchType) ? activity.hospitalQuery.getItem(position)
                : activity.drugstoreQuery.getItem(position);
        // Appends a key=value pair to the screen's statPath string, marking that a detail was
        // opened.
        activity.statPath += "&点击=详情";
        Intent intent = new Intent(activity, HospitalDetails.class);
        intent.putExtra("name", h.getName());
        intent.putExtra("tel", h.getTel());
        intent.putExtra("address", h.getAddress());
        intent.putExtra("detail", h.getDetail());
        // The whole Hospital also travels under "resource", besides the separate text extras.
        intent.putExtra("resource", h);
        activity.startActivity(intent);
    }
}
