/*
 * Posts the follow-up text to question/supplement in the background, then updates the detail
 * screen's adapter and send state on the main thread.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Adds to a question nobody has answered yet; it is kept locally once the backend took it. */
final class SupplementTask extends AsyncTask<String, Void, Boolean> {

    private final MyQuestionDetailActivity activity;
    private final String content;

    SupplementTask(MyQuestionDetailActivity activity) {
        this.activity = activity;
        // The text is captured when the task is made, so later changes to questionContent do not
        // alter what is sent.
        this.content = activity.questionContent;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return QuestionPost.post("question/supplement", "id", activity.questionId, "userid", activity.userId,
                "content", content);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // The adapter's first follow-up flag gets !ok, so it is true after a failure. Sending is
        // allowed again either way, and only a success sets the pending flags and saves the
        // record.
        activity.adapter.setFollowUpState(!ok, false);
        activity.adapter.notifyDataSetChanged();
        activity.canSend = true;
        if (!ok) return;
        activity.sendFollowUpPending = true;
        activity.useQuestionContent = true;
        activity.saveFollowUpRecord();
    }
}
