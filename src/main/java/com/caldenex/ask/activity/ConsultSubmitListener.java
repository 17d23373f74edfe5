/*
 * Posts the trimmed text to consult/append with the activity's questionId and expertId off the
 * main thread. While the request runs, the submit button is disabled and the progress bar is
 * shown, and both are restored afterwards. The result toast appears only while the activity's
 * resumed flag is set. On success the activity returns RESULT_OK and finishes.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

/** "Submit" appends the text to the expert consultation; on success the screen closes. */
final class ConsultSubmitListener implements View.OnClickListener {

    private final ConsultAppendActivity activity;

    ConsultSubmitListener(ConsultAppendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The text is read once here and captured as final, so the background task sends what was
        // typed at the tap.
        final String content = activity.contentInput.getText().toString().trim();
        // Blank text sends nothing and leaves the button as it was.
        if (content.length() == 0) return;
        activity.submitButton.setEnabled(false);
        activity.progressBar.setVisibility(View.VISIBLE);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return QuestionPost.post("consult/append", "id", String.valueOf(activity.questionId),
                        "expertid", String.valueOf(activity.expertId), "content", content);
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                activity.progressBar.setVisibility(View.GONE);
                activity.submitButton.setEnabled(true);
                if (activity.resumed) {
                    Toast.makeText(activity, ok ? "追问已提交" : "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                }
                // On failure the screen stays open with the text, so the user can tap submit
                // again.
                if (ok) {
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                }
            }
        }.execute();
    }
}
