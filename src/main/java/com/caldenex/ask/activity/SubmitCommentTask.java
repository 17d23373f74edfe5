/*
 * Posts the user's evaluation of a family-doctor order to familydoctor/comment, with the selected
 * tag and the comment text. The text is read from the input on the main thread when the task is
 * built. The activity's dialog, if there is one, shows while the post runs. A toast reports the
 * outcome, and a success finishes the activity.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.widget.EditText;
import android.widget.Toast;

import com.caldenex.ask.R;
import com.caldenex.common.util.UserSession;

/** Sends the evaluation of a family-doctor order (tag and text); on success the screen closes. */
final class SubmitCommentTask extends AsyncTask<String, Void, Boolean> {

    private final CommentActivity activity;
    private final String content;

    SubmitCommentTask(CommentActivity activity) {
        this.activity = activity;
        this.content = ((EditText) activity.findViewById(R.id.input_comment)).getText().toString();
    }

    @Override
    protected void onPreExecute() {
        if (activity.dialog != null) activity.dialog.show();
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // A null doctor or order id is sent as an empty string.
        return QuestionPost.post("familydoctor/comment", "userid", String.valueOf(UserSession.getUserId()),
                "did", activity.doctorId == null ? "" : activity.doctorId,
                "orderid", activity.orderId == null ? "" : activity.orderId, "tag", activity.selectedTag,
                "content", content);
    }

    @Override
    protected void onPostExecute(Boolean ok) {
        if (activity.dialog != null && activity.dialog.isShowing()) activity.dialog.dismiss();
        Toast.makeText(activity, ok ? "评价成功" : "评价失败，请稍后再试", Toast.LENGTH_SHORT).show();
        if (ok) activity.finish();
    }
}
