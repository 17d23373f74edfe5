// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android;

/** The Weibo app registration. */
public class Weibo {
    public static Weibo getInstance(String appKey, String redirectUrl) {
        return new Weibo();
    }
}
