/*
 * Shows one doctor's answer to a question, with its follow-up messages, and offers four actions:
 * mark useful, evaluate, follow up and award the reward. start packs the question id, answer id,
 * doctor id and answer object into the intent, and onCreate reads them back before initViews sets
 * the initial state. Every onResume runs loadData, which requests the answer detail, decodes the
 * question status and repaints the labels, action states and follow-up rows. Action callbacks are
 * created on first use and kept in fields, and some of them reload or restyle the same views
 * afterwards.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.estimate.helper.EstimateHelper;
import com.caldenex.askxywy.domain.reward.model.AskDetailModel;
import com.caldenex.askxywy.domain.reward.model.QuesDetailEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.views.CircleImageView;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.List;

/**
 * 某个医生回答的详情
 */
public class AskDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The binder writes these fields directly during ButterKnife.bind in onCreate, so they cannot
     * be private, and each id must exist in answre_detail_activity.
     */
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.doctor_head)
    CircleImageView mDoctorHead;
    @Bind(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @Bind(R.id.tv_doctor_level)
    TextView mTvDoctorLevel;
    @Bind(R.id.iv_acquire_money)
    ImageView mIvAcquireMoney;
    @Bind(R.id.tv_question_suggest)
    TextView mTvQuestionSuggest;
    @Bind(R.id.tv_useful)
    TextView mTvUseful;
    @Bind(R.id.line)
    View mLine;
    @Bind(R.id.tv_ask_num)
    TextView mTvAskNum;
    @Bind(R.id.tv_ask_time)
    TextView mTvAskTime;
    @Bind(R.id.tv_ask_tip)
    TextView mTvAskTip;
    @Bind(R.id.fl_ask_tip)
    FrameLayout mFlAskTip;
    @Bind(R.id.appendLv)
    LinearLayout mAppendLv;
    @Bind(R.id.noAppend)
    TextView noAppend;
    @Bind(R.id.append_num)
    TextView mAppendNum;
    @Bind(R.id.give)
    TextView mGive;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.appendContainer)
    View mAppendContainer;
    @Bind(R.id.agreeTv)
    TextView mAgreeTv;
    @Bind(R.id.commentTv)
    TextView mCommentTv;
    @Bind(R.id.appednTv)
    TextView mAppednTv;
    @Bind(R.id.acceptTv)
    TextView mAcceptTv;
    @Bind(R.id.fl_accept)
    View fl_accept;

    /**
     * 问答ID
     */
    private String qid;
    /**
     * Doctor id, which start takes from the answer's uid. It is sent with qid and rid on every
     * request.
     */
    private String did;
    /**
     * Answer id, which start takes from the answer's rid. It is used by the detail, useful,
     * evaluate and reward calls.
     */
    private String rid;


    /**
     * Each callback is built the first time it is needed and reused afterwards, so repeated loads
     * or taps share one instance.
     */
    private ResponseCallback askDetailCallback;
    private ResponseCallback agreeCallback;
    private ResponseCallback acceptCallback;

    /**
     * Set by applyQuestionStatus on each successful load. In this class only isAdopted is read,
     * and it decides whether accept is shown.
     */
    private boolean isPaid;
    private boolean isAnonymous;
    private boolean isAdopted;
    private boolean isCommented;
    private boolean isRefunded;


    /**
     * Answer passed in by start. Its name, job, photo, content, counts and reward flag fill the
     * header, while the server response supplies the question and the action states.
     */
    private QuesDetailEntity.DataBean.AnswerBean answerBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binding must run after setContentView and before initViews, because initViews reads the
        // bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.answre_detail_activity);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        // Expects the keys written by start. The answer is nested in its own Bundle under
        // "answerBean", so it is read in two steps.
        qid = (String) intent.getExtras().get("qid");
        did = (String) intent.getExtras().get("did");
        rid = (String) intent.getExtras().get("rid");

        Bundle extras = (Bundle) intent.getExtras().get("answerBean");
        answerBean = (QuesDetailEntity.DataBean.AnswerBean) extras.getSerializable("answerBean");

        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume starts the first load and also refreshes the screen when the
        // user returns from the evaluate or follow-up screens.
        loadData();
    }

    private void initViews() {
        mTitlebarTimedPromotions.setTitleText("回答");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.INVISIBLE);
        mFlAskTip.setVisibility(View.GONE);//隐藏提示行
        fl_accept.setVisibility(View.GONE);//没有对号
        mAgreeTv.setOnClickListener(this);
        mCommentTv.setOnClickListener(this);
        mAppednTv.setOnClickListener(this);
        mAcceptTv.setOnClickListener(this);
        // zws is the follow-up count that loadData shows. At "0", noAppend gets a prompt ending in
        // a link. Otherwise the whole append block is hidden.
        if ("0".equals(answerBean.getZws())) {
            String prompt = "【" + answerBean.getRealname() + "】医生追加提问";
            SpannableStringBuilder redClb = new SpannableStringBuilder(prompt);
            // The span covers the last four characters, so only 追加提问 is clickable. For example,
            // realname "Li" gives "【Li】医生追加提问", which has length 10, so the span runs from 6 to
            // 10.
            redClb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    //追问医生
                    AnalyticsTracker.trackEvent(AskDetailActivity.this, "b_askquestion_answer_zjtw");
                    AppendAskActivity.start(AskDetailActivity.this, qid, answerBean, AppendAskActivity.CHANNEL_ASK);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.c_0facef));
                }
            }, prompt.length() - 4, prompt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            noAppend.setVisibility(View.VISIBLE);
            noAppend.setText(redClb);
            // The ClickableSpan receives taps only with LinkMovementMethod set. loadData clears it
            // again when is_zw is 0.
            noAppend.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mAppendContainer.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // The callback calls showSuccessView before checking the response, so the loading state
        // ends even when the request fails.
        showDialog();
        if (askDetailCallback == null) {
            askDetailCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    showSuccessView();
                    // If the response is rejected, the callback returns here and the views keep
                    // whatever they showed before.
                    if (!RequestHelper.checkResponse(AskDetailActivity.this, baseData, true)) {
                        return;
                    }

                    AskDetailModel model = (AskDetailModel) baseData.getData();
                    AskDetailModel.DataEntity.QuestionEntity questionEntity = model.getData().getQuestion();
                    AskDetailModel.DataEntity.AnswerEntity answerEntity = model.getData().getAnswer();

                    // The status is decoded before the type branch because isAdopted chooses
                    // between hiding accept and showing it in its unadopted style.
                    applyQuestionStatus(questionEntity);
                    // Type "1" hides both the reward amount and accept. Any other type shows the
                    // reward, for example give "20" shows "¥20". Type "3" additionally hides
                    // accept.
                    if ("1".equals(questionEntity.getQ_type())) {//普通问答
                        mGive.setVisibility(View.GONE);
                        mAcceptTv.setVisibility(View.GONE);
                    } else {
                        if ("3".equals(questionEntity.getQ_type())) {
                            mAcceptTv.setVisibility(View.GONE);
                        }
                        // Stored so the reward submission can send this amount later.
                        giveAmount = questionEntity.getGive();
                        mGive.setText("¥" + giveAmount);
                        mGive.setVisibility(View.VISIBLE);
                        if (isAdopted) {
                            mAcceptTv.setVisibility(View.GONE);
                        } else {
                            mAcceptTv.setClickable(true);
                            mAcceptTv.setTextColor(getResources().getColor(R.color.c_999));
                            Drawable drawable = getResources().getDrawable(R.drawable.un_adopt);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            mAcceptTv.setCompoundDrawables(null, drawable, null, null);

                        }

                    }

                    // The reward badge comes from the answer passed at launch, not from this
                    // response.
                    if (1 == answerBean.getIs_xs()) {
                        mIvAcquireMoney.setVisibility(View.VISIBLE);
                    } else {
                        mIvAcquireMoney.setVisibility(View.GONE);
                    }

                    mTitle.setText(questionEntity.getTitle());
                    mTvAskTime.setText(questionEntity.getNntime());
                    mTvDoctorName.setText(answerBean.getRealname());
                    mTvDoctorLevel.setText(answerBean.getJob());
                    mTvUseful.setText("有用(" + CommonUtils.formatCount(answerBean.getThanks()) + ")");
                    mTvAskNum.setText("追问(" + CommonUtils.formatCount(answerBean.getZws()) + ")");
                    mAppendNum.setText("追问(" + CommonUtils.formatCount(answerBean.getZws()) + ")");
                    mTvQuestionSuggest.setText(answerBean.getContent());
                    ImageLoader.getInstance().loadImage(answerBean.getPhoto(), mDoctorHead);
                    // is_thank 0 draws the grey not-yet state. Any other value draws the
                    // highlighted state.
                    if (0 == answerEntity.getIs_thank()) {
                        mAgreeTv.setTextColor(getResources().getColor(R.color.c_999));
                        Drawable drawable = getResources().getDrawable(R.drawable.un_agree);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAgreeTv.setCompoundDrawables(null, drawable, null, null);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.agree);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mAgreeTv.setTextColor(getResources().getColor(R.color.c_0facef));
                        mAgreeTv.setCompoundDrawables(null, drawable, null, null);
                    }
                    // Any non-zero is_pj means already evaluated: the label becomes 已评价 and the
                    // button stops taking clicks. At 0 the button stays clickable.
                    if (0 == answerEntity.getIs_pj()) {
                        mCommentTv.setTextColor(getResources().getColor(R.color.c_999));
                        Drawable drawable = getResources().getDrawable(R.drawable.un_comment);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCommentTv.setCompoundDrawables(null, drawable, null, null);
                        mCommentTv.setClickable(true);
                    } else {
                        Drawable drawable = getResources().getDrawable(R.drawable.comment);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        mCommentTv.setTextColor(getResources().getColor(R.color.c_0facef));
                        mCommentTv.setCompoundDrawables(null, drawable, null, null);
                        mCommentTv.setClickable(false);
                        mCommentTv.setText("已评价");
                    }
                    // When is_zw is 0, the follow-up button and block are hidden and the prompt
                    // link is disabled. Otherwise they keep the state set by initViews.
                    if (0 == answerEntity.getIs_zw()) {
                        mAppednTv.setVisibility(View.GONE);
                        mAppendContainer.setVisibility(View.GONE);
                        noAppend.setMovementMethod(null);
                    }
                    List<AskDetailModel.DataEntity.AnswerEntity.ZDataEntity> datas =
                            answerEntity.getZ_data();
                    // loadData runs on every resume, so the old rows are cleared first; without
                    // this, rows would be duplicated.
                    mAppendLv.removeAllViews();
                    for (AskDetailModel.DataEntity.AnswerEntity.ZDataEntity detailEntity : datas) {
                        // The list is made visible only when there is at least one entry. An empty
                        // list leaves its visibility as it was.
                        mAppendLv.setVisibility(View.VISIBLE);
                        View view = getLayoutInflater().inflate(R.layout.ask_detail_append_item, null);
                        AskAppendViewHolder viewHolder = new AskAppendViewHolder(view);
                        viewHolder.mContent.setText("        " + detailEntity.getZ_content());
                        viewHolder.mTime.setText(detailEntity.getZz_intime());
                        String name = detailEntity.getZ_name();
                        // q_ts 1 marks the asking user: the row gets the ask icon and the name is
                        // shortened to its first character plus "**", for example "Wang" becomes
                        // "W**". One-character names stay as they are. q_ts 2 marks the doctor and
                        // gets the answer icon. Other values keep the layout's icon and the full
                        // name.
                        if (1 == detailEntity.getQ_ts()) {//用户
                            viewHolder.mLogo.setImageResource(R.drawable.ask);
                            if (name.length() > 1) {
                                name = name.charAt(0) + "**";
                            }
                        }
                        if (2 == detailEntity.getQ_ts()) {//医生
                            viewHolder.mLogo.setImageResource(R.drawable.answer);
                        }
                        viewHolder.mName.setText(name);
                        mAppendLv.addView(view);
                    }
                }
            };
        }
        // The request is sent on every call with the ids read in onCreate, even when the callback
        // is reused.
        XywyApi.getAnswerDetail(qid, rid, did, askDetailCallback, null);
    }

    /**
     * 应用问题状态
     *
     * @param questionEntity
     */
    private void applyQuestionStatus(AskDetailModel.DataEntity.QuestionEntity questionEntity) {
        // q_status is a string of binary digits parsed in base 2. From the lowest bit up, the
        // flags are paid, anonymous, adopted, commented and refunded. For example, "10101" is 21,
        // which sets paid, adopted and refunded and clears anonymous and commented. A string with
        // other characters throws NumberFormatException.
        int status = Integer.parseInt(questionEntity.getQ_status(), 2);
        isPaid = 1 == (status & 1);
        isAnonymous = (1 == ((status >> 1) & 1));
        isAdopted = (1 == ((status >> 2) & 1));
        isCommented = (1 == ((status >> 3) & 1));
        isRefunded = (1 == ((status >> 4) & 1));
    }

    @Override
    public void setStatistical() {
        // Page key that the base activity's statistics use for this screen.
        statistical = "p_askquestion_answer";
    }

    /**
     * Writes exactly the extras that onCreate reads. The answer is wrapped in its own Bundle under
     * "answerBean", did comes from the answer's uid and rid from its rid.
     */
    public static void start(Activity context, String qid, QuesDetailEntity.DataBean.AnswerBean answer) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("answerBean", answer);
        Intent intent = new Intent();
        intent.putExtra("qid", qid);
        intent.putExtra("rid", answer.getRid());
        intent.putExtra("did", answer.getUid());
        intent.putExtra("answerBean", bundle);
        intent.setClass(context, AskDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * Empty until the first load succeeds, then replaced on each load with the question's give
     * value. It is sent as the reward amount.
     */
    String giveAmount = "";

    @Override
    public void onClick(View v) {
        // Each action records an analytics event before it runs.
        switch (v.getId()) {
            case R.id.agreeTv:
                if (agreeCallback == null) {
                    agreeCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData baseData) {
                            showSuccessView();
                            if (RequestHelper.checkResponse(AskDetailActivity.this, baseData, true)) {
                                //选中状态
                                Drawable drawable = getResources().getDrawable(R.drawable.un_agree);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mAgreeTv.setTextColor(getResources().getColor(R.color.c_0facef));
                                mAgreeTv.setCompoundDrawables(null, drawable, null, null);
                                // After a successful useful tap, the reload redraws this button
                                // from the server's is_thank value.
                                loadData(); //重新拉取数据
                            }
                        }
                    };
                }
                AnalyticsTracker.trackEvent(AskDetailActivity.this,"b_askquestion_answer_yy");
                // The useful tap is sent through submitQuestionReward, and agreeCallback handles
                // the reply.
                XywyApi.submitQuestionReward(qid, rid, did, agreeCallback, null);
                break;
            case R.id.commentTv:
                AnalyticsTracker.trackEvent(AskDetailActivity.this,"b_askquestion_answer_pj");
                RewardEvaluateActivity.start(this, qid, rid, did);
                break;
            case R.id.appednTv:
                AnalyticsTracker.trackEvent(AskDetailActivity.this,"b_askquestion_answer_zw");
                AppendAskActivity.start(AskDetailActivity.this, qid, answerBean, AppendAskActivity.CHANNEL_ASK);
                break;
            case R.id.acceptTv:
                if (acceptCallback == null) {
                    acceptCallback = new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData baseData) {
                            showSuccessView();
                            if (RequestHelper.checkResponse(AskDetailActivity.this, baseData, true)) {
                                //选中状态
                                mAcceptTv.setClickable(false);
                                mAcceptTv.setTextColor(getResources().getColor(R.color.c_0facef));
                                Drawable drawable = getResources().getDrawable(R.drawable.adopt);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                mAcceptTv.setCompoundDrawables(null, drawable, null, null);
                            }
                        }
                    };
                }

                // The reward is submitted only from a button in this confirmation dialog, with the
                // stored giveAmount, so a tap on acceptTv by itself sends nothing.
                final AlertDialog dialog = DialogUtils.showLayoutDialog(this, R.layout.reward_dialog_accept, false);
                TextView msg = (TextView) dialog.findViewById(R.id.tv_msg);
                msg.setText("确认把赏金给" + answerBean.getRealname() + "医生?");
                final TextView okView = (TextView) dialog.findViewById(R.id.ok);
                final TextView canceView = (TextView) dialog.findViewById(R.id.cancel);
                okView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                canceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        XywyApi.submitDiscountMoney(qid, rid, did, giveAmount, acceptCallback, null);
                        dialog.dismiss();
                        AnalyticsTracker.trackEvent(AskDetailActivity.this,"b_askquestion_answer_xs");
                    }
                });

                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results that carry data are handled. resultCode 0 with score "4" or "5" opens
        // EstimateHelper's good-rating dialog, and any other score or code does nothing.
        if (data != null)
            switch (resultCode) {
                case 0:
                String score = data.getStringExtra("score");
                if (score != null && (score.equals("4") || score.equals("5"))) {
                    EstimateHelper.showGoodDialog(this);
                }
                break;
            }
    }

    /**
     * Holds one follow-up row. The constructor binds the four fields from the row's own view, so
     * ids are found inside that row and not in the activity.
     */
    static class AskAppendViewHolder {
        @Bind(R.id.name)
        TextView mName;
        @Bind(R.id.time)
        TextView mTime;
        @Bind(R.id.logo)
        ImageView mLogo;
        @Bind(R.id.content)
        TextView mContent;

        AskAppendViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
