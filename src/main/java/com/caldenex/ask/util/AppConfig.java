package com.caldenex.ask.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Payment of the older program's orders through Alipay. The screen that registers itself (a
 * {@link PayResultListener}) and the handler set by the order list get the outcome: code PAY_SUCCESS when
 * Alipay reports the order paid (resultStatus 9000), otherwise that status.
 */
public class AppConfig {

    /** Alipay partner and seller of the older program; settings, empty until configured. */
    public static String partner = "";
    public static String seller = "";
    /** The result code the buying screens take for a paid order. */
    public static final int PAY_SUCCESS = 4369;

    /** Where Alipay reports the payment to the backend. */
    public static String notifyUrl = "http://api.askapp.example/pay/notify";

    private static AppConfig instance;
    private PayResultListener listener;
    private Handler resultHandler;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static synchronized AppConfig getInstance() {
        if (instance == null) instance = new AppConfig();
        return instance;
    }

    public void register(Activity activity) {
        listener = activity instanceof PayResultListener ? (PayResultListener) activity : null;
    }

    public void init(Activity activity) {
        register(activity);
    }

    public void addActivity(Activity activity) {
        register(activity);
    }

    public void setPayResultHandler(Handler handler) {
        resultHandler = handler;
    }

    public void startPay(Activity activity, String orderId, String subject, String body, String amount) {
        pay(activity, orderId, subject, body, amount);
    }

    public void pay(final Activity activity, String orderNo, String subject, String body, String amount) {
        final String orderInfo = "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + orderNo
                + "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + amount
                + "\"&notify_url=\"" + notifyUrl + "\"&service=\"mobile.securitypay.pay\"&_input_charset=\"utf-8\"";
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
                String status = result == null ? null : result.get("resultStatus");
                final int code = "9000".equals(status) ? PAY_SUCCESS : parse(status);
                final String memo = result == null ? "" : String.valueOf(result.get("memo"));
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(code, memo);
                    }
                });
            }
        }).start();
    }

    private static int parse(String status) {
        try {
            return Integer.parseInt(status);
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void deliver(int code, String info) {
        if (listener != null) {
            listener.onPayResult(code, info);
            if (code != PAY_SUCCESS) listener.showError(code, info);
        }
        if (resultHandler != null) {
            Message msg = Message.obtain(resultHandler, code, info);
            msg.sendToTarget();
        }
    }
}
