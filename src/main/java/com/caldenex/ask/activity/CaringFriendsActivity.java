/*
 * Offers sharing the app through QQ, WeChat or SMS, and records which button was tapped for page
 * statistics. Taps on the SMS button arm smsShared and open the messaging app, and the companion
 * SmsObserver watches the outbox for the sent text. A WeChat share is picked up on resume through
 * the static WXEntryActivity.pendingShareResult flag. Both paths end in SubmitTask(activity, 0).
 * Results from background work reach the UI through postResult and the handler built at the end of
 * onCreate.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.wxapi.WXEntryActivity;
import com.caldenex.stat.StatHelper;

import java.lang.ref.SoftReference;

/**
 * 关爱朋友页面
 */
public class CaringFriendsActivity extends Activity implements View.OnClickListener {


    com.caldenex.ask.util.DialogHelper helper = null;

    private boolean firstLoad = true;

    private ImageView logoImage;

    private View qqButton;

    private View weChatButton;

    private View smsButton;

    private com.tencent.tauth.Tencent tencentApi;

    /**
     * Collects one "&点击=..." fragment per button tap; it is reset in onResume and appended to the
     * location parameters in onPause, so each visit reports only its own taps.
     */
    private String statTag = "";

    SoftReference bitmapRef;
    Handler handler;
    /**
     * Set only by the SMS button and cleared by SmsObserver once a matching outbox message is
     * seen, so a single tap allows one submission.
     */
    boolean smsShared;
    private ContentObserver smsObserver;

    // 交给主线程的 handler 处理
    static void postResult(CaringFriendsActivity activity, String result, String message) {
        // handler is assigned as the last step of onCreate, so this must not be called before
        // onCreate finishes or it dereferences null.
        activity.handler.post(new ResultRunnable(activity, result, message));
    }

    /**
     * Returns true only for SIM_STATE_READY; absent, locked or unknown states, and any exception
     * from the telephony service, all give false.
     */
    private boolean isSimCardReady() {
        boolean result = false;
        try {
            TelephonyManager telManage = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            int simState = telManage.getSimState();
            if (TelephonyManager.SIM_STATE_READY == simState) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_back:
                finish();
                break;
            case R.id.qq_button:
                // Taps add up: two QQ taps in one visit yield "&点击=QQ关爱&点击=QQ关爱" in the page-end
                // report.
                statTag += "&点击=QQ关爱";
                StatService.onEvent(this, "caringfriend", "QQ关爱");

                PackageManager pm = getPackageManager();
                Intent qqLaunchIntent = pm.getLaunchIntentForPackage("com.tencent.mobileqq");

                // A null launch intent means the QQ package is not installed, so a toast replaces
                // the share.
                if (qqLaunchIntent != null) {
                    Bundle params = new Bundle();
                    params.putString("targetUrl", "http://app.anxin-health.example?fromurl=wys&android");
                    params.putString("title", "安心健康");
                    params.putString("summary", "安心健康APP可以咨询健康问题、预约专家、查询疾病知识和药品信息，我觉得不错，你也下载用下吧");
                    params.putString("imageUrl", "http://i2.img-cdn.example/remindApps/askIcon/Icon.png");
                    params.putString("site", "安心健康YOUR_QQ_APP_ID");
                    tencentApi.shareToQQ(this, params, new ShareListener(this));
                } else {
                    Toast.makeText(this, "请下载QQ客户端", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.wechat_button:
                statTag += "&点击=微信关爱";
                StatService.onEvent(this, "caringfriend", "微信关爱");

                PackageManager pm2 = getPackageManager();
                Intent weChatLaunchIntent = pm2.getLaunchIntentForPackage("com.tencent.mm");

                if (weChatLaunchIntent != null) {
                    // As with QQ, the share is attempted only when the WeChat package has a launch
                    // intent.
                    new WeChatShareTask(this).execute("");
                } else {
                    Toast.makeText(this, "请下载微信客户端", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.sms_button:
                // The flag is armed before the SIM check, so it stays true even when no message
                // can be sent and a later matching outbox message would still count.
                smsShared = true;
                statTag += "&点击=短信关爱";
                StatService.onEvent(this, "caringfriend", "短信关爱");


                if (!isSimCardReady()) {
                    Toast toast = Toast.makeText(getApplicationContext(),
                            "请确认sim卡是否插入或者sim卡暂时不可用!", Toast.LENGTH_SHORT);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                } else {
                    // An empty "smsto:" address opens the composer with the body filled in and no
                    // recipient, leaving the choice to the user.
                    Uri uri = Uri.parse("smsto:");
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO, uri);
                    sendIntent.putExtra("sms_body", "不能一直在你身边，但心却和你相伴。为您推荐“安心健康”客户端，小病不用去医院。随时随地呵护您的健康http://app.anxin-health.example?fromurl=wys&android");
                    startActivity(sendIntent);
                }

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.caring_friends);

        new com.caldenex.ask.util.TitleBar(this, R.string.caringfriends_title);
        findViewById(R.id.button_back).setOnClickListener(this);

        ImageView bannerImage = (ImageView) findViewById(R.id.caring_friends_banner_image);
        // 计算banner高度,宽屏幕 * ( 图片高/ 图片宽 )
        int screenWidth = (int) com.caldenex.ask.util.DisplayUtil.getScreenWidth(this);
        // Multiplying before dividing keeps precision in integer math: a 720-pixel-wide screen
        // gives 720 * 659 / 1080 = 439 pixels of height.
        bannerImage.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 659 / 1080));
        // Only a SoftReference holds the bitmap here, so get() may return null after memory
        // pressure and onDestroy checks for that before recycling.
        bitmapRef = new SoftReference(com.caldenex.ask.util.BitmapUtil.readBitmap(this, R.drawable.sending));
        bannerImage.setImageBitmap((Bitmap) bitmapRef.get());

        qqButton = findViewById(R.id.qq_button);
        qqButton.setOnClickListener(this);

        weChatButton = findViewById(R.id.wechat_button);
        weChatButton.setOnClickListener(this);

        smsButton = findViewById(R.id.sms_button);
        smsButton.setOnClickListener(this);

        logoImage = (ImageView) findViewById(R.id.header_logo);

        // 初始化QQ分享
        tencentApi = com.tencent.tauth.Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());

        new com.caldenex.ask.util.ImageLoader(this, R.id.profile_image);
        ((ImageView) findViewById(R.id.profile_image)).setImageResource(R.drawable.ic_launcher);

        // The observer's Handler is built on the main thread during onCreate, so onChange is
        // delivered on the UI thread.
        smsObserver = new CaringFriendsActivity$SmsObserver(this, this, new Handler());
        getContentResolver().registerContentObserver(Uri.parse("content://sms"), true,
                smsObserver);

        // Built last; postResult depends on this field being non-null.
        handler = new Handler(new ShareResultCallback(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (smsObserver != null) {
            getContentResolver().unregisterContentObserver(smsObserver);
            smsObserver = null;
        }
        // Bitmap 使用后释放内存
        if (bitmapRef != null) {
            // The bitmap is recycled only when the reference still holds one that is not yet
            // recycled, so a repeated call does no harm.
            if (bitmapRef.get() != null) {
                if (!((Bitmap) bitmapRef.get()).isRecycled()) {
                    ((Bitmap) bitmapRef.get()).recycle();
                    bitmapRef = null;
                }
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // 百度统计
        StatService.onPause(this);
        MyApplication.getInstance();
        StatHelper.onPageEnd(MyApplication.getLocationParams()+ statTag);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 百度统计
        StatService.onResume(this);
        StatHelper.onPageStart(this);
        statTag = "";
        // The static flag is cleared before the task starts, so a second resume does not submit
        // the same WeChat share again.
        if(WXEntryActivity.pendingShareResult){
            WXEntryActivity.pendingShareResult = false;
            new com.caldenex.ask.remote.api.share.SubmitTask(CaringFriendsActivity.this, 0).execute();
        }
    }


}
