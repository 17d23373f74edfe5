/*
 * Opens DesignationExpertListActivity for a tapped department row. It passes the type "depart",
 * the hospital id converted by ExpertIds.parse, and the row id as departId.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped department of the hospital opens its experts. */
final class HospitalDepartmentItemClickListener implements AdapterView.OnItemClickListener {

    private final HospitalOverallInformationActivity activity;

    HospitalDepartmentItemClickListener(HospitalOverallInformationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DesignationExpertListActivity.class);
        intent.putExtra("type", "depart");
        intent.putExtra("hosId", ExpertIds.parse(activity.hospitalId));
        // departId is the adapter's row id and not the position, so the department adapter's
        // getItemId must return department ids.
        intent.putExtra("departId", id);
        activity.startActivity(intent);
    }
}
