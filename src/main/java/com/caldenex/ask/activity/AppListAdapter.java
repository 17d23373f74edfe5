package com.caldenex.ask.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The rows of the "more apps" list: each app's name and what it does, marked when installed. */
final class AppListAdapter extends BaseAdapter {

    private final MoreAppActivity activity;

    AppListAdapter(MoreAppActivity activity, byte unused) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.appLoader.getCount();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = activity.inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        boolean installed = activity.packageManager
                .getLaunchIntentForPackage(activity.appLoader.getPackageName(position)) != null;
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(
                activity.appLoader.getName(position) + (installed ? "（已安装）" : ""));
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(activity.appLoader.getDescription(position));
        return convertView;
    }
}
