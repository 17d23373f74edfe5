package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * Main-thread messages of three screens: the Weibo share result of the news page (1 sent, 0
 * failed), the caring-friends page (results come as posted runnables, so no message is its own),
 * and the update check's timeout.
 */
final class HandlerCallback implements Handler.Callback {

    private final Activity activity;

    HandlerCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    HandlerCallback(CaringFriendsActivity activity) {
        this.activity = activity;
    }

    HandlerCallback(UpdateCheck activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (activity instanceof NewsDetailActivity) {
            NewsDetailActivity news = (NewsDetailActivity) activity;
            if (news.dialog != null) {
                news.dialog.dismiss();
            }
            Toast.makeText(news, msg.what == 1 ? "分享成功" : "分享失败", Toast.LENGTH_SHORT).show();
            return true;
        }
        if (activity instanceof UpdateCheck) {
            UpdateCheck check = (UpdateCheck) activity;
            // The timeout fired: a check still running counts as failed.
            if (!check.checkFinished && !check.isFinishing()) {
                check.versionChecker.setCallback(null);
                check.onCheckFailed();
            }
            return true;
        }
        return false;
    }
}
