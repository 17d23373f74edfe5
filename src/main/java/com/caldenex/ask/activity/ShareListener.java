/*
 * Turns each QQ share callback into a CaringFriendsActivity.postResult call with a result kind and
 * a message. Complete and error carry fixed messages; a cancel passes an empty one.
 */
package com.caldenex.ask.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/** The QQ share's answer, handed to the caring-friends page's main thread. */
final class ShareListener implements IUiListener {

    private final CaringFriendsActivity activity;

    ShareListener(CaringFriendsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object response) {
        CaringFriendsActivity.postResult(activity, "complete", "分享成功");
    }

    @Override
    public void onError(UiError error) {
        CaringFriendsActivity.postResult(activity, "error", "分享失败");
    }

    @Override
    public void onCancel() {
        CaringFriendsActivity.postResult(activity, "cancel", "");
    }
}
