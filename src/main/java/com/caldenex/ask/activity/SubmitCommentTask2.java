/*
 * Submits the rating of a reply through the activity's comment data on a background thread. It
 * passes the question, reply and doctor ids, the score and the reason text, and shows the loading
 * view, when there is one, during the call. On success the result intent carries isGrade set to
 * true with RESULT_OK before the activity finishes. A failure only toasts and leaves the screen
 * open.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/** Sends the stars and reason for a reply; on success the question screen learns it was rated. */
final class SubmitCommentTask2 extends AsyncTask<String, Void, Boolean> {

    private final QuickAskCommentActivity activity;

    SubmitCommentTask2(QuickAskCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
        if (activity.loadingView != null) activity.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return activity.commentData.submit(activity.questionId, activity.replyId, activity.doctorId, activity.score,
                activity.reasonText);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (activity.loadingView != null) activity.loadingView.setVisibility(View.GONE);
        if (!ok) {
            Toast.makeText(activity, "评价失败，请稍后再试", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(activity, "感谢您的评价", Toast.LENGTH_SHORT).show();
        Intent data = new Intent();
        data.putExtra("isGrade", true);
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }
}
