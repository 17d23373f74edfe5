/*
 * Screen for sending a follow-up question about a doctor's answer. start packs into the intent the
 * question id, the answer's rid and uid, the whole answer as a Serializable inside a nested
 * Bundle, and a channel tag. onCreate reads them back under the same keys. The title bar's right
 * button calls submit, which checks the text, sends it with XywyApi.followQuestion and, on a
 * checked success from the detail channel, reopens AskDetailActivity. The channel also picks the
 * statistics tag in setStatistical.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 同一问题追问界面
 */
public class AppendAskActivity extends BaseActivity {

    /**
     * Extra key for the channel tag; start and onCreate must use the same key.
     */
    private static String FLAG_EXTRA = "FLAG_TAG";
    /**
     * Channel values given to start; CHANNEL_DETAIL also makes a successful submit reopen the
     * detail screen.
     */
    public static String CHANNEL_DETAIL = "DETAIL_CHANNEL";
    public static String CHANNEL_ASK = "ASK_CHANNEL";
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.content)
    EditText mContent;

    private QuesDetailEntity.DataBean.AnswerBean answerBean;
    private String questionId;
    private String doctorId;
    private String answerId;

    private ResponseCallback callback;

    /**
     * Replaced in onCreate; getStringExtra gives null when no channel was passed, and then both
     * channel equals checks fail.
     */
    private String channel = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.append_ask_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // These keys must match the ones start writes; a missing extra leaves the field null.
        questionId = (String) intent.getExtras().get("qid");
        doctorId = (String) intent.getExtras().get("did");
        answerId = (String) intent.getExtras().get("rid");

        mTitlebarTimedPromotions.setLeftButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTitlebarTimedPromotions.setLeftImageVisibility(View.INVISIBLE);
        mTitlebarTimedPromotions.setTitleVisibility(View.INVISIBLE);
        mTitlebarTimedPromotions.setLeftBtnVisibility(View.VISIBLE);
        mTitlebarTimedPromotions.setLeftBtnText("取消");
        mTitlebarTimedPromotions.setRightBtnText("追问");
        mTitlebarTimedPromotions.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        // The answer is stored wrapped in its own Bundle under "answerBean", so it is unwrapped
        // twice here.
        Bundle budle = (Bundle) intent.getExtras().get("answerBean");
        answerBean = (QuesDetailEntity.DataBean.AnswerBean) budle.getSerializable("answerBean");

        channel = intent.getStringExtra(FLAG_EXTRA);

    }

    //提交数据
    private void submit() {
        // The button is disabled first so repeated taps cannot send duplicates. The empty-text
        // branch re-enables it at once, and onResponse re-enables it once a reply arrives.
        mTitlebarTimedPromotions.setRightBtnClickable(false);
        if (TextUtils.isEmpty(mContent.getText().toString())) {
            ToastUtils.showShort(AppendAskActivity.this, "请输入追问的内容");
            mTitlebarTimedPromotions.setRightBtnClickable(true);
        } else {
            // Built once and reused by later submits.
            if (callback == null) {
                callback = new ResponseCallback() {
                    @Override
                    public void onResponse(BaseData model) {
                        mTitlebarTimedPromotions.setRightBtnClickable(true);
                        // A null model leaves the screen open. Otherwise the screen closes whether
                        // or not the check passed, after showing either the success text or the
                        // server's message.
                        if (model != null) {
                            if (RequestHelper.checkResponse(AppendAskActivity.this, model, false)) {
                                ToastUtils.showShort(AppendAskActivity.this, "追问成功");
                                if (CHANNEL_DETAIL.equals(channel)) {
                                    AskDetailActivity.start(AppendAskActivity.this, questionId, answerBean);
                                }

                            } else {
                                ToastUtils.showShort(AppendAskActivity.this, model.getMsg());
                            }
                            finish();
                        }
                    }
                };
            }

            // Arguments go as content, answer id, doctor id, question id, callback, then null.
            XywyApi.followQuestion(mContent.getText().toString(), answerId, doctorId, questionId, callback, null);
        }
    }

    public static void start(Activity context, String qid, QuesDetailEntity.DataBean.AnswerBean answerBean,
                             String channel) {
        Bundle budle = new Bundle();
        budle.putSerializable("answerBean", answerBean);
        Intent intent = new Intent();
        intent.putExtra("qid", qid);
        intent.putExtra("rid", answerBean.getRid());
        intent.putExtra("did", answerBean.getUid());
        intent.putExtra("answerBean", budle);
        intent.putExtra(FLAG_EXTRA, channel);
        intent.setClass(context, AppendAskActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        // For any other channel, including null, statistical is not assigned here.
        if (CHANNEL_DETAIL.equals(channel)) {
            statistical = "p_askquestion_question_zjtw";
        } else if (CHANNEL_ASK.equals(channel)) {
            statistical = "p_askquestion_answer_zjtw";
        }

    }
}
