/*
 * Serves two list screens. The constructor that ran sets one field. A tap either starts a new
 * SymptomAsyncTask with an empty string or asks the consult list to refresh.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** A tap on the retry view loads the screen's list again. */
final class RetryClickListener implements View.OnClickListener {

    private SymptomViewActivity symptoms;
    private MyConsultListActivity consults;

    RetryClickListener(SymptomViewActivity activity) {
        this.symptoms = activity;
    }

    RetryClickListener(MyConsultListActivity activity) {
        this.consults = activity;
    }

    @Override
    public void onClick(View v) {
        if (symptoms != null) {
            new SymptomAsyncTask(symptoms).execute("");
        } else {
            consults.refreshData();
        }
    }
}
