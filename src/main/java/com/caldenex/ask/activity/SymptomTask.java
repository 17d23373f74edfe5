/*
 * Fetches the symptoms for the screen's body part and sex through the detail adapter in the
 * background, then copies them into SymptomItem objects and binds a new DetailListAdapter. Each
 * new task registers itself as the screen's current task. A finished task that is no longer
 * current changes nothing, so only the latest load updates the views.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.ask.model.SymptomItem;

import java.util.ArrayList;

/** Loads the symptoms of the chosen body part and lists them, or shows the retry view. */
class SymptomTask extends AsyncTask<String, Void, Boolean> {

    final SymptomViewActivity activity;

    SymptomTask(SymptomViewActivity activity) {
        this.activity = activity;
        // Registering in the constructor makes any older task that is still running stale before
        // this one executes.
        activity.symptomTask = this;
    }

    @Override
    protected void onPreExecute() {
        activity.loadingView.setVisibility(View.VISIBLE);
        activity.retryView.setVisibility(View.GONE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.detailAdapter.load(activity.partPinyin, activity.sex);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // A stale task leaves the loading and retry views to the newer task.
        if (activity.symptomTask != this) return;
        activity.loadingView.setVisibility(View.GONE);
        if (!ok) {
            activity.detailList.setVisibility(View.GONE);
            activity.retryView.setVisibility(View.VISIBLE);
            return;
        }
        // The list is rebuilt from scratch on each success; every item gets an empty image url and
        // the part's pinyin.
        activity.symptomItems = new ArrayList();
        for (int i = 0; i < activity.detailAdapter.getCount(); i++) {
            SymptomItem item = new SymptomItem();
            item.setId(activity.detailAdapter.getId(i));
            item.setName(activity.detailAdapter.getName(i));
            item.setDescription(activity.detailAdapter.getDescription(i));
            item.setImageUrl("");
            item.setPinyin(activity.partPinyin);
            activity.symptomItems.add(item);
        }
        activity.detailList.setVisibility(View.VISIBLE);
        activity.detailList.setAdapter(new DetailListAdapter(activity));
    }
}
