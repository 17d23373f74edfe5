/*
 * Maps a tap in FindExpertFromExpertActivity's expert list to ExpertDetailActivity for the
 * matching search result.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/** A tapped expert opens the expert's page. */
final class ExpertItemClickFromExpertListener implements AdapterView.OnItemClickListener {

    private final FindExpertFromExpertActivity activity;

    ExpertItemClickFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows shift positions: with one header, position 3 is result 2. Taps that map
        // outside 0..count-1, such as a tap on the header, are ignored.
        int i = position - ((ListView) parent).getHeaderViewsCount();
        if (i < 0 || i >= activity.searchData.getCount()) return;
        Intent intent = new Intent(activity, ExpertDetailActivity.class);
        // ExpertIds.parse turns non-numeric id text into 0.
        intent.putExtra("docId", ExpertIds.parse(activity.searchData.getId(i)));
        intent.putExtra("comefrom", "FindExpertFromExpertActivity");
        activity.startActivity(intent);
    }
}
