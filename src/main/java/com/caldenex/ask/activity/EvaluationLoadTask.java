/*
 * Loads FamilyDoctorEvaluationActivity's evaluations in the background. It then ends the list's
 * refresh state and shows the result.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

/** Loads the family doctor's evaluations; shows them, the empty view, or the refresh button. */
final class EvaluationLoadTask extends AsyncTask<String, Void, Boolean> {

    private final FamilyDoctorEvaluationActivity activity;

    EvaluationLoadTask(FamilyDoctorEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.evaluationDataManager.load();
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        activity.loadingView.setVisibility(View.GONE);
        // Both the loading view and the refresh state are cleared on either outcome, so neither
        // stays up after a failure.
        activity.commentList.onRefreshComplete();
        activity.refreshButton.setVisibility(ok ? View.GONE : View.VISIBLE);
        if (!ok) return;
        // A zero count shows the empty view, and the adapter redraws from the manager.
        activity.emptyView.setVisibility(activity.evaluationDataManager.getCommentCount() == 0 ? View.VISIBLE : View.GONE);
        activity.commentAdapter.notifyDataSetChanged();
    }
}
