/*
 * Hooks the evaluation list's refresh callback to a new EvaluationLoadTask, which calls
 * onRefreshComplete when it finishes.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.view.CustomListView$OnRefreshListener;

/** Pulling the list down loads the evaluations again. */
final class EvaluationRefreshListener implements CustomListView$OnRefreshListener {

    private final FamilyDoctorEvaluationActivity activity;

    EvaluationRefreshListener(FamilyDoctorEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // A new task is made each time because an AsyncTask can be executed only once.
        new EvaluationLoadTask(activity).execute("");
    }
}
