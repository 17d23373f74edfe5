package com.caldenex.ask.activity;

import android.view.View;
import android.widget.EditText;

import com.weibo.sdk.android.WeiboException;

/**
 * Sends the edited text of the Weibo share dialog. The Weibo service is a stand-in with no account
 * behind it, so the send ends as a failed request and the page says so.
 */
final class ShareSendListener implements View.OnClickListener {

    private final NewsDetailActivity activity;
    private final EditText shareText;

    ShareSendListener(NewsDetailActivity activity, EditText shareText) {
        this.activity = activity;
        this.shareText = shareText;
    }

    @Override
    public void onClick(View v) {
        if (shareText.getText().toString().trim().length() == 0) {
            return;
        }
        activity.statParams += "&分享=新浪微博";
        activity.onError(new WeiboException("not signed in to Weibo", 0));
    }
}
