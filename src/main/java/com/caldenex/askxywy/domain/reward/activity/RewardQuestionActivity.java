/*
 * Shows one question with its answers and fetches it again from the server whenever the screen
 * resumes or the answer adapter reports a change through PhotoCallback. loadData shows a dialog
 * and sends getQuestionDetail with one reused ResponseListener. That listener decodes the
 * question's status into the boolean fields, builds the adapter and header on the first response
 * or refreshes them on later ones, and then rebuilds the footers and the bottom tip. parseStatus
 * has to run first in each response because updateAnswerFooter and updateBottomTip read the flags
 * it sets.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.PhotoCallback;
import com.caldenex.askxywy.domain.reward.adapter.AnswerAdapter;
import com.caldenex.askxywy.domain.reward.adapter.AnswerFooterCreator;
import com.caldenex.askxywy.domain.reward.adapter.QuesDetailCircleFooter;
import com.caldenex.askxywy.domain.reward.adapter.QuesDetailHeader;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.List;

public class RewardQuestionActivity extends BaseActivity implements PhotoCallback {
    @Bind(R.id.title)
    TitleViewWithBack title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.tv_bottom_tip)
    TextView tvBottomTip;
    @Bind(R.id.fl_bottom)
    FrameLayout flBottom;

    /**
     * onCreate replaces this with the QID_TAG extra; if the intent lacks that extra,
     * getStringExtra yields null and loadData sends that null.
     */
    private String questionId = "";
    private String questionType;
    private AnswerAdapter adapter;
    private QuesDetailHeader header;
    private ResponseListener responseListener;
    private boolean isFree;
    private boolean canAnswer;
    private QuesDetailCircleFooter circleFooter;
    private AnswerFooterCreator answerFooter;
    private boolean isRewardAverage;
    private boolean isReward;
    private boolean isClosed;
    private boolean isAnswered;

    public static void launch(Context context, String QID) {
        Intent intent = new Intent();
        intent.setClass(context, RewardQuestionActivity.class);
        intent.putExtra("QID_TAG", QID);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward_question);
        ButterKnife.bind(this);
        questionId = getIntent().getStringExtra("QID_TAG");
        initViews();
    }

    private void initViews() {
        title.setTitleText("问答");
        title.setRightBtnVisibility(View.GONE);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in onCreate fetches the detail on first show and again on every
        // return to this screen, such as after AskDetailActivity closes.
        loadData();
    }

    @Override
    public void setStatistical() {
        statistical = "p_askquestion_question";
    }

    private void loadData() {
        showDialog();
        if (responseListener == null) {
            responseListener = new ResponseListener();
        }
        XywyApi.getQuestionDetail(questionId, responseListener, null, QuesDetailEntity.class);
    }

    @Override
    public void onChanged() {
        // The adapter is given this activity as its PhotoCallback, so any change it reports
        // reloads the whole question.
        loadData();
    }

    /**
     * 解析状态信息
     */
    private void parseStatus(QuesDetailEntity.DataBean dataBean) {
        QuesDetailEntity.DataBean.QuestionBean question = dataBean.getQuestion();
        // getIs_pay() is the receiver of equals, so a null value throws here; any value other than
        // "0" counts as paid.
        isFree = question.getIs_pay().equals("0");
        questionType = question.getQ_type();
        // Only type "1" marks the bean as not paid; every other type, null included, sets pay to
        // true.
        dataBean.setPay(!"1".equals(questionType));
        String status = question.getQ_status();
        // q_status is parsed as a binary string with one flag per bit, counting from the lowest.
        // For example, "10101" parses to 21, which sets bits 0, 2 and 4: canAnswer, isReward and
        // isAnswered become true, and isRewardAverage and isClosed become false. Any digit other
        // than 0 or 1 throws NumberFormatException.
        int status_int = Integer.parseInt(status, 2);
        canAnswer = 1 == (status_int & 1);
        isRewardAverage = 1 == ((status_int >> 1) & 1);
        isReward = 1 == ((status_int >> 2) & 1);
        isClosed = 1 == ((status_int >> 3) & 1);
        isAnswered = 1 == ((status_int >> 4) & 1);

        dataBean.setRwardAverage(isRewardAverage);
        dataBean.setReward(isReward);
    }

    /**
     * 更新回答区域页脚
     */
    private void updateAnswerFooter(QuesDetailEntity.DataBean dataBean) {
        List<QuesDetailEntity.DataBean.AnswerBean> answer = dataBean.getAnswer();
        // When there are answers, any no-answer footer is removed. The circle footer is added only
        // once, on the first response with a non-empty quanzi list, and it keeps that response's
        // dataBean afterwards; getQuanzi() must not be null here.
        if (answer != null && !answer.isEmpty()) {
            if (answerFooter != null) {
                adapter.removeFooter(answerFooter);
            }
            if (circleFooter == null && !dataBean.getQuanzi().isEmpty()) {
                circleFooter = new QuesDetailCircleFooter(dataBean);
                adapter.addFooter(circleFooter);
            }
        } else {
            if (answerFooter != null) {
                adapter.removeFooter(answerFooter);
            }
            // Without answers, a new footer replaces the old one, so it carries the current
            // canAnswer and is never added twice.
            answerFooter = new AnswerFooterCreator(this, dataBean.getQuestion().getId(), canAnswer);
            adapter.addFooter(answerFooter);
        }
    }

    /**
     * 更新底部提示
     */
    private void updateBottomTip(QuesDetailEntity.DataBean dataBean) {
        QuesDetailEntity.DataBean.QuestionBean question = dataBean.getQuestion();

        if (!isFree) {
            return;
        }

        // Quick questions show the fast-ask tip until they are answered, then hide the bar.
        if ("1".equals(questionType)) {
            if (isAnswered) {
                flBottom.setVisibility(View.GONE);
            } else {
                flBottom.setVisibility(View.VISIBLE);
                tvBottomTip.setText(R.string.reward_fast_ask_tip);
            }
        } else if ("2".equals(questionType)) {
            // The text branches leave visibility as it was. A question that is unanswered but has
            // average reward matches no branch, so the bar stays unchanged.
            if (!isAnswered && !isRewardAverage) {
                tvBottomTip.setText(R.string.reward_tip_not_answer);
            } else if (isAnswered && !isRewardAverage && !isReward) {
                tvBottomTip.setText(R.string.reward_tip_answered);
            } else if (isAnswered && !isRewardAverage && isReward) {
                flBottom.setVisibility(View.GONE);
            } else if (isAnswered && isRewardAverage) {
                tvBottomTip.setText(R.string.reward_tip_not_acquire);
            }
        }
    }

    class ResponseListener implements ResponseCallback {
        @Override
        public void onResponse(BaseData response) {
            showSuccessView();
            if (response != null && RequestHelper.checkResponse(RewardQuestionActivity.this, response, false)) {
                QuesDetailEntity quesDetailEntity = (QuesDetailEntity) response.getData();
                final QuesDetailEntity.DataBean dataBean = quesDetailEntity.getData();

                parseStatus(dataBean);
                // The first response creates the adapter and the header. Later responses reuse
                // both: they hand the header the new entity and replace the answer list before
                // notifyDataSetChanged redraws it.
                if (adapter == null) {
                    adapter = new AnswerAdapter(RewardQuestionActivity.this, dataBean, RewardQuestionActivity.this);
                    recyclerView.setAdapter(adapter);

                    header = new QuesDetailHeader(RewardQuestionActivity.this);
                    header.setEntity(quesDetailEntity);
                    adapter.addHeader(header);
                } else {
                    header.setEntity(quesDetailEntity);
                    adapter.setQuestion(dataBean);
                    adapter.clear();
                    adapter.addAll(dataBean.getAnswer());
                    adapter.notifyDataSetChanged();
                }

                // The callback is set again on every response, so a click reads this response's
                // dataBean; pos is used directly as an index into its answer list.
                adapter.setOnItemClickCallback(new BaseRecyclerAdapter.ItemClickCallback() {
                    @Override
                    public void onItemClick(int pos) {
                        AskDetailActivity.start(RewardQuestionActivity.this,
                                dataBean.getQuestion().getId() + "",
                                dataBean.getAnswer().get(pos)
                        );
                        AnalyticsTracker.trackEvent(RewardQuestionActivity.this,"b_askquestion_question_hd");
                    }
                });

                updateAnswerFooter(dataBean);

                updateBottomTip(dataBean);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // After the default back handling runs, finishToMainActivity is called and the question
        // list screen is started.
        super.onBackPressed();
        finishToMainActivity();
        MyQuestionListActivity.start(this);
    }
}
