/*
 * Shows the result of a WeChat Pay payment and routes the user onward. onCreate binds the views
 * and hands the launching intent to the WeChat SDK. The SDK reports back through onResp, which for
 * pay responses sets paySuccess, changes the image, hint and button labels, and broadcasts
 * ACTION_PAY_SUCCESS or ACTION_PAY_FAIL. The two buttons and the back key then choose a
 * destination from paySuccess and the static source. This class reads source but never writes it.
 */
package com.caldenex.ask.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.ask.R;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.reward.model.RewardModel;
import com.caldenex.askxywy.network.ServerUrls;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.askxywy.util.Md5Util;
import com.caldenex.askxywy.views.TitleBar;
import com.caldenex.component.datarequest.error.ErrorReporter;
import com.caldenex.oauth.account2.UserManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 微信支付回执页面
 */
public class WXPayEntryActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler {
    //source
    public static String SOURCE_DHYS = "FROM_DHYS";
    public static String SOURCE_JTYS = "FROM_JTYS";
    public static String SOURCE_REWARD = "FROM_REWARD";
    public static String SOURCE_PAYINQUIRY = "FROM_PAYINQUIRY";
    public static String SOURCE_ASK_THANKS = "FROM_ASK_THANKS";

    /**
     * Shared by all instances and defaulting to SOURCE_JTYS; every branch calls source.equals, so
     * it must not be null.
     */
    public static String source = SOURCE_JTYS;
    /**
     * Assigned by the generated ViewBinder when ButterKnife.bind runs.
     */
    @Bind(R.id.title_bar)
    TitleBar titleBar;
    @Bind(R.id.result_image)
    ImageView resultImage;
    @Bind(R.id.result_hint)
    TextView resultHint;
    @Bind(R.id.result_back_1)
    TextView resultBack1;
    @Bind(R.id.result_back_2)
    TextView resultBack2;

    /**
     * Stays false until onResp gets ERR_OK; onClick reads it to choose where result_back_2 leads.
     */
    private boolean paySuccess;

    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weixin_pay_result_wys);
        // onResp writes to the bound views, so binding must happen before handleIntent can deliver
        // a response.
        ButterKnife.bind(this);
        try {
            api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
            api.handleIntent(getIntent(), this);
            titleBar.init();
            setClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
            //crash 日志上报
            ErrorReporter.report(getIntent(), e);
        }
    }

    private void setClickListeners() {
        resultBack1.setOnClickListener(this);
        resultBack2.setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d("WXPayEntryActivity", "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled; other command types change nothing.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付
            Intent intent = new Intent();
            switch (resp.errCode) {
                // On success, the image and hint keep their layout defaults; only button labels
                // change, and only for DHYS and ASK_THANKS.
                case BaseResp.ErrCode.ERR_OK:
                    LogUtil2.log("NETWORK_TAG", "支付成功");
                    paySuccess = true;
                    if (source.equals(SOURCE_DHYS)) {
                        resultBack1.setText("完善信息");
                    } else if (source.equals(SOURCE_ASK_THANKS)) {
                        resultBack1.setText("支付成功");
                        resultBack2.setText("支付失败");
                    }
                    intent.setAction("ACTION_PAY_SUCCESS");
                    sendBroadcast(intent);
                    break;
                // A general error swaps the image and hint to the failure versions; result_back_2
                // becomes a retry label unless the source is ASK_THANKS.
                case BaseResp.ErrCode.ERR_COMM:
                    LogUtil2.log("NETWORK_TAG", "错误");
                    paySuccess = false;
                    resultImage.setImageResource(R.drawable.public_fork_icon);
                    resultHint.setText(R.string.pay_fail);
                    if (source.equals(SOURCE_ASK_THANKS)) {
                        resultBack1.setText("支付成功");
                        resultBack2.setText("支付失败");
                    } else {
                        resultBack2.setText(R.string.pay_again);
                    }
                    intent.setAction("ACTION_PAY_FAIL");
                    sendBroadcast(intent);
                    break;
                // On cancel, the reward flow closes the previous screen, opens the question list
                // and resets RewardModel; every source then gets a toast, a fail broadcast and
                // finish.
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (SOURCE_REWARD.equals(source)) {
                        //先finish掉上一个界面，再跳转到问题列表界面，再置null
                        finishPreActivity();
                        MyQuestionListActivity.start(WXPayEntryActivity.this);
                        RewardModel.getInstance().resetNull();//释放资源
                    }
                    LogUtil2.log("NETWORK_TAG", "取消支付");
                    Toast.makeText(WXPayEntryActivity.this, "取消支付", Toast.LENGTH_SHORT).show();
                    intent.setAction("ACTION_PAY_FAIL");
                    sendBroadcast(intent);
                    finish();
                    break;
                // Any other error code leaves the screen unchanged and sends no broadcast.
                default:
                    break;
            }
        }
    }

    @Override
    public void setStatistical() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // DHYS just closes. ASK_THANKS sends its thanks broadcast only after a successful
            // payment and then closes. All other sources open MainActivity at index 0 without
            // closing this screen.
            case R.id.result_back_1:
                if (source.equals(SOURCE_DHYS)) {
                    finish();
                } else if (source.equals(SOURCE_ASK_THANKS)) {
                    if (paySuccess) {
                        Intent intent = new Intent();
                        intent.setAction("ACTION_ASK_THANKS_PAY_SUCCESS");
                        sendBroadcast(intent);
                    }
                    finish();
                } else {
                    MainActivity.startActivity(WXPayEntryActivity.this, 0);
                }
                break;
            case R.id.result_back_2:
                // After payment, result_back_2 leads to the user's orders: the phone list for
                // DHYS, the question list for REWARD, otherwise the order list.
                if (paySuccess) {
                    Map<String, String> map = new HashMap<>();
                    if (source.equals(SOURCE_DHYS)) {
                        map.put("去向", "个人中心-电话医生-进行中订单");
                        UrlRouter.openUrl(this, String.format(ServerUrls.phoneListUrlFormat, UserManager.getInstance().getUserId()));
                    } else if (source.equals(SOURCE_REWARD)) {
                        //先finish掉上一个界面，再跳转到问题列表界面，再置null
                        finishPreActivity();
                        MyQuestionListActivity.start(WXPayEntryActivity.this);
                        RewardModel.getInstance().resetNull();//释放资源
                    } else if (source.equals(SOURCE_ASK_THANKS)) {
                        finish();
                        // This break skips the shared finish below, since finish was already
                        // called.
                        break;
                    } else {
                        map.put("去向", "个人中心-家庭医生-进行中订单");
                        // The order list URL gets the user id plus an MD5 of the user id joined to
                        // a fixed suffix.
                        UrlRouter.openUrl(this, String.format(ServerUrls.orderListUrlFormat,UserManager.getInstance().getUserId()
                                ,Md5Util.md5(UserManager.getInstance().getUserId()+"YOUR_SIGN_SALT")));
                    }

                } else {
                    // Without a successful payment, result_back_2 leads to the doctor listings
                    // instead of the order pages.
                    Map<String, String> map = new HashMap<>();
                    if (source.equals(SOURCE_DHYS)) {
                        map.put("去向", "电话医生列表");
                        UrlRouter.openUrl(this, ServerUrls.dhysListUrl);
                    } else if (source.equals(SOURCE_REWARD)) {
                        //先finish掉上一个界面，再跳转到问题列表界面，再置null
                        finishPreActivity();
                        MyQuestionListActivity.start(WXPayEntryActivity.this);
                        RewardModel.getInstance().resetNull();//释放资源
                    } else if (source.equals(SOURCE_ASK_THANKS)) {
                        finish();
                        break;
                    } else {
                        map.put("去向", "家庭医生列表");
                        UrlRouter.routeUrl(this, "app://jtys");
                    }
                }
                // Reached by every result_back_2 branch except ASK_THANKS, so the screen closes
                // after navigating.
                WXPayEntryActivity.this.finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called. DHYS closes the screen; any other source opens
        // MainActivity at index 0 and leaves this activity open.
        if (source.equals(SOURCE_DHYS)) {
            finish();
        } else {
            MainActivity.startActivity(WXPayEntryActivity.this, 0);
        }
    }
}
