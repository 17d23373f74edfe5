/*
 * Loads the common drugs, then builds a new adapter over the loader and sends a tapped row to the
 * drug list screen with that row's first, id and title. The error view is hidden when the task is
 * created and shown again only when the load fails.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.ask.adapter.DrugListAdapter;

/** Loads the common drugs into the lettered list; a tap opens the drugs under that name. */
final class LoadDrugsTask extends AsyncTask<String, Void, Boolean> {

    private final CommonDrugsActivity activity;

    LoadDrugsTask(CommonDrugsActivity activity) {
        this.activity = activity;
        // This runs in the constructor, on the thread that creates the task, before execute is
        // called.
        activity.errorView.hideError();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.dataLoader.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            activity.errorView.showError();
            return;
        }
        // A new adapter is built on every successful load, replacing any earlier one.
        activity.adapter = new DrugListAdapter(activity, activity.dataLoader);
        activity.drugList.setAdapter(activity.adapter);
        activity.drugList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(activity, DrugsListActivity.class);
                intent.putExtra("first", activity.dataLoader.getFirst(position));
                intent.putExtra("id", activity.dataLoader.getId(position));
                intent.putExtra("title", activity.dataLoader.getName(position));
                activity.startActivity(intent);
            }
        });
    }
}
