/*
 * Serves four expert lists with one click handler. Each constructor sets one of the four activity
 * fields, and onItemClick picks the data source and starting activity from whichever field is set.
 * In every case the header-adjusted row is bounds-checked and then opens ExpertDetailActivity with
 * the parsed doctor id and the source page's name.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped expert opens the expert's page (expert search, a hospital's or department's experts, or an illness's). */
final class ExpertItemClickListener implements AdapterView.OnItemClickListener {

    private FindExpertActivity activity;
    private DesignationExpertListActivity designation;
    private ExpertActivity hospital;
    private IllnessDetailActivity illness;

    ExpertItemClickListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    ExpertItemClickListener(DesignationExpertListActivity activity) {
        this.designation = activity;
    }

    ExpertItemClickListener(ExpertActivity activity) {
        this.hospital = activity;
    }

    ExpertItemClickListener(IllnessDetailActivity activity) {
        this.illness = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = position - ((ListView) parent).getHeaderViewsCount();
        // The illness page has its own expertData and a fixed "comefrom" value, so it is handled
        // first and returns.
        if (illness != null) {
            if (i < 0 || i >= illness.expertData.getCount()) return;
            Intent intent = new Intent(illness, ExpertDetailActivity.class);
            intent.putExtra("docId", ExpertIds.parse(illness.expertData.getId(i)));
            intent.putExtra("comefrom", "IllnessDetailActivity");
            illness.startActivity(intent);
            return;
        }
        // Of the other three, expert search reads expertData, while the department and hospital
        // pages read a DoctorListModel; from is whichever activity was passed in.
        Activity from = activity != null ? activity : designation != null ? designation : hospital;
        com.caldenex.doc.data.DoctorListModel doctors = designation != null ? designation.doctorSource
                : hospital != null ? hospital.doctorModel : null;
        int count = activity != null ? activity.expertData.getCount() : doctors.getCount();
        if (i < 0 || i >= count) return;
        String doctorId = activity != null ? activity.expertData.getId(i) : doctors.getId(i);
        Intent intent = new Intent(from, ExpertDetailActivity.class);
        intent.putExtra("docId", ExpertIds.parse(doctorId));
        // comefrom is the activity's simple class name, for example "ExpertActivity" for a
        // hospital's list.
        intent.putExtra("comefrom", from.getClass().getSimpleName());
        from.startActivity(intent);
    }
}
