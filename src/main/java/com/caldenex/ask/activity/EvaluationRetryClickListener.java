/*
 * Forwards a tap on the evaluation page's refresh button to the activity's retry, leaving the
 * details of the reload to the activity.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** The refresh button loads the evaluations again. */
final class EvaluationRetryClickListener implements View.OnClickListener {

    private final FamilyDoctorEvaluationActivity activity;

    EvaluationRetryClickListener(FamilyDoctorEvaluationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.retry();
    }
}
