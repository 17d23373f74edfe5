/*
 * Adds the picture at a fixed path to the question's conversation as a user follow-up and scrolls
 * to it. It then uploads the picture Base64-encoded to question/followup on a background task. The
 * adapter's follow-up state marks the entry as sending, then as failed or done when the post
 * returns. Only on success does the activity set a pending answer, save the follow-up record and
 * copy the picture into its question cache.
 */
package com.caldenex.ask.activity;

import android.os.AsyncTask;
import android.view.View;

import com.caldenex.data.model.QuestionRecord;

import java.text.SimpleDateFormat;
import java.util.Date;

/** "Send" under the picked picture: it joins the conversation and goes to the doctor as a follow-up. */
final class SendImageClickListener implements View.OnClickListener {

    /**
     * The same path is shown in the record and read for the upload, so both use whatever picture
     * was last saved there.
     */
    static final String IMAGE = "/sdcard/Ask/AskAppendImage/AskAppendImage.jpg";

    private final MyQuestionDetailActivity activity;

    SendImageClickListener(MyQuestionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.resultLayout.setVisibility(View.GONE);
        activity.inputLayout.setVisibility(View.VISIBLE);
        QuestionRecord record = new QuestionRecord();
        record.setImagePath(IMAGE);
        record.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        record.setSender("user");
        record.setFollowUp(true);
        activity.questionRecord = record;
        activity.dataSource.addRecord(record);
        activity.adapter.setFollowUpState(false, true);
        activity.adapter.setItemCount(activity.dataSource.getRecordCount());
        activity.adapter.notifyDataSetChanged();
        // Selecting index count - 1 scrolls the list to the record just added.
        activity.listView.setSelection(activity.dataSource.getRecordCount() - 1);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                String data = SendMessageTask.readBase64(IMAGE);
                // A file that cannot be read gives null, which yields false without any post.
                return data != null && QuestionPost.post("question/followup", "id", activity.questionId,
                        "userid", activity.userId, "image", data);
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                activity.adapter.setFollowUpState(!ok, false);
                activity.adapter.notifyDataSetChanged();
                if (!ok) return;
                activity.sendAnswerPending = true;
                activity.saveFollowUpRecord();
                activity.copyImageToQuestionCache();
            }
        }.execute();
    }
}
