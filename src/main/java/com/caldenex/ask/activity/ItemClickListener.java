package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped telephone doctor opens the doctor's page. */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    private final PhoneDoctorActivity activity;

    ItemClickListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.dataSource.getCount()) return;
        activity.statParams += "&点击=医生";
        Intent intent = new Intent(activity, PhoneDoctorDetailsActivity.class);
        intent.putExtra("did", activity.dataSource.getId(i));
        activity.startActivity(intent);
    }
}
