/*
 * Rates a doctor's reply: the user ticks one of five satisfaction boxes, may add text, and submits
 * from the title bar button. `onCreate` needs question, doctor and reply ids from the extras that
 * `start` writes, and closes with a toast if any is empty. A single shared check listener keeps
 * `selectedCheckBox` and `selectedScore` pointing at the one ticked box, taking the score from
 * that box's tag. `submitEvaluation` sends the score, text and ids through `XywyApi`. On success
 * it returns the score in the result intent and finishes, so callers should open this page with
 * `start`, which asks for a result.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 评论
 */
public class RewardEvaluateActivity extends BaseActivity {

    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.cb1)
    CheckBox mCb1;
    @Bind(R.id.cb2)
    CheckBox mCb2;
    @Bind(R.id.cb3)
    CheckBox mCb3;
    @Bind(R.id.cb4)
    CheckBox mCb4;
    @Bind(R.id.cb5)
    CheckBox mCb5;
    @Bind(R.id.content)
    EditText mContent;


    private String questionId;
    private String doctorId;
    private String replyId;
    /**
     * Together with `selectedScore`, this holds the single-choice state. Both are null or empty
     * when nothing is ticked, and set together when a box is ticked.
     */
    private CompoundButton selectedCheckBox = null;
    private String selectedScore = "";
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_evaluate_activity);
        ButterKnife.bind(this);
        setupViews();

        Intent i=getIntent();
        questionId = (String) i.getExtras().get("qid");
        doctorId = (String) i.getExtras().get("did");
        replyId = (String) i.getExtras().get("rid");
        // The check runs after the views are set up, so the page is built even when it is about to
        // close. Any one empty id is enough to finish.
        if(TextUtils.isEmpty(questionId)||TextUtils.isEmpty(doctorId)||TextUtils.isEmpty(replyId)) {
            ToastUtils.showShort(this, "参数不能为空");
            finish();
        }
    }

    private void setupViews() {
        mTitlebarTimedPromotions.setRightBtnText("提交");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.VISIBLE);
        mTitlebarTimedPromotions.setTitleText("评价");
        mTitlebarTimedPromotions.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitEvaluation();
            }
        });
        // Makes the five boxes behave as one choice. Example: with cb2 ticked, ticking cb4 first
        // unticks cb2, which re-enters this listener with false and clears the state; then cb4 and
        // its tag are stored. Unticking the current box clears the score, so submit asks for a
        // rating again.
        checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                //更新状态
                if(!isChecked) {
                    if(buttonView==selectedCheckBox) {
                        selectedCheckBox = null;
                        selectedScore = "";
                    }
                    return;
                }
                if(selectedCheckBox!=null) {
                    selectedCheckBox.setChecked(false);
                }
                selectedCheckBox = buttonView;
                // Each box's tag must be a string holding its score, since the tag is cast to
                // `String` and sent as the rating.
                selectedScore = (String) selectedCheckBox.getTag();
            }
        };
        mCb1.setOnCheckedChangeListener(checkedChangeListener);
        mCb2.setOnCheckedChangeListener(checkedChangeListener);
        mCb3.setOnCheckedChangeListener(checkedChangeListener);
        mCb4.setOnCheckedChangeListener(checkedChangeListener);
        mCb5.setOnCheckedChangeListener(checkedChangeListener);
    }
    private ResponseCallback commitCallback;
    private void submitEvaluation() {

        // Submission needs a score. The comment text may be empty, since it is only trimmed before
        // sending.
        if(!TextUtils.isEmpty(selectedScore)) {

            // The callback is built on the first submit and reused afterwards. It reads
            // `selectedScore` when the response arrives, not when the request was sent.
            if(commitCallback==null) {
                commitCallback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData data) {

                        if(data!=null) {
                            if(RequestHelper.checkResponse(RewardEvaluateActivity.this, data, false)) {
                                showSuccessView();
                                // The server message "您已评价过" counts as a passed check. It shows
                                // that message and keeps the page open instead of finishing.
                                if("您已评价过".equals(data.getMsg())) {
                                    showToast("您已评价过");
                                } else {
                                    showToast("评价成功");
                                    Intent i=new Intent();
                                    i.putExtra("score", selectedScore);
                                    // The score is returned in the intent under "score" with
                                    // result code `RESULT_CANCELED`. The caller's
                                    // `onActivityResult` sees that code, not `RESULT_OK`.
                                    setResult(RESULT_CANCELED, i);
                                    finish();
                                }
                            } else {
                                showErrorView();
                                // On a failed check the error view is shown, and the server
                                // message is toasted only when the response is not marked
                                // intermediate.
                                if(!data.isIntermediate()) {
                                    showToast(data.getMsg());
                                }
                            }
                        }

                    }
                };
            }
            XywyApi.submitDocEvaluation(mContent.getText().toString().trim(),
                    selectedScore,
                    doctorId,
                    replyId,
                    questionId,
                    commitCallback,
                    DatabaseRequestType.JZdocCommit);

        } else {
            ToastUtils.showShort(this, "请选择满意度");
        }
    }

    /**
     * Arguments come in the order qid, rid, did, while the extras are written under "qid", "did"
     * and "rid". The page is opened with request code 0, so the rating returns to the caller's
     * `onActivityResult`.
     */
    public static void start(Activity context, String qid, String rid, String did) {
        Intent i=new Intent();
        i.putExtra("qid", qid);
        i.putExtra("did", did);
        i.putExtra("rid", rid);
        i.setClass(context, RewardEvaluateActivity.class);
        context.startActivityForResult(i, 0);
    }

    @Override
    public void setStatistical() {
        statistical="p_askquestion_answer_pj";
    }
}
