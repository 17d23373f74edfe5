/*
 * Turns a tap on the family-doctor list into the doctor's details screen. It takes the doctor id
 * from the activity's doctorDataManager and adds a click entry to the activity's statLog.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped family doctor opens the doctor's page. */
final class FamilyDoctorItemClickListener implements AdapterView.OnItemClickListener {

    private final FamilyDoctorActivtiy activity;

    FamilyDoctorItemClickListener(FamilyDoctorActivtiy activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions, so with one header, position 3 is doctor index 2. Taps on a
        // header or past the data do nothing.
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.doctorDataManager.getCount()) return;
        activity.statLog += "&点击=医生";
        Intent intent = new Intent(activity, FamilyDoctorDetailsActivity.class);
        intent.putExtra("id", (int) ExpertIds.parse(activity.doctorDataManager.getId(i)));
        activity.startActivity(intent);
    }
}
