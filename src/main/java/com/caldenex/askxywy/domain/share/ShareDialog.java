/*
 * Builds a full-width dialog anchored to the bottom of the screen, holding a grid of share
 * targets, and sends a title, description, image URL and target URL to whichever target is tapped.
 * The constructors store the content and the four visibility flags, inflate the layout, bind the
 * grid through ShareGridAdapter, then build the dialog and show it at once or leave it for show2.
 * A tap first checks the network. The WeChat friend target then downloads the thumbnail on a
 * worker thread, and the handler passes it to sendWechatMessage on the thread that created this
 * object. Moments and Weibo start WXEntryActivity or WBAuthActivity with the content as extras,
 * and QQ goes straight to the QQ SDK. The shared state is thumbBitmap, written by the handler and
 * read by the send methods, and dialog, which must be built before any click or cancel arrives.
 */
package com.caldenex.askxywy.domain.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.wxapi.WXEntryActivity;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ShareDialog implements IWXAPIEventHandler {
    Activity activity;
    private Dialog dialog;
    /**
     * These four defaults are always replaced, because every constructor assigns title,
     * description, imageUrl and targetUrl.
     */
    private String title = "测试 \n www";
    private String description =  "描述";
    private String imageUrl = "http://imgcache.qq.com/qzone/space_item/pre/0/66768.gif";
    private String targetUrl ="http://connect.qq.com/";

    private IWXAPI wxApi;
    /**
     * Only the handler writes this, with the result of loadImage, and each download overwrites it,
     * even with null. A null value makes both send methods use the launcher icon scaled to 150x150
     * instead.
     */
    private Bitmap thumbBitmap;
    private Thread thread;

    private ShareCallback listener;

    /**
     * The no-arg Handler is bound to the Looper of the thread that constructs this ShareDialog, so
     * download results come back there. The codes are 100 for a WeChat chat, 200 for WeChat
     * Moments and 300 for Weibo.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 100:
                    thumbBitmap = (Bitmap) msg.obj;
                    sendWechatMessage(100);
                    break;

                case 200:
                    thumbBitmap = (Bitmap) msg.obj;
                    sendWechatMessage(200);
                    break;

                case 300:
                    thumbBitmap = (Bitmap) msg.obj;
                    sendWeiboMessage();
                    break;

                default:
                    break;
            }
        }
    };

    Tencent tencent;
    WbShareHandler weiboHandler;

    private String logTag = "share_sdk";

    /**
     * All four flags default to true, so the five-argument constructor shows every target. The
     * flags go to ShareGridAdapter, which leaves out the cells whose flag is false.
     */
    private boolean showWechat = true;
    private boolean showMoments = true;
    private boolean showQq = true;
    private boolean showWeibo = true;

    /**
     * The grid click listener calls these right after it dispatches a share, before any result is
     * known. The public shareTo methods never call them.
     */
    public interface ShareCallback {
        void onWechatFriendShare();
        void onMomentsShare();
        void onQqShare();
        void onWeiboShare();
    }

    public ShareDialog(Activity activity,String title, String description, String imageUrl, String targetUrl) {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.targetUrl = targetUrl;
        initShareDialog();
    }

    public ShareDialog(Activity activity,String title, String description, String imageUrl, String targetUrl,
                       boolean showWechat, boolean showMoments, boolean showQq, boolean showWeibo) {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.targetUrl = targetUrl;
        this.showWechat = showWechat;
        this.showMoments = showMoments;
        this.showQq = showQq;
        this.showWeibo = showWeibo;
        initShareDialog();
    }

    /**
     * @param show 是否马上弹出对话框
     */
    public ShareDialog(Activity activity,String title, String description, String imageUrl, String targetUrl,
                       boolean showWechat, boolean showMoments, boolean showQq, boolean showWeibo, boolean show) {
        this.activity = activity;
        this.title = title;
        this.imageUrl = imageUrl;
        this.description = description;
        this.targetUrl = targetUrl;
        this.showWechat = showWechat;
        this.showMoments = showMoments;
        this.showQq = showQq;
        this.showWeibo = showWeibo;
        // With show false the dialog is built but stays hidden until show2 is called.
        initShareDialogWithShow(show);
    }

    /**
     * Does nothing when the dialog was never built because the activity was finishing, or when it
     * is already showing.
     */
    public void show2(){
        if(dialog !=null && !dialog.isShowing()){
            dialog.show();
        }
    }
    private void initShareDialog() {
        // The Weibo handler is created before the grid is bound, so a Weibo send can never find it
        // null.
        weiboHandler = new WbShareHandler(activity);
        View view = View.inflate(activity, R.layout.shared_dialog_gredview, null);
        bindGrid(view);
        showDialog(view, Gravity.BOTTOM);
    }

    private void initShareDialogWithShow(boolean show) {
        weiboHandler = new WbShareHandler(activity);
        View view = View.inflate(activity, R.layout.shared_dialog_gredview, null);
        bindGrid(view);
        showDialogOptionally(view, Gravity.BOTTOM,show);
    }
    private void bindGrid(View view) {
        GridView dialogGridView = (GridView) view.findViewById(R.id.dialog_shared_gredview);
        dialogGridView.setAdapter(new ShareGridAdapter(activity, showWechat, showMoments, showQq, showWeibo));
        dialogGridView.setOnItemClickListener(new ItemClickListener());
        TextView cancleTV = (TextView) view.findViewById(R.id.tv_share_cancle);
        // The cancel handler reads the dialog field, which is only set after bindGrid returns, but
        // clicks can only arrive once the dialog exists.
        cancleTV.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }
        );
    }

    public void setListener(ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns at once. The WeChat send happens later, when loadImage posts code 100 to the
     * handler.
     */
    public void shareToWechatFriend() {
        loadImage(imageUrl, 100);
    }

    public void shareToWechatMoments() {
        // Moments is handed to WXEntryActivity with type 200. Unlike the Weibo extras, these carry
        // no description.
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("tagurl",targetUrl);
        intent.putExtra("title",title);
        intent.putExtra("imageurl",imageUrl);
        intent.putExtra("type", 200);
        activity.startActivity(intent);
    }

    public void shareToQq(){
        // Checks the QQ package first, so the SDK call is only made when QQ is installed.
        boolean isQqInstalled = isAppInstalled(activity, "com.tencent.mobileqq");
        if (!isQqInstalled) {
            showToast("请先安装QQ");
        } else {
            sendQqMessage();
        }
    }

    public void shareToWeibo() {
        Intent intent = new Intent(activity, WBAuthActivity.class);
        intent.putExtra("tagurl",targetUrl);
        intent.putExtra("title",title);
        intent.putExtra("imageurl",imageUrl);
        intent.putExtra("description", description);
        activity.startActivity(intent);
    }

    /**
     * Registers the app with WeChat on every call, wraps targetUrl in a webpage message and picks
     * the scene from type: 200 goes to Moments, and any other value goes to a chat.
     */
    public void sendWechatMessage(int type) {
        wxApi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        if (!wxApi.isWXAppInstalled()) {
            showToast("请先安装微信");
            dialog.dismiss();
        }

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = targetUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;
        // If setting the thumbnail throws, the exception is printed and the request is still sent.
        try {
            if (null == thumbBitmap) {
                Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
                // The source bitmap is scaled to a 150x150 copy, and the full-size source is
                // recycled once the copy exists.
                Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
                bmp.recycle();
                msg.setThumbImage(thumb);
            } else {
                msg.setThumbImage(thumbBitmap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds, as a string, tags this request.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = msg;

        if (type == 200) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        } else {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }

        wxApi.sendReq(req);
    }

    public void sendWeiboMessage() {
        weiboHandler.registerApp();

        WeiboMultiMessage msg = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        textObject.text = title + "\n" + description + "\n" + targetUrl;
        msg.textObject = textObject;

        ImageObject imageObject = new ImageObject();
        if (null == thumbBitmap) {
            Bitmap bmp = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
            Bitmap thumb = Bitmap.createScaledBitmap(bmp, 150, 150, true);
            bmp.recycle();
            imageObject.setImageObject(thumb);
        } else {
            imageObject.setImageObject(thumbBitmap);
        }
        msg.imageObject = imageObject;

        weiboHandler.shareMessage(msg, false);
    }

    public void sendQqMessage(){
        // The Tencent instance is created on first use and reused for later QQ shares from this
        // dialog.
        if(tencent == null){
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
        }
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("summary", description);
        bundle.putString("targetUrl", targetUrl);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", "应用");

        // The share is launched from MainActivity.instance, not from the activity field, and its
        // results go to QqShareListener.
        tencent.shareToQQ(MainActivity.instance, bundle, new QqShareListener());
    }
    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * Turns the WeChat result code into a log line only. No callback, toast or dialog change
     * follows.
     */
    @Override
    public void onResp(BaseResp resp) {
        String logResultMsg = "";
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                logResultMsg = "分享成功";
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                logResultMsg = "分享失败";
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                logResultMsg = "取消分享";
                break;
            default:
                logResultMsg = "未知错误";
                break;
        }

        Log.d(logTag, logResultMsg);
    }

    /**
     * Positions are read as a fixed order: 0 is WeChat, 1 is Moments, 2 is QQ and 3 is Weibo. This
     * matches the adapter when the hidden targets come after the shown ones.
     */
    private class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // With no usable network, every cell only shows a toast and closes the dialog, and no
            // listener callback runs.
            boolean isNetConnected = isNetworkAvailable(activity);
            if (!isNetConnected) {
                showToast("当前网络不可用，请检查你的网络设置");
                dialog.dismiss();
                return;
            }
            switch (position) {
                case 0:
                    loadImage(imageUrl, 100);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onWechatFriendShare();
                    }
                    break;

                case 1:
                    Intent intent = new Intent(activity, WXEntryActivity.class);
                    intent.putExtra("tagurl",targetUrl);
                    intent.putExtra("title",title);
                    intent.putExtra("imageurl",imageUrl);
                    intent.putExtra("type", 200);
                    activity.startActivity(intent);
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onMomentsShare();
                    }
                    break;

                case 2:
                    // When QQ is hidden, control falls through into case 3. For example, with
                    // WeChat, Moments and Weibo shown, Weibo sits at position 2 and is handled
                    // there.
                    if (showQq) {
                        boolean isQqInstalled = isAppInstalled(activity, "com.tencent.mobileqq");
                        if (!isQqInstalled) {
                            showToast("请先安装QQ");
                            dialog.dismiss();
                        } else {
                            sendQqMessage();
                            dialog.dismiss();
                        }
                        // onQqShare is called whether or not QQ was installed.
                        if (listener != null) {
                            listener.onQqShare();
                        }
                        break;
                    }
                    // QQ hidden: this cell is Weibo
                case 3:
                    // With Weibo hidden, the cell does nothing and the dialog stays open.
                    if (showWeibo) {
                        Intent intent2 = new Intent(activity, WBAuthActivity.class);
                        intent2.putExtra("tagurl", targetUrl);
                        intent2.putExtra("title", title);
                        intent2.putExtra("imageurl", imageUrl);
                        intent2.putExtra("description", description);
                        activity.startActivity(intent2);
                        dialog.dismiss();
                        if (listener != null) {
                            listener.onWeiboShare();
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Each call starts a new thread and replaces the thread field. Every run posts exactly one
     * message whose what is type, so the matching send always happens, with the downloaded bitmap
     * or with null after any exception.
     */
    public void loadImage(final String url, final int type) {

        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    URL imageUrl = new URL(url);
                    HttpURLConnection conn = (HttpURLConnection) imageUrl
                            .openConnection();
                    try {
                        conn.setDoInput(true);
                        conn.connect();
                        InputStream is = conn.getInputStream();
                        Bitmap bitmap;
                        try {
                            // decodeStream returns null for data it can't decode, and the send
                            // methods then fall back to the launcher icon.
                            bitmap = BitmapFactory.decodeStream(is);
                        } finally {
                            // The stream is closed before the message is posted, and the
                            // connection is disconnected afterwards in the outer finally, on
                            // success and on failure alike.
                            is.close();
                        }
                        Message msg = new Message();
                        msg.obj = bitmap;
                        msg.what = type;
                        handler.sendMessage(msg);
                    } finally {
                        conn.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.d(logTag, e.toString());
                    Message msg = new Message();
                    msg.obj = null;
                    msg.what = type;
                    handler.sendMessage(msg);
                }
            }
        });
        thread.start();
    }

    /**
     * Asks PackageManager for the package with flags 0. A NameNotFoundException means the app is
     * not installed, so the method returns false.
     */
    private boolean isAppInstalled(Context context, String packagename) {
        PackageInfo packageInfo;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packagename,
                    0);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    private void showToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns true only when there is an active network that reports isConnected and whose state
     * is CONNECTED. A null service or null network info gives false.
     */
    private static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {

            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if (info != null && info.isConnected()
                    && info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the activity is finishing, the method returns with dialog still null, so show2 later
     * does nothing.
     */
    private void showDialog(View view, int position) {
        if (activity instanceof Activity && activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(position);
        // A ColorDrawable of 0 is fully transparent, so only the inflated layout's own background
        // shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        // The width is the full display width, so a 1080-pixel display gives a dialog 1080 pixels
        // wide.
        lp.width = (int) (1.0 * width);
        dialog.getWindow().setAttributes(lp);
        dialog.show();

    }
    /**
     * Builds the dialog exactly as showDialog does, but calls show only when show is true.
     */
    private void showDialogOptionally(View view, int position, boolean show) {
        if (activity instanceof Activity && activity.isFinishing()) {
            return;
        }
        dialog = new Dialog(activity, R.style.MyDialogStyle);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(position);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        dialogWindow.setWindowAnimations(R.style.PopupAnimation);

        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        lp.width = (int) (1.0 * width);
        dialog.getWindow().setAttributes(lp);
        if(show){
            dialog.show();
        }

    }

    /**
     * QQ分享监听器
     */
    private class QqShareListener implements IUiListener {
        /**
         * This is empty, so the result of a completed QQ share is turned into a string and then
         * dropped.
         */
        protected void showMessage(String msg) {
        }

        @Override
        public void onComplete(Object o) {
            showMessage(o.toString());
        }

        @Override
        public void onError(UiError uiError) {
            // Errors are logged under the tag "share_sdk:", which has a trailing colon and so
            // differs from logTag.
            Log.d("share_sdk:", "code:" + uiError.errorCode + ", msg:"
                    + uiError.errorMessage + ", detail:" + uiError.errorDetail);
        }

        @Override
        public void onCancel() {
            Log.d("share_sdk", "");
        }
    }
}
