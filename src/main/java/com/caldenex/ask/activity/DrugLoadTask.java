/*
 * Runs the drug model's load for the activity's drug id on a background thread. Then, on the main
 * thread, it switches the page to the error view or to the filled content.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the drug's instructions and fills them in; a failure shows the error view. */
final class DrugLoadTask extends AsyncTask<String, Void, Boolean> {

    private final DrugDetailActivity activity;

    DrugLoadTask(DrugDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.drugModel.load(activity.drugId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        if (!ok) {
            activity.contentView.setVisibility(View.GONE);
            activity.serverErrorView.showError();
            return;
        }
        // On success the error is cleared before the content and bottom bar are shown, and
        // showDrugDetail fills the page from the model that has just loaded.
        activity.serverErrorView.hideError();
        activity.contentView.setVisibility(View.VISIBLE);
        activity.bottomBar.setVisibility(View.VISIBLE);
        DrugDetailActivity.showDrugDetail(activity);
        activity.relatedHintView.setVisibility(View.VISIBLE);
    }
}
