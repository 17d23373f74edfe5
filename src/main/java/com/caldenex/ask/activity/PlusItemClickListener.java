/*
 * Opens the detail screen for a tapped appointment row, passing its id and state as extras. It
 * also appends a click mark to the list screen's statPath.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped appointment opens its details. */
final class PlusItemClickListener implements AdapterView.OnItemClickListener {

    private final MyPlusListActivity activity;

    PlusItemClickListener(MyPlusListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions include header rows, so those are subtracted. With one header, position 1 is
        // model row 0. Taps on headers or past the model's count are ignored.
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.listModel.getCount()) return;
        activity.statPath += "&点击=预约详情";
        Intent intent = new Intent(activity, MyPlusDetailActivity.class);
        intent.putExtra("plusId", activity.listModel.getId(i));
        intent.putExtra("plusState", activity.listModel.getStatus(i));
        activity.startActivity(intent);
    }
}
