package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped expert opens the expert's page (expert search, or a hospital's or department's experts). */
final class ExpertItemClickListener implements AdapterView.OnItemClickListener {

    private FindExpertActivity activity;
    private DesignationExpertListActivity designation;
    private ExpertActivity hospital;

    ExpertItemClickListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    ExpertItemClickListener(DesignationExpertListActivity activity) {
        this.designation = activity;
    }

    ExpertItemClickListener(ExpertActivity activity) {
        this.hospital = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = position - ((ListView) parent).getHeaderViewsCount();
        Activity from = activity != null ? activity : designation != null ? designation : hospital;
        com.caldenex.doc.data.DoctorListModel doctors = designation != null ? designation.doctorSource
                : hospital != null ? hospital.doctorModel : null;
        int count = activity != null ? activity.expertData.getCount() : doctors.getCount();
        if (i < 0 || i >= count) return;
        String doctorId = activity != null ? activity.expertData.getId(i) : doctors.getId(i);
        Intent intent = new Intent(from, ExpertDetailActivity.class);
        intent.putExtra("docId", ExpertIds.parse(doctorId));
        intent.putExtra("comefrom", from.getClass().getSimpleName());
        from.startActivity(intent);
    }
}
