/*
 * Turns a tap on the activity's hotItems list into a DepartmentIllActivity launch, passing the
 * tapped illness's id, name and status 2 as extras.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

/** A tapped illness opens its questions and doctors, starting from that illness (status 2). */
final class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

    private final NewDepartmentActivity activity;

    DepartmentItemClickListener(NewDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes hotItems directly, so the list must hold JSONObjects in the same
        // order the adapter shows them.
        JSONObject ill = (JSONObject) activity.hotItems.get(position);
        Intent intent = new Intent(activity, DepartmentIllActivity.class);
        // The id is sent as a string; a missing id becomes "0" and a missing name becomes an empty
        // string.
        intent.putExtra("illId", String.valueOf(ill.optLong("id", 0L)));
        intent.putExtra("illname", ill.optString("name", ""));
        intent.putExtra("status", 2);
        activity.startActivity(intent);
    }
}
