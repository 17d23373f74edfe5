// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android;

import android.os.Bundle;

public interface WeiboAuthListener {
    void onComplete(Bundle values);

    void onCancel();

    void onWeiboException(WeiboException e);
}
