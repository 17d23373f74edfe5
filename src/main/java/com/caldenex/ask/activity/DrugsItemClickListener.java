/*
 * Turns a tap on the drugs list into opening DrugDetailActivity for that row.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/** A tapped drug opens its detail page. */
final class DrugsItemClickListener implements AdapterView.OnItemClickListener {

    private final DrugsListActivity activity;

    DrugsItemClickListener(DrugsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, DrugDetailActivity.class);
        // The raw position indexes drugsData directly, with no header offset, and the resulting id
        // goes under the "id" extra.
        intent.putExtra("id", activity.drugsData.getId(position));
        activity.startActivity(intent);
    }
}
