/*
 * Opens ExpertDetailActivity for a tapped expert in PlusExpertListActivity, after noting the tap
 * in the activity's statParams.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped expert opens the expert's page. */
final class ExpertItemClickListener2 implements AdapterView.OnItemClickListener {

    private final PlusExpertListActivity activity;

    ExpertItemClickListener2(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are subtracted, and positions outside 0..count-1, such as the header itself,
        // are ignored.
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.expertData.getCount()) return;
        // This is appended on every valid tap, so repeated taps add the pair repeatedly.
        activity.statParams += "&点击=医生";
        Intent intent = new Intent(activity, ExpertDetailActivity.class);
        intent.putExtra("docId", ExpertIds.parse(activity.expertData.getId(i)));
        intent.putExtra("comefrom", "PlusExpertListActivity");
        activity.startActivity(intent);
    }
}
