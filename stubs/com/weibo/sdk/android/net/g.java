// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android; one-letter names are the obfuscated ones the callers use):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.net;

import com.weibo.sdk.android.WeiboException;

/** A request listener under its obfuscated name: a() on success, a(e) on failure. */
public interface g {
    void a();

    void a(WeiboException e);
}
