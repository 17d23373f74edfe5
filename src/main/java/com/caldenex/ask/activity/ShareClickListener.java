package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.caldenex.ask.view.SelectSharePopupWindow;
import com.caldenex.ask.wxapi.WXEntryActivity;

/**
 * The share button of the news page offers WeChat and Weibo; WeChat goes through WXEntryActivity
 * (the page earns its points when it resumes), Weibo signs in first.
 */
final class ShareClickListener implements View.OnClickListener, SelectSharePopupWindow.OnShareSelectListener {

    private final NewsDetailActivity activity;

    ShareClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.statParams += "&点击=分享";
        activity.sharePopup = new SelectSharePopupWindow(activity, this);
        activity.sharePopup.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onShareSelected(int target) {
        if (target == SelectSharePopupWindow.TARGET_WEIBO) {
            activity.startWeiboLogin();
            return;
        }
        Intent intent = new Intent(activity, WXEntryActivity.class);
        intent.putExtra("title", activity.news.getTitle());
        intent.putExtra("imageurl", activity.news.getImageUrl());
        intent.putExtra("tagurl", activity.news.getUrl());
        WXEntryActivity.shareRequested = true;
        activity.startActivity(intent);
    }
}
