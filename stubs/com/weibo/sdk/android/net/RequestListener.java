// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

/** A request listener: onComplete() on success, onError(e) on failure. */
public interface RequestListener {
    void onComplete();

    void onError(WeiboException e);
}
