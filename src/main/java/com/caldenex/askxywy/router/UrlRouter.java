/*
 * Central place for screen navigation. Small wrappers check their arguments, then start the web,
 * login, order and dialer screens. Two routers choose between in-app screens and the web view by
 * URL scheme. A URL with scheme app is sent, by its host, to a community topic, the community
 * list, the family doctor screen or the special doctor visit screen, and any other URL is shown in
 * WebActivity.
 */
package com.caldenex.askxywy.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.caldenex.askxywy.community.activity.CommunityActivity;
import com.caldenex.askxywy.community.activity.TopicDetailActivty;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.orderdoctor.activity.OrderDocActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.oauth.activities.LoginActivity;

/**
 * 路由
 */
public final class UrlRouter {

    /**
     * 打开Web页面
     */
    public static void openUrl(Context context, String url) {
        // A null context or a null or empty URL is ignored without opening a blank page.
        if (context != null && !TextUtils.isEmpty(url)) {
            WebActivity.startActivity(context, url);
        }
    }
    /**
     * 打开Web页面
     */
    public static void openUrlWithTitle(Context context, String url,String titile) {
        if (context != null && !TextUtils.isEmpty(url)) {
            WebActivity.startActivity(context, url, titile);
        }
    }

    /**
     * 跳转Web页面，并回调结果
     */
    public static void openWebPageForResult(Activity activity, String url, int requestCode) {
        // Only the activity is checked here; the URL is passed on as given, even when empty.
        if (activity != null) {
            WebActivity.startActivity(activity, url, requestCode);
        }
    }

    /**
     * 打开登录界面
     */
    public static void openLogin(Activity activity) {
        if (activity != null) {
            LoginActivity.start(activity);
        }
    }

    /**
     * 打开登录界面
     * @param requestCode 回调码
     */
    public static void openLoginForResult(Activity activity, int requestCode) {
        if (activity != null) {
            LoginActivity.startForResult(activity, requestCode);
        }
    }

    /**
     * 打开登录界面
     */
    public static void openLoginWithTarget(Activity activity, String target) {
        if (activity != null) {
            LoginActivity.startWithAction(activity, target);
        }
    }


    /**
     * 打开约见医生页面
     */
    public static void openOrderDoctor(Activity activity, String oid) {
        if (activity != null && !TextUtils.isEmpty(oid)) {
            OrderDocActivity.start(activity, oid);
        }
    }

    /**
     * 拨打电话
     * @param phoneNumber 电话号码
     */
    public static void dialPhone(Activity activity, String phoneNumber) {
        if ((activity != null) && !TextUtils.isEmpty(phoneNumber)) {
            // ACTION_DIAL only fills the number into the dialer and the user still has to place
            // the call, so no call permission is involved.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            activity.startActivity(intent);
        }
    }


    /**
     * app协议的链接在应用内跳转，其他链接用Web页面打开
     */
    public static void routeUrl(Context mContext, String url) {
        if (mContext != null&&!TextUtils.isEmpty(url)){
        Uri uri=Uri.parse(url);
        if (uri!=null&&!TextUtils.isEmpty(uri.getScheme())&&uri.getScheme().equals("app")){
            // getHost can return null, and a switch on a null String throws NullPointerException,
            // so null becomes an empty string that falls to default.
            String host=uri.getHost()==null?"":uri.getHost();
            String id ="";
            switch (host){
                case "forum":
                    id=uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)){
                        // A non-empty id opens that topic directly; the remaining arguments are
                        // passed as empty strings, null and false.
                        TopicDetailActivty.start(mContext,id,"","",null,false);
                    }else {
                        // Without an id, the community screen opens with the extra type = forum.
                        mContext.startActivity(new Intent(mContext, CommunityActivity.class).putExtra("type","forum"));
                    }
                    break;
                case "jtys":
                    mContext.startActivity(new Intent().setClass(mContext, com.caldenex.askxywy.activities.FamilyDoctorActivity.class));
                    break;
                case "ask":
                    id=uri.getQueryParameter("id");
                    if (!TextUtils.isEmpty(id)){
                        SpecialDocVisitActivity.start(mContext);
                    }else{
                        SpecialDocVisitActivity.start(mContext);
                    }
                    break;
                default:
                    break;

            }
        }else {
            // Delegates to openUrl, which repeats the context and URL checks and starts
            // WebActivity with the URL unchanged.
            UrlRouter.openUrl(mContext,url);
        }

        }
    }
    /**
     * app协议的链接在应用内跳转，其他链接用带标题的Web页面打开
     */
    public static void routeUrlWithTitle(Context mContext, String url,String titlen) {
        // Same dispatch as routeUrl; the title is used only when the URL is outside the app scheme
        // and falls back to the web view.
        if (mContext != null&&!TextUtils.isEmpty(url)){
            Uri uri=Uri.parse(url);
            if (uri!=null&&!TextUtils.isEmpty(uri.getScheme())&&uri.getScheme().equals("app")){
                String host=uri.getHost()==null?"":uri.getHost();
                String id ="";
                switch (host){
                    case "forum":
                        id=uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)){
                            TopicDetailActivty.start(mContext,id,"","",null,false);
                        }else {
                            mContext.startActivity(new Intent(mContext, CommunityActivity.class).putExtra("type","forum"));
                        }
                        break;
                    case "jtys":
                        mContext.startActivity(new Intent().setClass(mContext, com.caldenex.askxywy.activities.FamilyDoctorActivity.class));
                        break;
                    case "ask":
                        id=uri.getQueryParameter("id");
                        if (!TextUtils.isEmpty(id)){
                            SpecialDocVisitActivity.start(mContext);
                        }else{
                            SpecialDocVisitActivity.start(mContext);
                        }
                        break;
                    default:
                        break;

                }
            }else {
                UrlRouter.openUrlWithTitle(mContext,url,titlen);
            }

        }
    }
}
