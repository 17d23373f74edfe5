/*
 * Shows the order-confirmation page for a paid question and starts payment through Alipay or
 * WeChat. `onCreate` binds the views, reads the question id passed by `start`, and requests the
 * order detail. The response is kept in `detailEntity`, and `fillViews` uses it to populate the
 * page and preselect the payment method remembered in `RewardModel`. Taps go to `onClick`: the two
 * logos switch `selectedPayType` through `selectPayType`, and the pay button copies the question
 * into `RewardModel` before handing off to the chosen login-and-pay flow. Paying and expanding the
 * description both read `detailEntity`, so they depend on the detail response having arrived.
 */
package com.caldenex.askxywy.domain.reward.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.constants.RewardConstants;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.pay2.PayFlow.PayFlowCallback;
import com.caldenex.askxywy.domain.pay.PayResultHolder;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.model.entity.QuestionDetailForPayEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtil;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.component.datarequest.image.ImageLoader;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account.AccountLoginHelper;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 悬赏问诊订单确认页面
 */
public class QuestionDetailForPayActivity extends BaseActivity implements View.OnClickListener{

    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.moneyTv)
    TextView mMoneyTv;
    @Bind(R.id.timeTv)
    TextView mTimeTv;
    @Bind(R.id.orderNum)
    TextView mOrderNum;
    @Bind(R.id.titleTv)
    TextView mTitleTv;
    @Bind(R.id.contentTv)
    TextView mContentTv;
    @Bind(R.id.sxpendTv)
    TextView mSxpendTv;
    @Bind(R.id.pay_type_logo)
    ImageView mPayTypeImg;
    @Bind(R.id.moneyConfirTv)
    TextView mMoneyConfirTv;
    @Bind(R.id.payTv)
    TextView mPayTv;
    /*医生*/
    @Bind(R.id.docHead)
    ImageView mDocHead;
    @Bind(R.id.docName)
    TextView mDocName;
    @Bind(R.id.docJob)
    TextView mDocJob;
    @Bind(R.id.docHospital)
    TextView mDocHospital;
    @Bind(R.id.hosLevel)
    TextView mHosLevel;
    @Bind(R.id.docInfoLayout)
    LinearLayout mDocInfoLayout;
    @Bind(R.id.payLogo)
    ImageView payLogo;
    @Bind(R.id.payTypeText)
    TextView payTypeText;
    @Bind(R.id.docSubject)
    TextView docSubject;

    /**
     * Read once in `onCreate` from `UserManager`. Nothing else in this class reads it.
     */
    private LoginModel loginModel;
    private String questionId;
    /**
     * Created lazily in `requestDetail` and reused for every later detail request, so repeated
     * calls do not allocate new callbacks.
     */
    private ResponseCallback detailCallback;
    /**
     * Holds the last successful detail response. `saveRewardInfo`, the q_type check in `onClick`
     * and the description expander all read from it.
     */
    private QuestionDetailForPayEntity detailEntity;
    /**
     * The WeChat and Alipay codes (1 and 2) are compared against `selectedPayType`. They must stay
     * distinct from each other and from 0.
     */
    private int wechatPayType = 1;
    private int alipayPayType = 2;//支付方式
    @Bind(R.id.alipayLogo)
    ImageView mAlipayLogo;
    @Bind(R.id.alipayTypeText)
    TextView mAlipayTypeText;
    @Bind(R.id.ali_pay_type_logo)
    ImageView mAliPayTypeLogo;
    /**
     * 0 means no method chosen. While it stays 0, tapping pay still records analytics and saves
     * the question to `RewardModel`, but matches neither branch, so no payment starts.
     */
    private int selectedPayType = 0;//选择的支付方式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail_pay);
        ButterKnife.bind(this);
        loginModel = UserManager.getInstance().getLoginModel();
        mTitlebarTimedPromotions.setTitleText("订单页");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.INVISIBLE);
        // Reads the id put in by `start`. The cast and the `getExtras()` call assume the activity
        // was launched with that extras bundle.
        questionId = (String) getIntent().getExtras().get("qid");
        // With an empty or missing id no request is sent, so the page keeps its layout defaults
        // and `detailEntity` stays null.
        if(!TextUtils.isEmpty(questionId)) {
            requestDetail();
        }
    }

    /**
     * Called only after a checked detail response. Click listeners are attached here rather than
     * in `onCreate`, so buttons do nothing until data exists.
     */
    private void fillViews(QuestionDetailForPayEntity.DataEntity de) {
        mPayTv.setOnClickListener(this);
        mSxpendTv.setOnClickListener(this);
        mAliPayTypeLogo.setOnClickListener(this);
        mAliPayTypeLogo.setOnClickListener(this);
        mPayTypeImg.setOnClickListener(this);
        QuestionDetailForPayEntity.DataEntity.QuestionEntity qe=de.getQuestion();
        // The amount is shown twice with different prefixes. For example, give = 20 appears here
        // as "20元" and in `mMoneyConfirTv` as "￥20元".
        mMoneyTv.setText(qe.getGive()+"元");
        //问题生成时间
        mTimeTv.setText(DateUtil.formatFullDateTime(qe.getIntime()));
        //订单号
        mOrderNum.setText(qe.getOrderid());
        //问题标题
        mTitleTv.setText(qe.getTitle());
        //问题描述
        mContentTv.setText(qe.getDetail());
        //支付金额
        mMoneyConfirTv.setText("￥"+qe.getGive()+"元");

        //默认选中支付方式
        if("alipay".equals(RewardModel.getInstance().getPayment())) {
            // Preselects the method stored in `RewardModel` ("alipay" or "wechat"). Any other
            // value leaves `selectedPayType` at 0 and both marks as the layout set them.
            selectPayType(alipayPayType);
        } else if("wechat".equals(RewardModel.getInstance().getPayment())) {
            selectPayType(wechatPayType);
        }

        //有医生信息时显示医生视图
        QuestionDetailForPayEntity.DataEntity.DocinfoEntity doc=de.getDocinfo();
        // The doctor block is shown only when doctor info exists and has a non-empty real name.
        // Otherwise its visibility is left unchanged.
        if(doc!=null&&!TextUtils.isEmpty(doc.getRealname())) {
            //显示医生信息
            mDocInfoLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(doc.getPhoto(), mDocHead);
            mDocName.setText(doc.getRealname());
            mDocJob.setText(doc.getJob());
            mDocHospital.setText(doc.getHospital());
            mHosLevel.setText(doc.getHosp_level());
            docSubject.setText(doc.getSubject());
        }
    }

    /***
     * 查看详情
     */
    private void requestDetail() {
        // The dialog is shown before the request, and `showSuccessView` in the callback runs for
        // every response, whether or not `checkResponse` passes.
        showDialog();
        if(detailCallback == null) {
            detailCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                        showSuccessView();
                    // Only a response that passes `RequestHelper.checkResponse` is cast to
                    // `QuestionDetailForPayEntity`. A failed check leaves `detailEntity` as it
                    // was.
                    if(RequestHelper.checkResponse(QuestionDetailForPayActivity.this, data, true)) {
                        QuestionDetailForPayEntity entity = (QuestionDetailForPayEntity) data.getData();
                        detailEntity = entity;
                        fillViews(entity.getData());
                    }
                }
            };
        }

        XywyApi.getQuestionDetailForPay(questionId, detailCallback, null);
    }
    @Override
    public void setStatistical() {
        statistical = "p_PayQA_detail";
    }

    /**
     * Puts the question id under "qid", the key that `onCreate` reads, and opens this page from
     * the given activity.
     */
    public static void start(Activity context, String qid) {
        Intent i=new Intent();
        i.putExtra("qid", qid);
        i.setClass(context, QuestionDetailForPayActivity.class);
        context.startActivity(i);
    }
    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.ali_pay_type_logo:
                selectPayType(alipayPayType);
                break;
            case R.id.payTv:
                // The analytics event is sent on every pay tap, before checking whether a method
                // is selected.
                AnalyticsTracker.trackEvent(this,"b_my_grzx_wdwd_ddy_qzf");
                // Runs before either pay branch so that `RewardModel.getQuestionId()`, passed to
                // the login calls below, holds this question's id. It reads `detailEntity`, so it
                // needs the detail response to have been loaded.
                saveRewardInfo();
                // Each method splits on the question's q_type: "3" sends
                // `RewardConstants.payRewardKey`, and any other value, or missing detail data,
                // sends `RewardConstants.rewardKey`.
                if(selectedPayType==alipayPayType) {
                    //支付宝支付
                    if (detailEntity != null && detailEntity.getData() != null
                            && detailEntity.getData().getQuestion() != null
                            && detailEntity.getData().getQuestion().getQ_type().equals("3"))
                    {
                        AccountLoginHelper.loginAlipay(new PayFlowCallback(
                                        this,
                                        1
                                ),
                                this, RewardConstants.payRewardKey, RewardModel.getInstance().getQuestionId());
                    } else {
                        AccountLoginHelper.loginAlipay(new PayFlowCallback(
                                        this,
                                        1
                                ),
                                this, RewardConstants.rewardKey, RewardModel.getInstance().getQuestionId());
                    }
                }else if(selectedPayType==wechatPayType) {

                    // The WeChat branch first records `WXPayEntryActivity.FROM_REWARD_SOURCE` in
                    // `PayResultHolder`, so the shared WeChat result handler can tell this payment
                    // came from the reward flow.
                    PayResultHolder.setPayResult(WXPayEntryActivity.FROM_REWARD_SOURCE);
                    //微信支付
                    if (detailEntity != null && detailEntity.getData() != null
                            && detailEntity.getData().getQuestion() != null
                            && detailEntity.getData().getQuestion().getQ_type().equals("3"))
                    {
                        AccountLoginHelper.loginWechat(new PayFlowCallback(
                                        this,
                                        1
                                ),
                                "YOUR_WECHAT_APP_ID",
                                RewardConstants.payRewardKey,
                                RewardModel.getInstance().getQuestionId()
                        );
                    } else {
                        AccountLoginHelper.loginWechat(new PayFlowCallback(
                                        this,
                                        1
                                ),
                                "YOUR_WECHAT_APP_ID",
                                RewardConstants.rewardKey,
                                RewardModel.getInstance().getQuestionId()
                        );
                    }
                }
                break;
            case R.id.pay_type_logo:
                selectPayType(wechatPayType);
                break;
            case R.id.sxpendTv:

                // Expanding raises the line limit to 100 and resets the full detail text, then
                // hides the expand button so it cannot be tapped again. It reads `detailEntity`
                // and so needs the loaded response.
                mContentTv.setMaxLines(100);
                mContentTv.setText(detailEntity.getData().getQuestion().getDetail());
                mSxpendTv.setVisibility(View.GONE);
                break;
        }
    }
    /**
     * 选择支付方式
     */
    private void selectPayType(int payType) {
        // Swaps the checked and unchecked images between the two marks. Exactly one shows as
        // checked after a call with 1 or 2.
        if(payType==wechatPayType) {
            mPayTypeImg.setImageResource(R.drawable.reward_select_checked);
            mAliPayTypeLogo.setImageResource(R.drawable.reward_select_uncheck);
        }else if(payType==alipayPayType){
            mAliPayTypeLogo.setImageResource(R.drawable.reward_select_checked);
            mPayTypeImg.setImageResource(R.drawable.reward_select_uncheck);
        }
        // Stored even for a value that matches neither branch. In that case the images stay as
        // they were, but the pay button then matches no method.
        selectedPayType = payType;
    }
    /**
     * 保存问题信息到RewardModel
     */
    private void saveRewardInfo() {

        QuestionDetailForPayEntity.DataEntity.QuestionEntity qe = detailEntity.getData().getQuestion();
        RewardModel.getInstance().setRewardMoney(qe.getGive() + "");
        RewardModel.getInstance().setQuestionId(qe.getId() + "");
        RewardModel.getInstance().setQuestionTitle(qe.getTitle());
        RewardModel.getInstance().setQuestionDescribe(qe.getDetail());
        RewardModel.getInstance().setLabel(RewardModel.getInstance().parseArrayToString(qe.getTag()));

    }
}
