/*
 * Receives Getui push broadcasts and turns payload messages into notifications. Only action 10001
 * is handled. It acknowledges the message to the SDK, parses the payload as JSON and routes on
 * "type". Type "2" picks a target screen from act_code or, failing that, from the url. Types "1",
 * "0" and any other value show a plain notification, and type "1" also broadcasts a red-point
 * refresh. JSON errors are caught and printed, so a malformed payload produces no notification.
 */
package com.caldenex.askxywy.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.PushManager;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.AskQuestionActivityNew;
import com.caldenex.askxywy.domain.askquestion.activity.QuestionDetailForPayActivityNew;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.redpoint.RedPointLifecycle;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.notification.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个推
 * SDK消息推送接收器
 */
public class GeTuiPushReceiver extends BroadcastReceiver {
    /**
     * This tag is used only for the debug logs in this receiver.
     */
    private String logTag = "GetuiSdkDemo";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getInt returns 0 when "action" is absent, so such broadcasts fall to the default branch
        // and do nothing.
        Log.d(logTag, "onReceive() action=" + bundle.getInt("action"));

        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                byte[] payload = bundle.getByteArray("payload");

                String taskid = bundle.getString("taskid");
                // The feedback call runs before the payload null check, so receipt is reported
                // even when the payload is missing or fails to parse.
                String messageid = bundle.getString("messageid");
                // 第三方回执
                PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);

                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);
                    Log.d(logTag, "receiver payload : " + data);

                    try {
                        // getString throws JSONException for an absent key, and all five keys are
                        // read before any branch. So a type "1" payload without act_code is
                        // dropped entirely. Numeric values are coerced to strings, so a numeric 1
                        // still matches "1".
                        JSONObject jsonObject = new JSONObject(data);

                        //跑马灯文字
                        String ticker = jsonObject.getString("ticker");
                        //推送标题
                        String title = jsonObject.getString("title");
                        //推送内容
                        String content = jsonObject.getString("content");
                        //1.直接通知 2.IM回复/未支付或网页跳转 其它.直接通知
                        String type = jsonObject.getString("type");
                        //推送码 IM_DOC_REPLY：回复 IM_ORDER_UNPAY:未支付
                        String act_code = jsonObject.getString("act_code");

                        //直接弹出推送
                        if ("1".equals(type)) {
                            NotificationHelper.getInstance().showNotification(context, ticker, title, content);

                            // Receivers must register for exactly this action string to refresh
                            // their red point.
                            Intent redPointIntent = new Intent();
                            redPointIntent.setAction("GeiTui_Red_Point");
                            context.sendBroadcast(redPointIntent);
                        }
                        //IM 接受 回复/未支付, 其余为页面跳转
                        else if ("2".equals(type)) {
                            // Both IM branches update the red point first. They post a
                            // notification only when the app is not in the foreground, so a
                            // foreground user sees only the red point.
                            if (act_code != null && act_code.equals("IM_DOC_REPLY")) {
                                String bid = jsonObject.getString("bid");
                                //使其即可收到推送,出现小红点
                                RedPointLifecycle.onCreate(context);
                                RedPointLifecycle.onStop(context);

                                if (!XywyApp.getInstance().isForeground()) {
                                    Intent notificationIntent = new Intent();
                                    // SINGLE_TOP reuses the target activity if it is already on
                                    // top, and CLEAR_TOP removes activities above an existing
                                    // instance, so tapping the notification does not stack
                                    // duplicate screens.
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    notificationIntent.setClass(context, AskQuestionActivityNew.class);
                                    notificationIntent.putExtra("qid",bid);
                                    NotificationHelper.getInstance().showNotificationWithIntent(context, ticker, title, content, notificationIntent);
                                }

                            } else if (act_code != null && act_code.equals("IM_ORDER_UNPAY")) {
                                String bid = jsonObject.getString("bid");
                                //使其即可收到推送,出现小红点
                                RedPointLifecycle.onCreate(context);
                                RedPointLifecycle.onStop(context);

                                if (!XywyApp.getInstance().isForeground()) {
                                    Intent notificationIntent = new Intent();
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    notificationIntent.setClass(context, QuestionDetailForPayActivityNew.class);
                                    notificationIntent.putExtra("qid",bid);
                                    NotificationHelper.getInstance().showNotificationWithIntent(context, ticker, title, content, notificationIntent);
                                }
                            } else {
                                //3g域名的地址用WebActivity打开
                                String url = jsonObject.getString("url");

                                // An empty or missing-value url shows nothing. A missing "url" key
                                // throws and is caught below.
                                if (!TextUtils.isEmpty(url)) {
                                    boolean isZhuanjiaUrl = true;

                                    if (url != null && url.length() > 0) {
                                        isZhuanjiaUrl = url.substring(0, url.indexOf(".")).contains("3g");
                                    }
                                    Intent notificationIntent = new Intent();
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    if (isZhuanjiaUrl) {
                                        notificationIntent.setClass(context, WebActivity.class);
                                        notificationIntent.putExtra("activity_url", url);
                                    } else {
                                        notificationIntent.setClass(context, NewsDetailActivity.class);
                                        notificationIntent.putExtra(NewsDetailActivity.EXTRA_URL, url);
                                    }

                                    NotificationHelper.getInstance().showNotificationWithIntent(context, ticker, title, content, notificationIntent);
                                }
                            }
                        } else if ("0".equals(type)) {
                            // Type "0" behaves exactly like the default branch below: a plain
                            // notification with no red-point broadcast.
                            NotificationHelper.getInstance().showNotification(context, ticker, title, content);
                        } else {
                            //默认
                            NotificationHelper.getInstance().showNotification(context, ticker, title, content);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            default:
                break;
        }
    }

}
