/*
 * Draws the category column from the activity's categoryNames, taking each icon from the same
 * index of categoryIcons. The row at selectedIndex gets a white background and the others light
 * grey.
 */
package com.caldenex.ask.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The department categories, each with its icon; the selected one is highlighted. */
final class CategoryAdapter extends BaseAdapter {

    private final NewDepartmentActivity activity;

    CategoryAdapter(NewDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.categoryNames.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.categoryNames.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Cells are plain TextViews built in code. A recycled cell keeps its padding and gravity,
        // and only its text, icon and background change.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(activity);
            // This is 12 dp converted to pixels by the screen density, giving 24 px at density
            // 2.0; the icon gap is half of it.
            int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
            cell.setGravity(Gravity.CENTER_VERTICAL);
            cell.setCompoundDrawablePadding(padding / 2);
        }
        cell.setText(activity.categoryNames.get(position));
        // categoryIcons needs at least as many entries as categoryNames, or this index runs out of
        // range.
        cell.setCompoundDrawablesWithIntrinsicBounds(activity.categoryIcons[position], 0, 0, 0);
        cell.setBackgroundColor(position == activity.selectedIndex ? Color.WHITE : Color.parseColor("#EEEEEE"));
        return cell;
    }
}
