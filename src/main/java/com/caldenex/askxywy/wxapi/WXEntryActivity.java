/*
 * Serves as the WeChat Open SDK entry point for two flows: replies coming back from WeChat, and
 * sharing a web page to the timeline scene. onCreate first offers the launch intent to the SDK. If
 * the SDK consumes it, the reply reaches onResp, which shows a toast and finishes. Otherwise the
 * title, image URL and target URL are read from the extras, and a background thread downloads the
 * thumbnail. Its message to thumbHandler triggers shareWebpage, and shareFinished then makes
 * onResume close the activity when the user returns.
 */
package com.caldenex.askxywy.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.caldenex.askxywy.R;
import com.caldenex.component.datarequest.error.ErrorReporter;
import com.caldenex.oauth.activities.LoginActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 微信分享返回页面
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI wxApi;
    /**
     * Set only after sendReq, so onResume leaves the activity open while the thumbnail is still
     * loading.
     */
    boolean shareFinished = false;

    private Bitmap thumbBitmap;
    private Thread loadThread;
    private String imageUrl;
    private String tagUrl;
    private String shareTitle;

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * shareWebpage runs there; message 100 carries the downloaded bitmap or null.
     */
    private Handler thumbHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    thumbBitmap = (Bitmap) msg.obj;
                    shareWebpage();
                    break;
            }

        }
    };

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.refresh);
        try {
            wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", false);
            wxApi.registerApp("YOUR_WX_APP_ID");
            // True means the intent was a WeChat reply already dispatched to onReq or onResp, so
            // no share is started.
            if (wxApi.handleIntent(getIntent(), this)) {
                return;
            }
            shareTitle = getIntent().getStringExtra("title");
            imageUrl = getIntent().getStringExtra("imageurl");
            tagUrl = getIntent().getStringExtra("tagurl");
            // Sharing waits for this download; every outcome ends in a message to thumbHandler, so
            // shareWebpage runs either way.
            loadThumbnail(imageUrl);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getIntent(), e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 在返回到应用的时候把Activity结束掉
        if (shareFinished) {
            finish();
        }
    }

    public void shareWebpage() {
        //  判断是否安装微信
        if (!wxApi.isWXAppInstalled()) {
            // Without the app nothing can be sent, so the activity closes instead of waiting.
            Toast.makeText(this, "请先安装微信", Toast.LENGTH_LONG).show();
            finish();
            return;
        }
        //  初始化一个WXWebpageObject，填写url
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = tagUrl;
        //  用WXWebpageObject对象初始化一个WXMediaMessage对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareTitle;
        msg.description = "";
        try {
            // With no downloaded image, the launcher icon is scaled to 150x150 and the full-size
            // decode is recycled at once; both paths give a 150x150 thumbnail.
            if (thumbBitmap == null) {
                Bitmap bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_launcher);
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.setThumbImage(thumb);
            } else {
                msg.setThumbImage(Bitmap.createScaledBitmap(thumbBitmap, 150, 150, true));
            }
        } catch (Exception e) {
            // A thumbnail failure is only logged, and the request is still sent without an image.
            e.printStackTrace();
        }
        //  构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        //  transaction用于唯一标识一个请求
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;
        //  SendMessageToWX.Req.WXSceneSession  是分享到好友会话
        //  SendMessageToWX.Req.WXSceneTimeline 是分享到朋友圈
        //SendMessageToWX.Req.WXSceneFavorite 是分享到收藏
        req.scene = SendMessageToWX.Req.WXSceneTimeline;//朋友圈
        //  调用api接口发送数据到微信
        wxApi.sendReq(req);
        // Marks the share as handed off, so the next onResume finishes this activity.
        shareFinished = true;

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replies to an already running instance arrive here; setIntent keeps getIntent current
        // before the SDK dispatches them.
        setIntent(intent);
        wxApi.handleIntent(intent, this);//必须调用此句话
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        // A request from WeChat only changes the window title and leaves the activity open.
        setTitle("分享失败");

    }

    //     app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp resp) {
        // Response types other than auth and share are ignored, and the activity stays open.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            handleAuthResp(resp);
        } else if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            handleShareResp(resp);
        }

    }

    private void handleAuthResp(BaseResp resp) {
        String result = "";

        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // The cast holds because only COMMAND_SENDAUTH responses reach this method; the
                // code is handed over through LoginActivity's static field.
                LoginActivity.wechatCode = ((SendAuth.Resp)resp).code;
                result = "授权成功";

                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "授权取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "授权失败";
                break;
            default:
                result = "授权失败";
                break;
        }

        // Every outcome, including unknown codes that share the failure text, shows a toast and
        // closes the activity.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();
    }

    private void handleShareResp(BaseResp resp) {
        String result = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                result = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = "取消";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = "分享失败";
                break;
            default:
                result = "分享失败";
                break;
        }
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();
        finish();
    }

    public void loadThumbnail(final String imageUrl) {
        // Network I/O is not allowed on the main thread, so the download runs on a new thread and
        // reports back only through thumbHandler.
        loadThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    URL url = new URL(imageUrl);
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    Bitmap btm;
                    try {
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        try {
                            // decodeStream returns null for data it cannot decode, which
                            // shareWebpage treats like a failed download.
                            btm = BitmapFactory.decodeStream(is);
                        } finally {
                            is.close();
                        }
                    } finally {
                        conn.disconnect();
                    }
                    Message msg = new Message();
                    msg.obj = btm;
                    msg.what = 100;
                    thumbHandler.sendMessage(msg);
                } catch (Exception e) {
                    // Any exception, such as a missing or malformed URL extra, sends the same
                    // message with a null bitmap, so the share falls back to the launcher icon.
                    e.printStackTrace();
                    Message msg = new Message();
                    msg.obj = null;
                    msg.what = 100;
                    thumbHandler.sendMessage(msg);
                }
            }
        });
        loadThread.start();
    }

}
