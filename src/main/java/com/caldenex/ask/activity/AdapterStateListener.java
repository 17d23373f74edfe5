package com.caldenex.ask.activity;

import com.caldenex.ask.adapter.QuestionDetailAdapter;

/** While a follow-up is being sent, the send button waits. */
final class AdapterStateListener implements QuestionDetailAdapter.StateListener {

    private final MyQuestionDetailActivity activity;

    AdapterStateListener(MyQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSendStateChanged(boolean sending, boolean failed) {
        activity.sendButton.setEnabled(!sending);
    }
}
