// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): no Weibo app or server stands behind it, so sign-in answers "not signed in" and nothing is shared.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {

    public WbShareHandler(Activity activity) {
    }

    public boolean registerApp() {
        return false;
    }

    /** Hands the message to the Weibo app (there is none: nothing is shared). */
    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
    }

    /** Reads Weibo's answer from the returned intent: nothing was shared. */
    public void doResultIntent(Intent intent, WbShareCallback callback) {
        callback.onWbShareFail();
    }
}
