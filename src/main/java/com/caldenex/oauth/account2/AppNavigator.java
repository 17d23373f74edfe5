package com.caldenex.oauth.account2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.caldenex.router.Router;

public class AppNavigator {
    /**
     * The tag goes under the "login_tag" extra; UserManager.notifyLogin sends tag 2.
     */
    public static void sendLoginBroadcast(Context context, int tag){
        Intent intent = new Intent("com.caldenex.oauth.receiver.LoginReceiver");
        intent.putExtra("login_tag", tag);
        context.sendBroadcast(intent);
    }

    // 打开首页
    public static void openHome(Context context) {
        // init_fragment=0 is passed to the main page as a query parameter.
        Router.open(context, "sampleapp://samplemain?init_fragment=0");
    }

    // 打开药品主页
    public static void openDrugs(Context context) {
        Router.open(context, "sampleapp://sampledrug");
    }

    // 打开卡片页
    public static void openCard(Context context) {
        Router.open(context, "sampleapp://samplecard");
    }

    /**
     * 打开 网页
     *
     * @param context
     * @param url
     */
    public static void openWebPage(Context context, String url) {
        StringBuilder builder = new StringBuilder();
        // url is appended encoded as a single query value.
        builder.append("sampleapp://sampleweb")
                .append("?activity_url=").append(Uri.encode(url));
        // Encoding keeps any '?', '&' or '=' inside url from being read as extra parameters of the
        // sampleapp URI.
        Router.open(context, builder.toString());
    }

    /**
     * 清除全局的网页缓存
     *
     * @param context
     */
    public static void clearWebCache(Context context) {
        Router.open(context, "sampleapp://sample_web_clear");
    }
}
