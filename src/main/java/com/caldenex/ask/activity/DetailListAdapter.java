/*
 * Adapter over SymptomViewActivity's symptomItems that builds plain TextView rows showing each
 * symptom's name; it reads the list live rather than keeping a copy.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.caldenex.ask.model.SymptomItem;

/** The symptoms of the selected body part. */
final class DetailListAdapter extends BaseAdapter {

    private final SymptomViewActivity activity;

    DetailListAdapter(SymptomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can be attached before the symptoms
        // arrive.
        return activity.symptomItems == null ? 0 : activity.symptomItems.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.symptomItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is a TextView, and the padding is reapplied every
        // time.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        row.setPadding(32, 28, 24, 28);
        row.setText(((SymptomItem) activity.symptomItems.get(position)).getName());
        return row;
    }
}
