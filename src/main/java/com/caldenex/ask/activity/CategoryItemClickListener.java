/*
 * Handles a category tap: it marks the category as selected, records its id in cacheHelper and
 * makes a new IllNameSource the activity's current one. The source's items are shown at once, then
 * loaded in the background and shown again.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ill.data.IllNameSource;

/**
 * A tapped category shows its illnesses: those kept from the last answer at once, then the
 * server's. The category's index is its department id ("0": the common illnesses of all).
 */
final class CategoryItemClickListener implements AdapterView.OnItemClickListener {

    private final NewDepartmentActivity activity;

    CategoryItemClickListener(NewDepartmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.selectedIndex = position;
        activity.categoryAdapter.notifyDataSetChanged();
        final String departmentId = String.valueOf(position);
        activity.cacheHelper.putData(departmentId);
        final IllNameSource source = new IllNameSource(activity, departmentId);
        // departmentData marks the latest request. A load that finishes after another tap finds a
        // different source here and does not overwrite the newer list.
        activity.departmentData = source;
        show(source);
        new AsyncTask<String, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                return source.load();
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                // A failed load leaves the list as it was first shown.
                if (ok && source == activity.departmentData) show(source);
            }
        }.execute("");
    }

    private void show(IllNameSource source) {
        activity.hotItems.clear();
        // hotItems is cleared and refilled in place, so the adapter bound to it shows the new
        // items after notifyDataSetChanged.
        for (int i = 0; i < source.getCount(); i++) activity.hotItems.add(source.getItem(i));
        activity.departmentAdapter.notifyDataSetChanged();
    }
}
