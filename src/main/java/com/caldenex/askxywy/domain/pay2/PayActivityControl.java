/*
 * Holds the state of a payment screen and starts the payment. An activity creates it with itself,
 * calls readIntent once with its launch intent, reads the getters to fill its views, and calls pay
 * with TYPE_WEIXIN or TYPE_ALIPAY when a button is tapped. readIntent settles the order number,
 * service code and result callback that pay later passes to AccountLoginHelper, so pay depends on
 * readIntent having run first. back simply finishes the activity.
 */
package com.caldenex.askxywy.domain.pay2;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.pay.PayResultHolder;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.wxapi.WXPayEntryActivity;
import com.caldenex.oauth.account.AccountCallback;
import com.caldenex.oauth.account.AccountLoginHelper;

public class PayActivityControl {
    /**
     * Pay-way codes matched in pay; any value other than 1 or 2 passes the WeChat install check
     * and then does nothing.
     */
    public static int TYPE_WEIXIN = 1;
    public static int TYPE_ALIPAY = 2;
    /**
     * Kept as a PayActivity.PAYTYPE ordinal rather than the enum itself, and stays the live type
     * unless the intent carries a "type" extra.
     */
    private int payType = PayActivity.PAYTYPE.PAY_TYPE_LIVE.ordinal();

    /*
     * 支付价格
     */
    private String price;
    /*
     * 医生名字
     */
    private String doctorName;
    /*
     * 医生头像
     */
    private String doctorPhoto;
    /*
    * 服务名字
    * */
    private String serviceName;


    /**
     * Set by readIntent only for the inquiry-ask and inquiry-thanks types; for any other type it
     * stays null even when the intent has an order number.
     */
    private String orderBn;

    /**
     * The default code, replaced by the reward code for the inquiry-ask type and then by any
     * non-null "servicecode" extra.
     */
    private String serviceCode = "xywy_app_radio";

    /**
     * Null unless readIntent saw a non-empty order number; pay hands it to both payment calls as
     * it is.
     */
    private AccountCallback payCallback;

    /**
     * 回调类型
     */
    private int callbackType;
    /*
     * 金额备注
     */
    private String moneyComment;
    /**
     * 返回类型
     */
    private int backType;

    /**
     * 活动
     */
    private Activity activity;

    public interface PayListener {

    }

    private PayListener listener;

    public PayActivityControl(Activity activity, PayListener listener) {
        this.listener = listener;
        this.activity = activity;
    }

    public void readIntent(Intent intent) {
        // The order number is read into a local first; the field copy is made only for the two
        // inquiry types below, while the callback check at the end uses this local.
        String orderBn = intent.getStringExtra("order_bn");
        price = intent.getStringExtra("money");
        if (intent.hasExtra("name")) {
            doctorName = intent.getStringExtra("name");
        }
        if (intent.hasExtra("photo")) {
            doctorPhoto = intent.getStringExtra("photo");
        }
        if (intent.hasExtra("servicename")) {
            serviceName = intent.getStringExtra("servicename");
        }
        if (intent.hasExtra("type")) {
            payType = intent.getIntExtra("type", PayActivity.PAYTYPE.PAY_TYPE_LIVE.ordinal());
            if (payType == PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_ASK.ordinal()) {
                this.serviceCode = "xywy_app_pay_reward";
                this.orderBn = orderBn;
            } else if (payType == PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_THANKS.ordinal()) {
                this.orderBn = orderBn;
            }
        }
        // Applied after the type branch, so it wins over it. For example, type
        // PAY_TYPE_INQUIRY_ASK with servicecode "abc" ends as "abc", and with no servicecode extra
        // it stays the reward code.
        if (intent.hasExtra("servicecode") && intent.getStringExtra("servicecode") != null) {
            serviceCode = intent.getStringExtra("servicecode");
        }
        callbackType = intent.getIntExtra("callback_type", 0);
        moneyComment = intent.getStringExtra("money_comment");
        backType = intent.getIntExtra("back_type", 0);
        // callbackType is read above, so the callback is built with the intent's value, or 0 when
        // the extra is missing.
        if (!TextUtils.isEmpty(orderBn)) {
            // 订单号不为空时才创建支付回调
            payCallback = new PayFlow.PayFlowCallback(activity, callbackType);
        }
    }

    public void back() {
        activity.finish();
    }

    public String getPrice() {
        return price;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorPhoto() {
        return doctorPhoto;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDefaultServiceName() {
        return "图文问诊服务";
    }


    public void pay(int payway) {
        // 未安装微信提示
        IWXAPI wxapi = WXAPIFactory.createWXAPI(XywyApp.getAppContext(), "YOUR_WECHAT_APP_ID");
        // The check runs before the pay-way branch, so a missing WeChat app stops the Alipay path
        // as well.
        if (!wxapi.isWXAppInstalled()) {
            ToastUtils.showLong(XywyApp.getAppContext(), "未安装微信");
            return;
        }

        if (TYPE_WEIXIN == payway) {
            // The source tag is stored before the WeChat call: the thanks tag only for the
            // inquiry-thanks type, and the reward tag for every other type, including live.
            if (payType == PayActivity.PAYTYPE.PAY_TYPE_INQUIRY_THANKS.ordinal()) {
                PayResultHolder.setPayResult(WXPayEntryActivity.FROM_ASK_THANKS_SOURCE);
            } else {
                PayResultHolder.setPayResult(WXPayEntryActivity.FROM_REWARD_SOURCE);
            }
            AccountLoginHelper.loginWechat(payCallback, "YOUR_WECHAT_APP_ID", serviceCode, orderBn);

        } else if (TYPE_ALIPAY == payway) {
            // Alipay is started with MainActivity.instance as its activity, not with the activity
            // this control was built with.
            AccountLoginHelper.loginAlipay(payCallback, MainActivity.instance, serviceCode, orderBn);
        }
    }

    public enum PAYTYPE {
        PAY_TYPE_LIVE, PAY_TYPE_INQUIRY_ASK, PAY_TYPE_INQUIRY_THANKS;
    }
}
