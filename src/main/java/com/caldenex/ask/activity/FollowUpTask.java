/*
 * Posts the follow-up to question/followup with the question id, user id and text. It then updates
 * the adapter's follow-up state, redraws the list and sets canSend true again.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;

/** Sends a follow-up question to the doctor who answered; the list marks it sent or failed. */
final class FollowUpTask extends AsyncTask<String, Void, Boolean> {

    private final MyQuestionDetailActivity activity;
    private final String content;

    FollowUpTask(MyQuestionDetailActivity activity) {
        this.activity = activity;
        // The text is captured at construction, so later changes to followUpContent do not alter
        // what is sent.
        this.content = activity.followUpContent;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return QuestionPost.post("question/followup", "id", activity.questionId, "userid", activity.userId,
                "content", content);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        // The first argument is true when the post failed.
        activity.adapter.setFollowUpState(!ok, false);
        activity.adapter.notifyDataSetChanged();
        activity.canSend = true;
    }
}
