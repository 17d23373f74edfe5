/*
 * Opens ExpertDetailActivity for a tapped doctor row, passing the row id as docId and this
 * activity's name as comefrom.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped doctor of the hospital opens the doctor's page. */
final class HospitalDoctorItemClickListener implements AdapterView.OnItemClickListener {

    private final HospitalOverallInformationActivity activity;

    HospitalDoctorItemClickListener(HospitalOverallInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, ExpertDetailActivity.class);
        // docId is the long item id and not the position, so the doctor list's adapter must return
        // the doctor id from getItemId.
        intent.putExtra("docId", id);
        intent.putExtra("comefrom", "HospitalOverallInformationActivity");
        activity.startActivity(intent);
    }
}
