// Stand-in for the old Weibo SDK 2.x (com.weibo.sdk.android; one-letter names are the obfuscated ones the callers use):
// no Weibo app or server stands behind it, so sign-in answers "not signed in".
package com.weibo.sdk.android;

/** The auth listener under its obfuscated name. */
public interface d extends WeiboAuthListener {
}
