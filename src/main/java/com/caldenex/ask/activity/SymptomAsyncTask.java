package com.caldenex.ask.activity;

/** The load of the selected part's symptoms that the screen starts (see SymptomTask). */
final class SymptomAsyncTask extends SymptomTask {

    SymptomAsyncTask(SymptomViewActivity activity) {
        super(activity);
    }
}
