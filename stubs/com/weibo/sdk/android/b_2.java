// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android; one-letter names are the obfuscated ones the callers use):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android;

/** The Weibo app registration under its obfuscated name: a(appKey, redirectUrl) gets it. */
public class b_2 {
    protected b_2() {
    }

    public static b_2 a(String appKey, String redirectUrl) {
        return new b_2();
    }
}
