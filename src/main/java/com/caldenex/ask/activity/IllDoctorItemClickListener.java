/*
 * Opens ExpertDetailActivity for the doctor at the tapped position in doctorSource. It passes that
 * doctor's id through ExpertIds.parse and the caller's name as comefrom.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped doctor opens the expert's page. */
final class IllDoctorItemClickListener implements AdapterView.OnItemClickListener {

    private final DepartmentIllActivity activity;

    IllDoctorItemClickListener(DepartmentIllActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A position below 0, or at or past the source's count, starts nothing.
        if (position < 0 || position >= activity.doctorSource.getCount()) return;
        Intent intent = new Intent(activity, ExpertDetailActivity.class);
        intent.putExtra("docId", ExpertIds.parse(activity.doctorSource.getId(position)));
        intent.putExtra("comefrom", "DepartmentIllActivity");
        activity.startActivity(intent);
    }
}
