/*
 * Receives push messages from the Getui SDK and turns each payload into a system notification. The
 * payload bytes are read as JSON that needs ticker, title, content and type fields and may carry
 * an act_code. Type 1 also broadcasts a red-point update; type 2 picks its target screen from
 * act_code or from the url; any other type shows a plain notification. The client id the SDK
 * reports is passed to XywyApp, and the other callbacks are left empty.
 */
package com.caldenex.askxywy.domain.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.askquestion.activity.MyQuestionListActivity;
import com.caldenex.askxywy.domain.askquestion.activity.QuestionDetailForPayActivityNew;
import com.caldenex.askxywy.domain.news.news.NewsDetailActivity;
import com.caldenex.askxywy.domain.redpoint.RedPointLifecycle;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.notification.NotificationHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int i) {

    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {

        // A null message is ignored entirely, and no receipt is sent for it.
        if (gtTransmitMessage != null) {
            byte[] payload = gtTransmitMessage.getPayload();
            String taskId = gtTransmitMessage.getTaskId();
            String messageId = gtTransmitMessage.getMessageId();

            // The receipt goes out before the payload is checked, so it is sent even when the
            // payload is null or fails to parse.
            PushManager.getInstance().sendFeedbackMessage(context, taskId, messageId, 90001);  // 第三方回执调用接口

            if (payload != null) {
                // Decoded with the default charset, which on Android is UTF-8.
                String json = new String(payload);
                Log.e("GTIntentService", "receiver payload : " + json);
                try {
                    JSONObject object = new JSONObject(json);
                    // getString throws JSONException when a key is missing, so a payload lacking
                    // any of these four keys shows nothing; act_code is the only optional field.
                    String ticker = object.getString("ticker");
                    String title = object.getString("title");
                    String content = object.getString("content");
                    String type = object.getString("type");
                    String act_code = null;
                    if (object.has("act_code")) {
                        act_code = object.getString("act_code");
                    }

                    // Type 1 posts a notification and also sends the GeiTui_Red_Point broadcast,
                    // so its receivers learn of the new message.
                    if ("1".equals(type)) {// 消息红点
                        NotificationHelper.getInstance().showNotification(context, ticker, title, content);
                        Intent intent = new Intent();
                        intent.setAction("GeiTui_Red_Point");
                        context.sendBroadcast(intent);
                    } else if ("2".equals(type)) {// h5跳转/应用内跳转 act_code
                        // The expert-reply and unpaid-order codes both require a bid key, and a
                        // missing bid drops the push through the JSONException catch. In these
                        // branches a notification is posted only while isForeground is false.
                        if (act_code != null && (act_code.equals("IM_DOC_REPLY") || act_code.equals("IM_WYS_DOC_REPLY"))) {//推送专家已回复
                            String bid = object.getString("bid");
                            // onCreate then onStop are called for every such push, whether or not
                            // the app is in the foreground.
                            RedPointLifecycle.onCreate(context);
                            RedPointLifecycle.onStop(context);
                            if (!XywyApp.getInstance().isForeground()) {
                                Intent intent = new Intent();
                                // SINGLE_TOP with CLEAR_TOP reuses an existing instance of the
                                // target screen and removes the activities above it, instead of
                                // stacking a new copy.
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                intent.setClass(context, MyQuestionListActivity.class);
                                NotificationHelper.getInstance().showNotificationWithIntent(context, ticker, title, content, intent);
                            }
                        } else if (act_code != null && (act_code.equals("IM_ORDER_UNPAY") || act_code.equals("IM_WYS_ORDER_UNPAY"))) {//推送待付款
                            String bid = object.getString("bid");
                            RedPointLifecycle.onCreate(context);
                            RedPointLifecycle.onStop(context);
                            if (!XywyApp.getInstance().isForeground()) {
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                intent.setClass(context, QuestionDetailForPayActivityNew.class);
                                // The bid goes to the payment detail screen as the qid extra.
                                intent.putExtra("qid", bid);
                                NotificationHelper.getInstance().showNotificationWithIntent(context, ticker, title, content, intent);
                            }
                        } else {
                            // Any other type 2 push requires a url key, and an empty url produces
                            // no notification.
                            String url = object.getString("url");
                            if (!TextUtils.isEmpty(url)) {
                                boolean h5 = false;
                                if (url != null && url.length() > 0) {
                                    // Only the text before the first dot is checked. If it
                                    // contains "3g", the link opens in WebActivity, otherwise in
                                    // NewsDetailActivity. For example, a url starting "3g." gives
                                    // the prefix "3g" and goes to WebActivity.
                                    String prefix = url.substring(0, url.indexOf("."));
                                    if (prefix.contains("3g")) {
                                        h5 = true;
                                    }
                                }
                                Intent intent = new Intent();
                                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                if (h5) {
                                    intent.setClass(context, WebActivity.class);
                                    intent.putExtra("activity_url", url);
                                } else {
                                    intent.setClass(context, NewsDetailActivity.class);
                                    intent.putExtra(NewsDetailActivity.EXTRA_URL, url);
                                }
                                NotificationHelper.getInstance().showNotificationWithIntent(context, ticker, title, content, intent);
                            }
                        }

                    } else if ("0".equals(type)) {
                        // Type 0 and unknown types get the same plain notification, with no target
                        // intent.
                        NotificationHelper.getInstance().showNotification(context, ticker, title, content);
                    } else {
                        NotificationHelper.getInstance().showNotification(context, ticker, title, content);
                    }

                } catch (JSONException e) {
                    // Parse errors are only printed, and the message is dropped.
                    e.printStackTrace();
                }
            }
        }


    }


    @Override
    public void onReceiveClientId(Context context, String s) {
        Log.e("GTIntentService", "onReceiveClientId -> clientid = " + s);
        // Called by the SDK once it has a client id, which is handed to XywyApp through
        // setAccountId.
        XywyApp.getInstance().setAccountId(s);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean b) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }
}
