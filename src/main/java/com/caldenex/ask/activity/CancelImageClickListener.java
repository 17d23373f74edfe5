package com.caldenex.ask.activity;

import android.view.View;

/** "Cancel" under the picked picture goes back to the text input. */
final class CancelImageClickListener implements View.OnClickListener {

    private final MyQuestionDetailActivity activity;

    CancelImageClickListener(MyQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultLayout.setVisibility(View.GONE);
        activity.inputLayout.setVisibility(View.VISIBLE);
    }
}
