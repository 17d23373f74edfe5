/*
 * Takes the user through paying an amount with WeChat or Alipay. onCreate reads the order number,
 * amount and type extras, applies any service-code override, and draws the amount and payment
 * choices. It then either attaches a RewardPayment listener for an existing order or, when there
 * is no order number, picks a product code from the amount and asks the server to create an order.
 * Tapping a check mark records the chosen method, and the commit button hands serviceCode and
 * orderSn to PayHelper for that method.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.app.AlertDialog;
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

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.api.ApiClient;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.reward.RewardPayment;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.model.entity.CreateOrderEntity;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.component.datarequest.neworkWrapper.RequestCallback;
import com.caldenex.oauth.account.PayCallback;
import com.caldenex.oauth.account.PayHelper;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

public class PayActivity extends BaseActivity implements View.OnClickListener{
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
    /**
     * Amount as text; for example, money 30 becomes "30". It feeds the labels and the choice of
     * product code.
     */
    private String amountText;

    /**
     * PAYTYPE ordinal. It defaults to PAY_TYPE_LIVE when the "type" extra is absent.
     */
    private int payType= PayActivity.PAYTYPE.PAY_TYPE_LIVE.ordinal();
    private int payTypeWechat = 1;
    private int payTypeAlipay = 2;

    /**
     * 0 means no method has been chosen yet, and submitPay then does nothing. 1 is WeChat and 2 is
     * Alipay.
     */
    private int selectedPayType = 0;
    /**
     * Of the code here, only the PAY_TYPE_INQUIRY_ASK path assigns this, copying "order_bn".
     */
    String orderSn ;
    /**
     * Default service code. The inquiry-ask type replaces it, and a non-null "servicecode" extra
     * overrides both.
     */
    String serviceCode = "xywy_app_radio";

    CreateOrderEntity order ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_activity);
        ButterKnife.bind(this);

        String orderBn = getIntent().getStringExtra("order_bn");
        int moneyText = getIntent().getIntExtra("money",0);
        amountText = "" + moneyText;

        if(getIntent().hasExtra("type")){
            payType = getIntent().getIntExtra("type",PayActivity.PAYTYPE.PAY_TYPE_LIVE.ordinal());
            // Both start methods send this type, so for them orderSn equals the order number
            // passed in.
            if(payType==PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal()) {
                serviceCode="xywy_app_pay_reward";
                orderSn = orderBn;
            }
        }
        // Runs after the type check so that a "servicecode" extra wins over the reward code set
        // just above.
        readServiceCode(getIntent());
        initViews();
        // With an order number, the existing order is paid and no order is created. Otherwise a
        // new order is requested below.
        if(!TextUtils.isEmpty(orderBn)) {
            payResultListener=new RewardPayment(this);
        } else {
            if(payResultListener==null){
                payResultListener=new PayResultListener(this);
            }

            if(payRequestCallback == null) {
                payRequestCallback = new PayRequestCallback(this);
            }
            // Only amounts 6, 30 and 98 map to a product code; for example, 30 gives "1002". Any
            // other amount sends an empty code.
            String productNames = "";
            if (amountText.equals("6")) {
                productNames = "1001";
            }
            if (amountText.equals("30")) {
                productNames = "1002";
            }
            if (amountText.equals("98")) {
                productNames = "1003";
            }

            ApiClient.createOrder(productNames,payRequestCallback);
        }

    }

    /**
     * Passed through intents as ordinals, so reordering the constants changes what existing
     * senders mean.
     */
    public enum PAYTYPE {
        PAY_TYPE_LIVE,
        PAY_TYPE_INQUIRY_ASK
    }

    private void initViews() {
        mTitleBar.setRightBtnVisibility(View.GONE);
        mTitleBar.setTitleText(R.string.reward_title_pay);

        mTvMoney.setText("¥"+amountText);

        // When WeChat is not installed, its row is hidden and Alipay is preselected. When it is
        // installed, nothing is preselected and the user must tap a check mark before committing.
        IWXAPI api = WXAPIFactory.createWXAPI(XywyApp.getContext(), "YOUR_WECHAT_APP_ID");
        boolean isPaySupported = api.isWXAppInstalled();
        if(!isPaySupported) {
            mRlWechat.setVisibility(View.GONE);
            selectPayType(payTypeAlipay);
        }

        mTvCommit.setText("确认支付¥"+amountText);

        mIvCheckAlipay.setOnClickListener(this);
        mIvCheckWechat.setOnClickListener(this);
        mBtnCommit.setOnClickListener(this);
    }

    public static void start(Context context,String out_trade_no,int amount){
        Intent intent = new Intent();
        intent.putExtra("order_bn",out_trade_no);
        intent.putExtra("money",amount);
        intent.putExtra("type", PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal());
        intent.setClass(context, PayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Like start, this marks the payment as PAY_TYPE_INQUIRY_ASK, and it also supplies a service
     * code that replaces the reward default.
     */
    public static void startWithServiceCode(Context context,String out_trade_no,int amount,String serviceCode){
        Intent intent = new Intent();
        intent.putExtra("order_bn",out_trade_no);
        intent.putExtra("money",amount);
        intent.putExtra("type", PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal());
        intent.putExtra("servicecode",serviceCode);
        intent.setClass(context, PayActivity.class);
        context.startActivity(intent);
    }

    /**
     * Called with getIntent(), so the presence check and the read see the same extras. A null
     * value leaves serviceCode unchanged.
     */
    private void readServiceCode(Intent intent) {
        if(getIntent().hasExtra("servicecode")) {
            if(intent.getStringExtra("servicecode") != null){
                this.serviceCode = intent.getStringExtra("servicecode");
            }
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_askquestion_xs_paypage";
    }

    /**
     * Values other than 1 and 2 leave both icons as they are but are still stored.
     */
    private void selectPayType(int type) {
        if(type == payTypeWechat){
            mIvCheckWechat.setImageResource(R.drawable.reward_select_checked);
            mIvCheckAlipay.setImageResource(R.drawable.reward_select_uncheck);
        } else if(type == payTypeAlipay){
            mIvCheckAlipay.setImageResource(R.drawable.reward_select_checked);
            mIvCheckWechat.setImageResource(R.drawable.reward_select_uncheck);
        }
        selectedPayType = type;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_check_wechat:{
                selectPayType(payTypeWechat);
                break;
            }
            case R.id.iv_check_alipay:{
                selectPayType(payTypeAlipay);
                break;
            }
            case R.id.btn_commit:{
                submitPay();
                break;
            }
        }
    }



    private void submitPay() {

        if(payTypeWechat == selectedPayType){
            // A static marker on WXPayEntryActivity, set before the WeChat call is made.
            WXPayEntryActivity.paySource = WXPayEntryActivity.SOURCE_PAY_ACTIVITY;
            PayHelper.payByWechat(payResultListener,"YOUR_WECHAT_APP_ID",serviceCode,orderSn);
        }
        else if(payTypeAlipay == selectedPayType){
            PayHelper.payByAlipay(payResultListener,PayActivity.this,serviceCode,orderSn);
        }
    }

    private RequestCallback payRequestCallback;

    private PayCallback payResultListener;
    /**
     * Reacts to a payment result. For the "alipay" type it shows the wait dialog while the
     * activity is not finishing, and it resets RewardModel in either case. Other types are
     * ignored, and both overloads behave alike.
     */
    public static class PayResultListener implements PayCallback{

        Activity activity;
        public PayResultListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onPayResult(String type, Object data) {
            if("alipay".equals(type)){
                if(!activity.isFinishing())
                    showWaitDialog();
                RewardModel.getInstance().resetNull();
            }


        }

        @Override
        public void onPayResult(String type) {
            if("alipay".equals(type)){
                if(!activity.isFinishing()) {
                    showWaitDialog();
                }
                RewardModel.getInstance().resetNull();
            }
        }

        /**
         * The dialog's ok and cancel views get listeners that receive this listener and the
         * dialog.
         */
        private void showWaitDialog(){
            AlertDialog dialog = DialogUtils.showLayoutDialog(activity,R.layout.reward_dialog_wait_payment,false);
            TextView ok = (TextView) dialog.findViewById(R.id.ok);
            TextView cancel = (TextView) dialog.findViewById(R.id.cancel);
            ok.setOnClickListener(new WaitDialogOkListener(this,dialog));
            cancel.setOnClickListener(new WaitDialogCancelListener(this,dialog));
        }
    }
}
