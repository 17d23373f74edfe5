/*
 * Adapter that reads straight from NewDepartmentActivity's hotItems list of JSON objects, showing
 * each item's name in a stock one-line row; the item id is the JSON id.
 */
package com.caldenex.ask.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.json.JSONObject;

/** The illnesses of the selected category, by name. */
final class DepartmentSubAdapter extends BaseAdapter {

    private final NewDepartmentActivity activity;

    DepartmentSubAdapter(NewDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Nothing is copied here, so after hotItems changes the adapter must be notified before
        // the list shows it.
        return activity.hotItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.hotItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        // An item without an id gets 0.
        return ((JSONObject) getItem(position)).optLong("id", 0L);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(((JSONObject) getItem(position)).optString("name", ""));
        return convertView;
    }
}
