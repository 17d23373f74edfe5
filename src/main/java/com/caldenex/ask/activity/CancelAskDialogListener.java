package com.caldenex.ask.activity;

import android.view.View;

/** Confirming "cancel the question?" closes the form; onStop keeps the draft. */
final class CancelAskDialogListener implements View.OnClickListener {

    private final AskQuestionActivity activity;

    CancelAskDialogListener(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
