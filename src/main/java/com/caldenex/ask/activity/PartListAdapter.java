/*
 * Draws the body-part list from the screen's partNames, one padded TextView per row. The row whose
 * index equals the screen's selectedIndex gets the highlight colours.
 */
package com.caldenex.ask.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The body parts on the left; the selected one is highlighted. */
final class PartListAdapter extends BaseAdapter {

    private final SymptomViewActivity activity;

    PartListAdapter(SymptomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.partNames.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.partNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; anything else gets a fresh one.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        // Padding, text and both colours are set on every call, so a recycled row never keeps the
        // look of its previous position.
        row.setPadding(24, 28, 24, 28);
        row.setText((String) activity.partNames.get(position));
        boolean selected = position == activity.selectedIndex;
        // The selected row gets a white background with the accent text colour; the others get a
        // light grey background with dark grey text.
        row.setBackgroundColor(selected ? Color.WHITE : Color.parseColor("#EEEEEE"));
        row.setTextColor(selected ? Color.parseColor("#3DB0E4") : Color.DKGRAY);
        return row;
    }
}
