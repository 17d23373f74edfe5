/*
 * Reloads the whole appointment list in the background, then rebuilds the activity's PlusModel
 * from plusId. When local data is found, it shows the content and sets up the pager; otherwise it
 * shows a toast.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.caldenex.doc.data.PlusListModel;
import com.caldenex.doc.data.PlusModel;

/** Loads the user's appointments again and shows this one's state and details. */
final class PlusLoadTask extends AsyncTask<String, Void, Boolean> {

    private final MyPlusDetailActivity activity;

    PlusLoadTask(MyPlusDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return new PlusListModel(activity.getApplicationContext()).load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // After a failed load, plusModel keeps its earlier value, which must not be null here. Any
        // local data it already holds is still shown. The toast text separates a missing
        // appointment from a failed load.
        if (ok) activity.plusModel = new PlusModel(activity, activity.plusId);
        if (!activity.plusModel.hasLocalData()) {
            Toast.makeText(activity, ok ? "没有找到这条预约" : "加载失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        activity.contentView.setVisibility(View.VISIBLE);
        activity.setupPager();
    }
}
