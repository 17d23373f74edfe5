/*
 * Posts a praise for the answer whose reply id is taken from the adapter when the task is built.
 * Success shows thanks and tags pageSuffix. Failure re-enables the praise area and shows an error
 * toast.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.Toast;

/** Praises the doctor's answer; a failure lets the user try again. */
final class PraiseTask extends AsyncTask<String, Void, Boolean> {

    private final MyQuestionDetailActivity activity;
    private final String replyId;

    PraiseTask(MyQuestionDetailActivity activity) {
        this.activity = activity;
        // Read in the constructor on the calling thread, so the id is fixed before the background
        // post runs.
        this.replyId = activity.adapter.getReplyId();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return QuestionPost.post("question/praise", "id", activity.questionId, "rid", replyId,
                "userid", activity.userId);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (!ok) {
            // Re-enabling the praise area lets the user tap again after a failed request.
            activity.praiseLayout.setEnabled(true);
            Toast.makeText(activity, "评价失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "感谢您的评价", Toast.LENGTH_SHORT).show();
        activity.pageSuffix += "&评价=好评";
    }
}
