/*
 * Shows the payment screen: the amount, a choice between WeChat and Alipay, and a pay button that
 * passes the order number and service code to AccountLoginHelper together with a PayFlow callback.
 * startPay and startPayWithBackType pack the arguments into intent extras. onCreate reads the type
 * and order number, then readIntentExtras, then builds the views. If no order number was passed,
 * it creates an order from the amount, and the response fills orderBn asynchronously.
 * submitPayment uses whichever method selectPayType last recorded.
 */
package com.caldenex.askxywy.domain.pay2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.pay.PayResultHolder;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.CreateOrderEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.account.AccountLoginHelper;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

/**
 *  赞赏界面
 */
public class PayActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These package-access fields are filled by PayActivity$$ViewBinder when ButterKnife.bind runs
     * in onCreate.
     */
    @Bind(R.id.title_bar)
    TitleViewWithBack mTitleBar;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.iv_weixin)
    ImageView mIvWeixin;
    @Bind(R.id.tv_weixin)
    TextView mTvWeixin;
    @Bind(R.id.iv_check_wechat)
    ImageView mIvCheckWechat;
    @Bind(R.id.rl_wechat)
    RelativeLayout mRlWechat;
    @Bind(R.id.iv_alipay)
    ImageView mIvAlipay;
    @Bind(R.id.tv_alipay)
    TextView mTvAlipay;
    @Bind(R.id.iv_check_alipay)
    ImageView mIvCheckAlipay;
    @Bind(R.id.tv_commit)
    TextView mTvCommit;
    @Bind(R.id.btn_commit)
    FrameLayout mBtnCommit;


    private TextView moneyCommentText;//说明
    private String moneyComment;//说明字段

    String serviceCode = "xywy_app_radio";
    //金额
    private String money;

    public static enum PAYTYPE {
        PAY_TYPE_LIVE,
        PAY_TYPE_INQUIRY_ASK,
        PAY_TYPE_INQUIRY_THANKS
    }

    /**
     * Stored as the enum's ordinal, because the type travels through the intent as an int.
     */
    private int payType = PAYTYPE.PAY_TYPE_LIVE.ordinal();

    private String orderBn;


    private ResponseCallback payCallback;

    private int callbackType;//支付后callback的class

    private int backType;//返回键逻辑

    /**
     * Method codes compared with selectedPayType; its initial 0 matches neither, so submitPayment
     * does nothing until a method is selected.
     */
    private int payWechatType = 1;
    private int payAlipayType = 2;

    private int selectedPayType = 0;

    private AccountCallback account;

    CreateOrderEntity orderEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        ButterKnife.bind(this);


        String order_bn = getIntent().getStringExtra("order_bn");
        money = getIntent().getStringExtra("money");
        // orderBn is taken from the intent only for the two inquiry types; in other cases it gets
        // a value only from the createOrder response.
        if (getIntent().hasExtra("type")) {
            payType = getIntent().getIntExtra("type", PAYTYPE.PAY_TYPE_LIVE.ordinal());
            if (payType == PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal()) {
                serviceCode = "xywy_app_pay_reward";
                orderBn = order_bn;
            }
            else if (payType == PAYTYPE.PAY_TYPE_INQUIRY_THANKS.ordinal()) {
                orderBn = order_bn;;
            }
        }
        // Must run before initViews, which reads moneyComment and backType, and before the
        // callback is built with callbackType. A non-null "servicecode" extra overrides the reward
        // code set just above.
        readIntentExtras(getIntent());
        initViews();

        if (!TextUtils.isEmpty(order_bn)) {//传入orderbn，直接创建accountcall支付
            account = new PayFlow.PayFlowCallback(this, callbackType);
        } else {//未传入orderbn，创建accountcall和callback
            if (account == null) {
                account = new PayFlow.PayFlowCallback(this, callbackType);
            }
            if (payCallback == null) {
                payCallback = new ResponseCallback() {

                    @Override
                    public void onResponse(BaseData response) {

                        // orderBn is set only when a valid response arrives, so it stays unset
                        // until then.
                        if (RequestHelper.checkResponse(PayActivity.this, response, true)) {
                            orderEntity = (CreateOrderEntity) response.getData();
                            orderBn = orderEntity.getData().getOrder_bn();
                        }
                    }
                };
            }
            // Maps the amount string to a product id: "30" gives "1002", and any amount other than
            // 6, 30 or 98 leaves it empty.
            String productId = "";
            if (money.equals("6"))
                productId = "1001";
            if (money.equals("30"))
                productId = "1002";
            if (money.equals("98"))
                productId = "1003";

            XywyApi.createOrder(productId, payCallback);
        }

    }

    /**
     * 初始化界面参数
     */
    private void initViews() {
       moneyCommentText = (TextView) findViewById(R.id.tv_money_comment);
       if(moneyComment!=null && moneyComment.length()>0) {
            moneyCommentText.setText(moneyComment);
        }
        mTitleBar.setRightBtnVisibility(View.GONE);
        mTitleBar.setTitleText(R.string.reward_title_pay);
        mTvMoney.setText("¥"+money);
        // If WeChat is not installed, its row is hidden and Alipay is preselected; otherwise
        // WeChat is preselected at the end of this method.
        boolean insWx = WXAPIFactory.createWXAPI(XywyApp.getAppContext(), "YOUR_WECHAT_APP_ID").isWXAppInstalled();
        if (!insWx) {
            mRlWechat.setVisibility(View.GONE);//未安装微信，则支付宝是默认选项
            selectPayType(payAlipayType);
        }
        mTvCommit.setText("确认支付¥"+money);

        mIvCheckAlipay.setOnClickListener(this);
        mIvCheckWechat.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);

        // backType comes only from startPayWithBackType; when it is 1, the title bar's back button
        // opens the question list and closes this screen, and returning true consumes the click.
        if(backType == 1) {
            mTitleBar.setTitleViewListener(new TitleBarListener() {
                @Override
                public boolean onBackClick() {
                    MyQuestionListActivity.start(PayActivity.this);
                    finish();
                    return true;
                }

                @Override
                public boolean onRightClick() {
                    return false;
                }

                @Override
                public boolean onTitleClick() {
                    return false;
                }

                @Override
                public boolean onRightTextClick() {
                    return false;
                }
            });

        }

        if (insWx) {
            selectPayType(payWechatType);
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key always goes to the question list, whatever backType is.
        MyQuestionListActivity.start(PayActivity.this);
        finish();

    }




    /**
     * The callers read "type" as a PAYTYPE ordinal and "callback_type" for the PayFlow callback;
     * no back_type is set, so backType defaults to 0.
     */
    public static void startPay(Context con, String order_bn, String money, String serviceCode,int payType, int callbackType, String moneyComment){
        Intent intent = new Intent();
        intent.putExtra("order_bn", order_bn);
        intent.putExtra("money", money);
        intent.putExtra("servicecode", serviceCode);
        intent.putExtra("type", payType);
        intent.putExtra("callback_type", callbackType);
        intent.putExtra("money_comment", moneyComment);
        intent.setClass(con, PayActivity.class);
        con.startActivity(intent);
    }

    /**
     * 设置返回键类型
     */
    public static void startPayWithBackType(Context con, String order_bn, String money, String serviceCode,int payType, int callbackType, String moneyComment, int backType){
        Intent intent = new Intent();
        intent.putExtra("order_bn", order_bn);
        intent.putExtra("money", money);
        intent.putExtra("servicecode", serviceCode);
        intent.putExtra("type", payType);
        intent.putExtra("callback_type", callbackType);
        intent.putExtra("money_comment", moneyComment);
        intent.putExtra("back_type",backType);
        intent.setClass(con, PayActivity.class);
        con.startActivity(intent);
    }


    private void readIntentExtras(Intent intent) {
        // The service code is replaced only when the extra exists and is non-null, so the default
        // or reward code survives otherwise.
        if (getIntent().hasExtra("servicecode") && intent.getStringExtra("servicecode") != null) {
            serviceCode = intent.getStringExtra("servicecode");
        }
        callbackType = intent.getIntExtra("callback_type", 0);
        moneyComment = intent.getStringExtra("money_comment");
        backType = intent.getIntExtra("back_type", 0);
    }


    /**
     * Sets both check icons so exactly one method appears checked; an unknown type leaves the
     * icons unchanged but is still stored.
     */
    private void selectPayType(int type) {
        if (type == payWechatType) {
            mIvCheckWechat.setImageResource(R.drawable.reward_select_checked);
            mIvCheckAlipay.setImageResource(R.drawable.reward_select_uncheck);
        }
        else if (type == payAlipayType) {
            mIvCheckAlipay.setImageResource(R.drawable.reward_select_checked);
            mIvCheckWechat.setImageResource(R.drawable.reward_select_uncheck);
        }

        selectedPayType = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_check_alipay:
                selectPayType(payAlipayType);
                break;
            case R.id.iv_check_wechat:
                selectPayType(payWechatType);
                break;
            case R.id.btn_commit:
                submitPayment();
                break;
            default:

                break;
        }
    }

    private void submitPayment() {
        // Before WeChat starts, the source (thanks or reward) is stored in PayResultHolder
        // according to payType; the Alipay path stores none.
        if (payWechatType == selectedPayType) {
            if (payType == PAYTYPE.PAY_TYPE_INQUIRY_THANKS.ordinal()) {
                // 赞赏
                PayResultHolder.setPayResult(WXPayEntryActivity.FROM_ASK_THANKS_SOURCE);
            }
            else {
                PayResultHolder.setPayResult(WXPayEntryActivity.FROM_REWARD_SOURCE);
            }
            // 微信支付
            AccountLoginHelper.loginWechat(account, "YOUR_WECHAT_APP_ID", serviceCode, orderBn);
        }
        else if (payAlipayType == selectedPayType) {
            // 支付宝
            AccountLoginHelper.loginAlipay(account, this, serviceCode, orderBn);
        }
    }

    @Override
    public void setStatistical() {
        // Page identifier assigned to the statistical field inherited from BaseActivity.
        statistical = "p_askquestion_xs_paypage";
    }
}
