/*
 * Backs the more-apps list with the activity's appLoader, which supplies the count, the names and
 * the package names by position. Each row uses the platform's two-line item layout.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The maker's other apps: name, and whether it is installed or to be downloaded. */
final class AppListAdapter extends BaseAdapter {

    private final MoreAppActivity activity;

    AppListAdapter(MoreAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.appLoader.getCount();
    }

    @Override
    public Object getItem(int position) {
        return activity.appLoader.getName(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the list offers one, so only the first rows on screen are
        // inflated.
        View row = convertView != null ? convertView
                : activity.inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) row.findViewById(android.R.id.text1)).setText(activity.appLoader.getName(position));
        // A package counts as installed when the package manager returns a launch intent for it.
        // Installed rows show titleText and the rest show subtitleText.
        boolean installed = activity.packageManager
                .getLaunchIntentForPackage(activity.appLoader.getPackageName(position)) != null;
        ((TextView) row.findViewById(android.R.id.text2)).setText(installed ? activity.titleText
                : activity.subtitleText);
        return row;
    }
}
