package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Main-thread messages of the sharing screens: the Weibo share result of the news page (1 sent,
 * 0 failed). The caring-friends page gets its results as posted runnables, so no message is its own.
 */
final class ShareResultCallback implements Handler.Callback {

    private final Activity activity;

    ShareResultCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    ShareResultCallback(CaringFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (!(activity instanceof NewsDetailActivity)) {
            return false;
        }
        NewsDetailActivity news = (NewsDetailActivity) activity;
        if (news.dialog != null) {
            news.dialog.dismiss();
        }
        Toast.makeText(news, msg.what == 1 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
        return true;
    }
}
