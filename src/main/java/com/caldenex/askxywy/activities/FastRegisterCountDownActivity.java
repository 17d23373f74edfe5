/*
 * Shows a 60-second countdown while an SMS is sent from the device and its send and delivery
 * reports are watched. onCreate binds the views and starts a Timer whose task runs on the UI
 * thread once a second. Each tick decrements countDown and updates the round progress view; the
 * SMS is sent at 57 and requestData is called at 6. Receivers for the two report actions are
 * registered in onResume and unregistered in onPause, so reports reach the screen only while it is
 * in the foreground. A failed send finishes the screen, and finish and onDestroy both cancel the
 * timer.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.telephony.SmsManager;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.RoundProgressView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.Timer;
import java.util.TimerTask;

public class FastRegisterCountDownActivity extends BaseActivity {


    /**
     * Created lazily in startCountDown and set to null whenever it is cancelled, so null means no
     * countdown is running.
     */
    private Timer timer;

    /**
     * Seconds left; also used as the progress maximum, so the bar starts full at 60.
     */
    private int countDown = 60;


    @Bind(R.id.countDownText)
    RoundProgressView mCountDownText;
    @Bind(R.id.titlebar_fast_regist)
    TitleViewWithBack mTitlebarFastRegist;

    @Override
    public void setStatistical() {

    }


    /**
     * Custom broadcast actions used both in the PendingIntents given to SmsManager and in the
     * receivers' IntentFilters, so the strings must match in both places.
     */
    private static String sendAction = "SMS_SEND_ACTIOIN";
    private static String deliveredAction = "SMS_DELIVERED_ACTION";

    private MsgServiceReceiver sendReceiver;
    private MsgServiceReceiver deliveredReceiver;


    /**
     * Set by the first requestData call; the timer at 6 and each successful report can all call
     * it.
     */
    private boolean dataRequested = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.count_down_activity_layout);
        ButterKnife.bind(this);
        initView();
        startCountDown();

    }

    private void initView() {
        mCountDownText.setMax(countDown);
        mTitlebarFastRegist.setTitleText("短信注册");
        mTitlebarFastRegist.setRightBtnVisibility(View.INVISIBLE);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // New receivers are made on every resume because onPause unregisters the previous pair.
        registerReceivers();
    }


    private void startCountDown() {

        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's own thread; the body is posted to the UI thread so
                // countDown and the progress view are touched only there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        countDown--;

                        // Trace: the first tick at time 0 gives 59, so the value reaches 0 on the
                        // 60th tick and the 61st tick, at -1, cancels and clears the timer without
                        // touching the progress.
                        if (countDown < 0) {
                            timer.cancel();
                            timer = null;

                        } else {
                            mCountDownText.setProgress(countDown);
                        }

                        /** 倒计时剩余6秒时开始请求数据*/
                        if (countDown == 6) {
                            // Reached on the 54th tick, about 53 seconds after start.
                            requestData();
                        }

                        /** 倒计时开始3秒后发送短信*/
                        if (countDown == 57) {
                            // Ticks at 0, 1 and 2 seconds give 59, 58 and 57, so the SMS goes out
                            // on the third tick, about two seconds after start.
                            sendSms();
                        }
                    }
                });
            }
        };


        if (timer == null) {
            timer = new Timer();
        }
        timer.schedule(timerTask, 0, 1 * 1000);

    }



    /**
     * finish here also cancels the timer through the overridden finish.
     */
    private void onSmsFailed() {
        ToastUtils.showLong(this, "fail");
        finish();
    }

    private void onSmsSucceeded() {
        ToastUtils.showLong(this, "success");
        // Sent and delivered reports both end here on success, so this can run twice per message;
        // requestData's flag marks only the first.
        requestData();
    }

    @Override
    protected void onPause() {
        unregisterReceiver(sendReceiver);
        unregisterReceiver(deliveredReceiver);
        super.onPause();
    }

    /**
     * One class serves both receivers; each instance is registered with a single action, and
     * onReceive branches on that action. It is an inner class so it can call back into the
     * activity.
     */
    public class MsgServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            ToastUtils.showLong(FastRegisterCountDownActivity.this, "onreceiver");
            if (intent.getAction().equals(sendAction)) {
                try {
                    // getResultCode is the code the system set for the PendingIntent broadcast,
                    // RESULT_OK or one of SmsManager's error codes; any other code falls to
                    // default and is ignored.
                    switch (getResultCode()) {
                        case Activity.RESULT_OK:
                            Log.d("yu", "success");
                            onSmsSucceeded();
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            onSmsFailed();
                            Log.d("yu", "RESULT_ERROR_RADIO_OFF");
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            onSmsFailed();
                            Log.d("yu", "RESULT_ERROR_NULL_PDU");
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            onSmsFailed();
                            Log.d("yu", "faile");
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            } else if (intent.getAction().equals(deliveredAction)) {
                try {
                    switch (getResultCode()) {
                        case Activity.RESULT_OK://送达成功
                            onSmsSucceeded();
                            Log.d("yu", "deliverrd success");
                            break;
                        case SmsManager.RESULT_ERROR_RADIO_OFF:
                            Log.d("yu", "deliverrd RESULT_ERROR_RADIO_OFF");
                            onSmsFailed();
                            break;
                        case SmsManager.RESULT_ERROR_NULL_PDU:
                            Log.d("yu", "deliverrd RESULT_ERROR_NULL_PDU");
                            onSmsFailed();
                            break;
                        case SmsManager.RESULT_ERROR_GENERIC_FAILURE:
                            Log.d("yu", "deliverrd faile");
                            onSmsFailed();
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.getStackTrace();
                }
            }
        }
    }

    private void registerReceivers() {
        IntentFilter filter = new IntentFilter(sendAction);
        sendReceiver = new MsgServiceReceiver();
        registerReceiver(sendReceiver, filter);

        filter = new IntentFilter(deliveredAction);
        deliveredReceiver = new MsgServiceReceiver();
        registerReceiver(deliveredReceiver, filter);
    }


    private void sendSms() {
        if (CommonUtils.isSimReady()) {
            try {
                SmsManager smsManager = SmsManager.getDefault();

                Intent sendIntent = new Intent(sendAction);
                // Both PendingIntents use request code 0 but different actions, so they stay
                // distinct and each report reaches its own receiver.
                PendingIntent sentPI = PendingIntent.getBroadcast(getApplicationContext(), 0, sendIntent, 0);
                Intent deliveryIntent = new Intent(deliveredAction);
                PendingIntent deliveryPI = PendingIntent.getBroadcast(getApplicationContext(), 0, deliveryIntent, 0);

                // sentPI fires once the message leaves the device or fails, and deliveryPI fires
                // when the network reports delivery.
                smsManager.sendTextMessage("13700000000", null, "11111", sentPI, deliveryPI);
            } catch (Exception e) {
                e.printStackTrace();
                onSmsFailed();
            }

        } else {
            onSmsFailed();
        }
    }

    private void requestData() {
        if (!dataRequested) {
            dataRequested = true;

        }


        // The toast shows on every call, whether or not the flag was already set.
        ToastUtils.showLong(this, "requestData");

    }

    /**
     * 启动短信注册的倒计时界面
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FastRegisterCountDownActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public void finish() {
        // 界面退出时 取消倒计时
        if (timer != null){
            timer.cancel();
            timer = null;
        }
        super.finish();
    }

    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }
}
