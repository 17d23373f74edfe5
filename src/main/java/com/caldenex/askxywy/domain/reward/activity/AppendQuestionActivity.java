/*
 * Screen for adding further details to an existing question. start passes only the question id,
 * under "qid". onCreate reuses the append_ask_activity layout and wires the title bar's right
 * button to submit. submit trims the text, sends non-empty content with
 * XywyApi.submitSupplyQuestion, and closes the screen only when RequestHelper.checkResponse
 * accepts the reply.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 同一问题追加界面
 */
public class AppendQuestionActivity extends BaseActivity {

    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.content)
    EditText mContent;

    private String questionId;

    private ResponseCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.append_ask_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // A missing "qid" extra leaves questionId null, and that null is then sent with the
        // request.
        questionId = (String) intent.getExtras().get("qid");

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
        mTitlebarTimedPromotions.setRightBtnText("追加");
        mTitlebarTimedPromotions.setRightButtonListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    //提交数据
    private void submit() {
        // Built on the first submit and reused for later ones.
        if (callback == null) {
            callback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData model) {
                    if (model != null) {
                        // A failed check shows the no-network string rather than the server
                        // message and keeps the screen open; a null model does nothing.
                        if (RequestHelper.checkResponse(AppendQuestionActivity.this, model, false)) {
                            ToastUtils.showShort(XywyApp.getAppContext(), "追加成功");
                            finish();
                        } else {
                            ToastUtils.showShortRes(XywyApp.getAppContext(), R.string.common_no_net);
                        }
                    }
                }
            };
        }

        // Because the text is trimmed, input made only of spaces counts as empty and is not sent.
        String content = mContent.getText().toString().trim();
        if (content.length() > 0) {
            // Arguments go as callback, null, 2, content, question id, 2.
            XywyApi.submitSupplyQuestion(callback, null, 2,
                    content, questionId, 2);
        } else {
            ToastUtils.showShort(XywyApp.getAppContext(), "请输入内容");
        }
    }

    public static void start(Context context, String questionId) {
        Intent intent = new Intent();
        intent.putExtra("qid", questionId);
        intent.setClass(context, AppendQuestionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {
        // Unlike the follow-up screen, this tag is the same however the screen was started.
        statistical = "p_askquestion_question_zjms";
    }
}
