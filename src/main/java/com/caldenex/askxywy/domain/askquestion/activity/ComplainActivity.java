/*
 * Collects a complaint about a question and reports it to the server. onCreate binds the text
 * field and counter, installs a watcher that caps the text at 500 characters, wires the back and
 * submit buttons and reads the question and doctor ids from the intent. Submit validates the
 * trimmed text, shows a loading dialog and calls reportQuestion. A successful reply finishes with
 * result code 1 for the caller that used start.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

public class ComplainActivity extends BaseActivity implements View.OnClickListener {

    private TextView describeView;
    /**
     * Snapshot of the text before each edit, used to roll back an edit that pushes the text past
     * 500 characters.
     */
    private String lastText;
    private String questionId;
    private String doctorId;
    private TextView countView;


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_complain_question_layout);
        describeView = (TextView) findViewById(R.id.complain_question_describe);
        countView = (TextView) findViewById(R.id.complain_question_count);
        describeView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            // Reverting calls setText, which re-enters this watcher: beforeTextChanged stores the
            // over-long text, and the nested afterTextChanged rewrites the counter with the
            // restored length. For example, a paste taking 490 characters to 510 briefly shows
            // 510, then 490.
            public void afterTextChanged(Editable s) {
                countView.setText(s.toString().length() + "");
                // 超过 500 字时恢复为修改前的内容
                if (s.toString().length() > 500) {
                    describeView.setText(lastText);
                    ToastHelper.showShort(ComplainActivity.this, "最多输入500个汉字");
                }
            }
        });
        bindClickListeners();
        readIntentExtras();
    }

    /**
     * val becomes the request code, so the caller's onActivityResult receives it with result code
     * 1 after a successful submission.
     */
    public static void start(Activity activity, int val, String questionId, String doctorId) {
        Intent intent = new Intent();
        intent.setClass(activity, ComplainActivity.class);
        intent.putExtra("qid", questionId);
        intent.putExtra("did", doctorId);
        activity.startActivityForResult(intent, val);
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        questionId = intent.getStringExtra("qid");
        doctorId = intent.getStringExtra("did");
    }

    @Override
    public void setStatistical() {
        statistical = "p_complain";
    }

    private void bindClickListeners() {
        findViewById(R.id.complain_question_title_back).setOnClickListener(this);
        findViewById(R.id.complain_submit).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.complain_question_title_back) {
            AnalyticsTracker.trackEvent(this, "b_complain_back");
            finish();
        } else if (v.getId() == R.id.complain_submit) {
            AnalyticsTracker.trackEvent(this, "b_complain_submit");
            submitComplaint(describeView.getText().toString().trim());
        }
    }

    /**
     * Rejects empty and short input before any request. The text arrives trimmed, so leading and
     * trailing spaces do not count. A 24-character complaint is refused while a 25-character one
     * is sent. The limit counts characters, the same unit as the 500 cap.
     */
    private void submitComplaint(String complain) {
        if (complain == null || complain.length() == 0) {
            ToastHelper.showShort(this, "请填写投诉内容");
            return;
        }

        if(complain.length() < 25) {
            ToastHelper.showShort(this, "至少输入25个汉字");
            return;
        }

        showDialog();

        ResponseCallback submitComplaintCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData dataSource) {
                // The dialog is dismissed on every reply, success or failure, before the result is
                // checked.
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                if (RequestHelper.checkResponse(ComplainActivity.this, dataSource, true)) {
                    Intent intent = new Intent();
                    setResult(1, intent);
                    finish();
                } else {
                    String msg = dataSource.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(ComplainActivity.this, msg);
                    }
                }
            }
        };
        XywyApi.reportQuestion(questionId, doctorId, complain, submitComplaintCallback, "");
    }
}
