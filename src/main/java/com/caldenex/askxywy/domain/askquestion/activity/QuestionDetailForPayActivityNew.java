/*
 * Shows a question order that is still waiting for payment and lets the user resume payment with
 * Alipay or WeChat. onCreate reads the order id from the qid extra and, when it is non-empty,
 * requestOrderDetail fetches the order. The callback copies the reply into the reused QuestionInfo
 * orderModel through saveOrderDetail, then showOrderInfo fills the views and attaches the click
 * listeners. The chosen pay type lives in selectedPayType; it is preset from RewardModel's stored
 * payment and changed by the two selector images. Tapping pay first writes the amount, order id
 * and question text into the shared RewardModel, then starts payment with the id read back from
 * it.
 */
package com.caldenex.askxywy.domain.askquestion.activity;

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
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionPayUtil;
import com.caldenex.askxywy.domain.askquestion.model.QuestionInfo;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.model.entity.OrderDetail1720Entity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 * 提问详情 待支付页面
 */
public class QuestionDetailForPayActivityNew extends BaseActivity implements View.OnClickListener {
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
    @Bind(R.id.payLogo)
    ImageView payLogo;
    @Bind(R.id.payTypeText)
    TextView payTypeText;

    @Bind(R.id.alipayLogo)
    ImageView mAlipayLogo;
    @Bind(R.id.alipayTypeText)
    TextView mAlipayTypeText;
    @Bind(R.id.ali_pay_type_logo)
    ImageView mAliPayTypeLogo;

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
    @Bind(R.id.docSubject)
    TextView docSubject;
    @Bind(R.id.docInfoLayout)
    LinearLayout mDocInfoLayout;//推荐的医生信息layout

    /**
     * Holds the value that start puts under qid (its orderId argument); it is sent to
     * getOrderDetail.
     */
    private String questionId;
    /**
     * Created on the first request and reused by every later call.
     */
    private ResponseCallback responseCallback;
    /**
     * Filled by saveOrderDetail and null until the first successful reply. All click handling
     * depends on it being set.
     */
    private QuestionInfo orderModel;
    private LoginModel loginModel;

    /**
     * Pay type codes: 1 and 2 identify the two channels only within this class. A selectedPayType
     * of 0 means no channel has been chosen yet.
     */
    private int payTypeWechat = 1;
    private int payTypeAlipay = 2;
    private int selectedPayType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.question_detail_pay);
        ButterKnife.bind(this);
        loginModel = UserManager.getInstance().getLoginModel();
        mTitlebarTimedPromotions.setTitleText("订单页");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.INVISIBLE);
        questionId = (String) getIntent().getExtras().get("qid");

        // With an empty or missing id no request is made. showOrderInfo then never runs, and the
        // page keeps its layout defaults with no click listeners.
        if (!TextUtils.isEmpty(questionId)) {
            requestOrderDetail();
        }
    }

    /**
     * 设置订单信息
     */
    private void showOrderInfo(QuestionInfo orderModel) {
        // Listeners are attached only here, so onClick can fire only after orderModel is
        // populated. This is why the sxpendTv branch reads orderModel without a null check.
        mPayTv.setOnClickListener(this);
        mSxpendTv.setOnClickListener(this);
        mAliPayTypeLogo.setOnClickListener(this);
        mAliPayTypeLogo.setOnClickListener(this);
        mPayTypeImg.setOnClickListener(this);
        // getTime holds the order amount, because saveOrderDetail stores data.getAmount there. An
        // amount of 9.9 shows as 9.9元 here and as ￥9.9元 in mMoneyConfirTv.
        if (orderModel.getTime() != null) {
            mMoneyTv.setText(orderModel.getTime() + "元");
        }
        // Following saveOrderDetail's mapping, getContent holds created_at, getPicUrl holds the
        // order id and getAskerAvatar holds the question text.
        if (orderModel.getContent() != null) {
            mTimeTv.setText(orderModel.getContent());
        }
        if (orderModel.getPicUrl() != null) {
            mOrderNum.setText(orderModel.getPicUrl());
        }
        mTitleTv.setVisibility(View.GONE);
        if (orderModel.getAskerAvatar() != null) {
            mContentTv.setText(orderModel.getAskerAvatar());
        }
        if (orderModel.getTime() != null) {
            mMoneyConfirTv.setText("￥" + orderModel.getTime() + "元");
        }
        // 选择支付方式
        if ("alipay".equals(RewardModel.getInstance().getPayment())) {
            selectPayType(payTypeAlipay);
        } else if ("wechat".equals(RewardModel.getInstance().getPayment())) {
            selectPayType(payTypeWechat);
        }

        mDocInfoLayout.setVisibility(View.VISIBLE);
        // Doctor fields reuse QuestionInfo slots: getQuestionId carries the photo, getSex the
        // name, getDepartment the job title, getAge the hospital name, getDescription the HsptRage
        // value and getHospital the department.
        if (orderModel.getQuestionId() != null) {
            ImageDisplayHelper.getInstance().displayFamilyHeader(orderModel.getQuestionId(), mDocHead);
        }
        if (orderModel.getSex() != null) {
            mDocName.setText(orderModel.getSex());
        }
        if (orderModel.getDepartment() != null) {
            mDocJob.setText(orderModel.getDepartment());
        }
        if (orderModel.getAge() != null) {
            mDocHospital.setText(orderModel.getAge());
        }
        if (orderModel.getDescription() != null) {
            mHosLevel.setText(orderModel.getDescription());
        }
        if (orderModel.getHospital() != null) {
            docSubject.setText(orderModel.getHospital());
        }
    }


    /**
     * 请求订单详情
     */
    private void requestOrderDetail() {
        // The dialog is shown for each request. The callback calls showSuccessView before checking
        // the reply, so it runs on both success and failure.
        showDialog();
        if (responseCallback == null) {
            responseCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    showSuccessView();
                    // saveOrderDetail creates orderModel if it is absent, so once it returns the
                    // null check before showOrderInfo passes.
                    if (RequestHelper.checkResponse(QuestionDetailForPayActivityNew.this, data, true)) {
                        OrderDetail1720Entity data1 = (OrderDetail1720Entity) data.getData();
                        saveOrderDetail(data1);
                        if (orderModel != null) {
                            showOrderInfo(orderModel);
                        }
                    } else {
                        // A failed check shows the server message only when that message is
                        // non-empty.
                        String msg = data.getMsg();
                        if (msg != null && msg.length() > 0) {
                            ToastUtils.showLong(QuestionDetailForPayActivityNew.this, msg);
                        }
                    }
                }
            };
        }
        XywyApi.getOrderDetail(questionId, responseCallback, null);
    }

    // 1720接口,详情 解析
    private void saveOrderDetail(OrderDetail1720Entity model) {
        // The model is reused across replies. A reply missing data or doctorinfo leaves the
        // matching fields from any earlier reply in place rather than clearing them.
        if (orderModel == null) {
            orderModel = new QuestionInfo();
        }
        OrderDetail1720Entity.DataBean data = model.getData();

        // doctorinfo is read only when data exists, so a null data block skips both copy steps.
        OrderDetail1720Entity.DataBean.DoctorinfoBean doctorinfo = data != null ? data.getDoctorinfo() : null;


        if (data != null) {
            orderModel.setQid(data.getQid());

            orderModel.setPicUrl(data.getOrder_id());
            orderModel.setTime(data.getAmount());
            orderModel.setContent(data.getCreated_at());
            orderModel.setAskerAvatar(data.getQuestion());
        }
        if (doctorinfo != null) {
            orderModel.setQuestionId(doctorinfo.getPhoto());
            orderModel.setSex(doctorinfo.getName());
            orderModel.setAge(doctorinfo.getHsptName());
            orderModel.setDescription(doctorinfo.getHsptRage());
            orderModel.setDepartment(doctorinfo.getJobTitleName());
            orderModel.setHospital(doctorinfo.getDepaPname());
        }
    }


    @Override
    public void setStatistical() {
        // Sets the inherited statistical field to this page's tag.
        statistical = "p_PayQA_detail";
    }

    /**
     * Launches the page. orderId travels as the qid extra that onCreate reads back.
     */
    public static void start(Activity context, String orderId) {
        Intent intent = new Intent();
        intent.putExtra("qid", orderId);
        intent.setClass(context, QuestionDetailForPayActivityNew.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 选択支付宝支付方式
            case R.id.ali_pay_type_logo:
                selectPayType(payTypeAlipay);
                break;
            // 支付按钮
            case R.id.payTv:// 继续支付
                AnalyticsTracker.trackEvent(this, "b_my_grzx_wdwd_ddy_qzf");
                // saveRewardInfo must come first, because it stores the order id as RewardModel's
                // question id, which the payByChannel calls read back. With selectedPayType still
                // at 0, neither branch runs, and only the tracking event and the saved info take
                // effect.
                saveRewardInfo();
                if (selectedPayType == payTypeAlipay) {// 支付宝
                    AskQuestionPayUtil.payByChannel(this, RewardModel.getInstance()
                            .getQuestionId(), 0);
                } else if (selectedPayType == payTypeWechat) {// 微信
                    AskQuestionPayUtil.payByChannel(this, RewardModel.getInstance()
                            .getQuestionId(), 1);
                }
                break;
            // 选择微信支付
            case R.id.pay_type_logo:
                selectPayType(payTypeWechat);
                break;
            // 展开描述
            case R.id.sxpendTv:
                // Raises the line limit to 100 and sets the full question text again, then hides
                // the expand control so it cannot be pressed a second time.
                mContentTv.setMaxLines(100);
                mContentTv.setText(orderModel.getAskerAvatar());
                mSxpendTv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 选择支付方式
     */
    private void selectPayType(int payType) {
        // Only 1 or 2 change the indicator images, but any value is stored, so callers pass only
        // the two type fields.
        if (payType == payTypeWechat) {
            mPayTypeImg.setImageResource(R.drawable.reward_select_checked);
            mAliPayTypeLogo.setImageResource(R.drawable.reward_select_uncheck);
        } else if (payType == payTypeAlipay) {
            mAliPayTypeLogo.setImageResource(R.drawable.reward_select_checked);
            mPayTypeImg.setImageResource(R.drawable.reward_select_uncheck);
        }
        selectedPayType = payType;
    }

    /**
     * 订单支付保存的信息
     */
    private void saveRewardInfo() {
        // String concatenation turns a null field into the text null rather than a null value. The
        // order id goes into RewardModel's question id slot, which onClick then passes to
        // payByChannel.
        RewardModel.getInstance().setRewardMoney("" + orderModel.getTime());
        RewardModel.getInstance().setQuestionId("" + orderModel.getPicUrl());
        RewardModel.getInstance().setQuestionDescribe(orderModel.getAskerAvatar());
    }

}
