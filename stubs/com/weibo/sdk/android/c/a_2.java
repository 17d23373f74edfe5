// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android; one-letter names are the obfuscated ones the callers use):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android.c;

import android.content.Context;

/** The saved access token under its obfuscated name: a(context) reads it (none is ever saved here). */
public class a_2 {
    public static com.weibo.sdk.android.a_2 a(Context context) {
        return new com.weibo.sdk.android.a_2();
    }
}
