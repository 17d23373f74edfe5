/*
 * Turns a tap on a list row into navigation for one of two screens. Each constructor sets only its
 * own field, and the consultation field is checked first. Both branches shift the tapped position
 * past the list's header rows, drop taps outside the data, and then start the next screen with the
 * row's id.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped telephone doctor opens the doctor's page; a tapped consultation opens its conversation. */
final class ItemClickListener implements AdapterView.OnItemClickListener {

    private PhoneDoctorActivity activity;
    private MyConsultListActivity consults;

    ItemClickListener(PhoneDoctorActivity activity) {
        this.activity = activity;
    }

    ItemClickListener(MyConsultListActivity activity) {
        this.consults = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows count toward position. With one header, a tap at position 3 reads item 2,
        // and a tap on the header gives -1, which the range checks below reject.
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (consults != null) {
            if (i < 0 || i >= consults.consultData.getCount()) return;
            // The opened row is recorded on the list screen and the row is marked read and redrawn
            // before the conversation starts for result with request code 100.
            consults.position = i;
            consults.consultData.getItem(i).setRead(true);
            consults.adapter.notifyDataSetChanged();
            Intent intent = new Intent(consults, MyConsultDetailActivity.class);
            intent.putExtra("consultID", consults.consultData.getItem(i).getId());
            consults.startActivityForResult(intent, 100);
            return;
        }
        if (i < 0 || i >= activity.dataSource.getCount()) return;
        // In the doctor branch, a click entry is appended to the screen's statistics parameters
        // before the doctor's page opens with the row's id as "did".
        activity.statParams += "&点击=医生";
        Intent intent = new Intent(activity, PhoneDoctorDetailsActivity.class);
        intent.putExtra("did", activity.dataSource.getId(i));
        activity.startActivity(intent);
    }
}
