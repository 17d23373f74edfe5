/*
 * Adapter over activity.recordStore, built on the platform's two-line row. The top line holds the
 * record's title. The bottom line joins the points and the time with two spaces, such as "+5
 * time".
 */
package com.caldenex.ask.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The rows of the points history: what earned or spent the points, the points and the time. */
final class IntegralRecordListHelper extends BaseAdapter {

    private final IntegralRecordActivity activity;

    IntegralRecordListHelper(IntegralRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null recordStore counts as zero rows, so the list can be bound before the store
        // exists. getView, however, reads the store directly.
        return activity.recordStore == null ? 0 : activity.recordStore.getCount();
    }

    @Override
    public Object getItem(int position) {
        // getItem and getItemId both return the position, so no record object is handed out.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Only a fresh row is inflated. A recycled row keeps its layout, and both texts are
            // overwritten below.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(activity.recordStore.getTitle(position));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(
                activity.recordStore.getPoints(position) + "  " + activity.recordStore.getTime(position));
        return convertView;
    }
}
