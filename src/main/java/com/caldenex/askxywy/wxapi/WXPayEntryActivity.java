/*
 * Receives WeChat Pay results and turns them into a result screen, package-scoped success or
 * failure broadcasts, and navigation chosen by the static currentSource. onCreate picks one of two
 * screens. When PayResultView's static flag is set, a PayResultView takes the whole result;
 * otherwise the older layout with its two buttons is inflated. onCreate then gives the launch
 * intent to the SDK, whose onResp fills the screen, and registers a receiver that finishes the
 * activity on the finish broadcast; onDestroy unregisters it. The buttons and the back key route
 * by currentSource and paySucceeded to list or order pages, the question list or the main screen.
 */
package com.caldenex.askxywy.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.Md5Util;
import com.caldenex.component.datarequest.error.ErrorReporter;
import com.caldenex.oauth.account2.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付返回回调页面（该类需放在主项目包名下包名下）
 */
public class WXPayEntryActivity extends BaseActivity implements
        View.OnClickListener, IWXAPIEventHandler {


    public static String FROM_DHYS_SOURCE = "FROM_DHYS";

    public static String FROM_JTYS_SOURCE = "FROM_JTYS";

    public static String FROM_REWARD_SOURCE = "FROM_REWARD";

    public static String FROM_PAYINQUIRY_SOURCE = "FROM_PAYINQUIRY";

    public static String FROM_ASK_THANKS_SOURCE = "FROM_ASK_THANKS";

    /**
     * Public and static, so the value persists across instances of this activity; any value other
     * than the DHYS, REWARD and ASK_THANKS tags takes the final else branches below.
     */
    public static String currentSource = FROM_JTYS_SOURCE;


    /**
     * Set by onResp only for codes 0 and -1; result_back_2 reads it to choose between order pages
     * and list pages.
     */
    private boolean paySucceeded;
    private PayResultView payResultView;

    private ImageView resultImage;
    private TextView resultHint;
    private TextView primaryButton;
    private TextView secondaryButton;

    /**
     * Handles only the finish action added in onCreate; PayResultView sends it two seconds after a
     * failure.
     */
    private EventReceiver eventReceiver = new EventReceiver();
    private IntentFilter intentFilter = new IntentFilter();

    public class EventReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The string must match exactly the action that PayResultView broadcasts.
            if (intent.getAction().equals("ACTOIN_WXPayEntryActivity_FINISH")) {
                finish();
            }
        }
    }


    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_weixin_pay_result);

        // On API 23 and later the status bar is white with dark icons; the light-status-bar flag
        // needs that level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().
                    setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        View root = findViewById(R.id.root);

        if (PayResultView.isPaymentHandled()) {
            // In this branch the older widget fields stay null; they are never reached, because
            // showResult always returns true and onResp returns before its switch.
            payResultView = new PayResultView(this);
            payResultView.attachTo((ViewGroup)root);
        } else {
            // Older layout: the switch in onResp and the onClick handler both use these widget
            // fields.
            View view = LayoutInflater.from(this).inflate(R.layout.layout_view_weixin_pay_result, null, false);
            ((ViewGroup) root).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            resultImage = (ImageView) findViewById(R.id.result_image);
            resultHint = (TextView) findViewById(R.id.result_hint);
            primaryButton = (TextView) findViewById(R.id.result_back_1);
            secondaryButton = (TextView) findViewById(R.id.result_back_2);
            primaryButton.setOnClickListener(this);
            secondaryButton.setOnClickListener(this);
        }

        try {
            // PayResultView posts its finish broadcast to the main looper with a 2000 ms delay, so
            // it cannot run before this onCreate returns and the receiver below is registered.
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getIntent(), e);
        }
        intentFilter.addAction("ACTOIN_WXPayEntryActivity_FINISH");
        registerReceiver(eventReceiver, intentFilter);
    }

    @Override
    public void setStatistical() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when a result is delivered to a running instance.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);
        // Only pay responses are handled; other types leave the screen unchanged.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            Intent intent = new Intent();
            intent.setPackage(getPackageName());

            // With a PayResultView present, showResult's true result ends the handling here.
            if (payResultView != null && payResultView.showResult(resp.errCode)) {
                return;
            }

            switch (resp.errCode) {
                case 0:// 成功
                    LogUtil2.log("NETWORK_TAG", "支付成功");
                    paySucceeded = true;
                    // Only FROM_DHYS and FROM_ASK_THANKS relabel buttons; other sources keep the
                    // layout's labels and image.
                    if (currentSource.equals(FROM_DHYS_SOURCE)) {
                        primaryButton.setText("完善信息");
                    } else if (currentSource.equals(FROM_ASK_THANKS_SOURCE)) {
                        primaryButton.setText("支付成功");
                        secondaryButton.setText("支付失败");
                    }

                    intent.setAction("ACTION_PAY_SUCCESS");
                    sendBroadcast(intent);
                    break;

                case -1:// 错误
                    LogUtil2.log("NETWORK_TAG", "错误");
                    paySucceeded = false;
                    // Failure swaps the image and hint; the thanks flow gets fixed labels on both
                    // buttons, and any other source relabels only the second button.
                    resultImage.setImageResource(R.drawable.public_fork_icon);
                    resultHint.setText(R.string.pay_fail);
                    if (currentSource.equals(FROM_ASK_THANKS_SOURCE)) {
                        primaryButton.setText("支付成功");
                        secondaryButton.setText("支付失败");
                    } else {
                        secondaryButton.setText(R.string.pay_again);
                    }
                    intent.setAction("ACTION_PAY_FAIL");
                    sendBroadcast(intent);
                    break;

                case -2:// 取消
                    // Cancelling a reward payment calls finishPreActivity, opens the question list
                    // and clears the reward model before this activity finishes.
                    if (FROM_REWARD_SOURCE.equals(currentSource)) {
                        finishPreActivity();
                        MyQuestionListActivity.start(this);
                        RewardModel.getInstance().resetNull();
                    }
                    LogUtil2.log("NETWORK_TAG", "取消支付");
                    // Every cancel shows a toast, sends the failure broadcast and closes the
                    // screen, so the buttons never see a cancel.
                    Toast.makeText(this, "取消支付", Toast.LENGTH_SHORT).show();
                    intent.setAction("ACTION_PAY_FAIL");
                    sendBroadcast(intent);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        Map<String, String> statisticalPamas;
        Context mContext = WXPayEntryActivity.this;
        switch (v.getId()) {

            // FROM_DHYS and FROM_ASK_THANKS close the screen; any other source starts MainActivity
            // with 0 without calling finish here.
            case R.id.result_back_1:
                if (currentSource.equals(FROM_DHYS_SOURCE)) {
                    finish();
                } else if (currentSource.equals(FROM_ASK_THANKS_SOURCE)) {
                    // The thanks-specific broadcast goes out only after a confirmed success.
                    if (paySucceeded) {
                        Intent intent = new Intent();
                        intent.setPackage(getPackageName());
                        intent.setAction("ACTION_ASK_THANKS_PAY_SUCCESS");
                        sendBroadcast(intent);
                    }
                    finish();
                } else {
                    MainActivity.startActivity(WXPayEntryActivity.this, 0);
                }

                break;

            case R.id.result_back_2:

                // paySucceeded picks the success or failure destinations; the ask-thanks branches
                // finish and break out of the switch directly, skipping the shared finish call at
                // the end.
                if (paySucceeded) {
                    statisticalPamas = new HashMap<>();
                    if (currentSource.equals(FROM_DHYS_SOURCE)) {

                        statisticalPamas.put("去向", "个人中心-电话医生-进行中订单");
                        // The phone list format is filled with the user id from UserManager.
                        UrlRouter.openUrl(mContext, String.format(ServerUrls.phoneListUrlFormat, UserManager.getInstance().getUserId()));
                    } else if (currentSource.equals(FROM_REWARD_SOURCE)) {
                        finishPreActivity();
                        MyQuestionListActivity.start(this);

                        RewardModel.getInstance().resetNull();
                    } else if (currentSource.equals(FROM_ASK_THANKS_SOURCE)) {
                        finish();
                        break;
                    } else {

                        statisticalPamas.put("去向", "个人中心-家庭医生-进行中订单");
                        // The order list URL takes the user id and an MD5 of that id with a fixed
                        // suffix appended.
                        UrlRouter.openUrl(mContext, String.format(ServerUrls.orderListUrlFormat, UserManager.getInstance().getUserId(),
                                Md5Util.md5(UserManager.getInstance().getUserId() + "SIGN_SALT_PLACEHOLDER")));
                    }
                } else {
                    statisticalPamas = new HashMap<>();
                    if (currentSource.equals(FROM_DHYS_SOURCE)) {
                        statisticalPamas.put("去向", "电话医生列表");
                        UrlRouter.openUrl(mContext, ServerUrls.dhysListUrl);
                    } else if (currentSource.equals(FROM_REWARD_SOURCE)) {
                        finishPreActivity();
                        MyQuestionListActivity.start(this);
                        RewardModel.getInstance().resetNull();
                    } else if (currentSource.equals(FROM_ASK_THANKS_SOURCE)) {
                        finish();
                        break;
                    } else {

                        statisticalPamas.put("去向", "家庭医生列表");
                        // This destination goes through routeUrl with an app-scheme address
                        // instead of openUrl.
                        UrlRouter.routeUrl(mContext, "app://jtys");
                    }
                }

                // Every destination that reaches here closes this screen after starting its
                // target.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // closeHost always returns true, so with a PayResultView the activity finishes and the
        // source rules below are skipped.
        if (payResultView != null && payResultView.closeHost()) {
            return;
        }

        // Only FROM_DHYS finishes; other sources start MainActivity with 0 without calling finish
        // here.
        if (currentSource.equals(FROM_DHYS_SOURCE)) {
            finish();
        } else {
            MainActivity.startActivity(WXPayEntryActivity.this, 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration at the end of onCreate.
        unregisterReceiver(eventReceiver);
        super.onDestroy();
    }
}
