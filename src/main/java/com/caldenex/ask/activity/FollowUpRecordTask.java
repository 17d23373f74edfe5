/*
 * Sets sendFollowUpPending and clears useQuestionContent when it is built, then calls
 * saveFollowUpRecord on a background thread. There is no main-thread step afterwards.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Keeps the follow-up just written in the question's local records. */
final class FollowUpRecordTask extends AsyncTask<String, Void, Void> {

    private final MyQuestionDetailActivity activity;

    FollowUpRecordTask(MyQuestionDetailActivity activity) {
        this.activity = activity;
        // The flags change at construction, before execute is called.
        activity.sendFollowUpPending = true;
        activity.useQuestionContent = false;
    }

    @Override
    protected Void doInBackground(String... params) {
        activity.saveFollowUpRecord();
        return null;
    }
}
