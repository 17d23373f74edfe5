/*
 * A completed sign-in runs the news screen's static showWeiboShareDialog and does not read the
 * returned bundle. Cancelling does nothing, and an exception shows a short toast saying the
 * authorisation failed.
 */
package com.caldenex.ask.activity;

import android.os.Bundle;
import android.widget.Toast;

import com.weibo.sdk.android.WeiboAuthListener;
import com.weibo.sdk.android.WeiboException;

/** Weibo's sign-in answer on the news page: signed in, the share dialog opens. */
final class WeiboLoginListener implements WeiboAuthListener {

    private final NewsDetailActivity activity;

    WeiboLoginListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        NewsDetailActivity.showWeiboShareDialog(activity);
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onWeiboException(WeiboException e) {
        Toast.makeText(activity, "新浪微博授权失败", Toast.LENGTH_SHORT).show();
    }
}
