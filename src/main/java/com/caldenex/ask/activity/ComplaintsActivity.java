/*
 * Builds a plain vertical form in code from intent extras: a title naming the answerer and the
 * question, a reason field and a submit button. Submit sends the trimmed reason with the question,
 * reply and reply-user ids to question/complain off the main thread. It then toasts the outcome
 * and closes the screen only on success.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/** A complaint about a doctor's answer (the reply of "questionID" by "replyUserName"). */
public class ComplaintsActivity extends Activity implements View.OnClickListener {

    /**
     * Ids from the intent extras, kept to be sent with the complaint.
     */
    String questionId;
    String replyId;
    String replyUserId;
    EditText reasonEdit;
    Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent must carry extras: getExtras() returns null when it has none, and the next
        // line would then throw.
        Bundle extras = getIntent().getExtras();
        questionId = extras.getString("questionID");
        replyId = extras.getString("replyID");
        replyUserId = extras.getString("replyUserID");
        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setPadding(32, 32, 32, 32);
        TextView title = new TextView(this);
        title.setText("投诉 " + extras.getString("replyUserName") + " 对“" + extras.getString("questionTitle") + "”的回答");
        reasonEdit = new EditText(this);
        reasonEdit.setHint("请写下投诉原因");
        submitButton = new Button(this);
        submitButton.setText("提交");
        submitButton.setOnClickListener(this);
        page.addView(title);
        page.addView(reasonEdit);
        page.addView(submitButton);
        setContentView(page);
    }

    @Override
    public void onClick(View v) {
        final String reason = reasonEdit.getText().toString().trim();
        // An empty or whitespace-only reason is refused before any request is made.
        if (reason.length() == 0) {
            Toast.makeText(this, "请写下投诉原因", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled while the request runs so a second tap cannot send a
        // duplicate; onPostExecute enables it again.
        submitButton.setEnabled(false);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... params) {
                return QuestionPost.post("question/complain", "id", questionId, "rid", replyId, "did", replyUserId,
                        "content", reason);
            }

            @Override
            protected void onPostExecute(Boolean ok) {
                submitButton.setEnabled(true);
                Toast.makeText(ComplaintsActivity.this, ok ? "投诉已提交" : "提交失败，请稍后再试", Toast.LENGTH_SHORT).show();
                // After a failure the screen stays open with the reason in place, so it can be
                // sent again.
                if (ok) finish();
            }
        }.execute();
    }
}
