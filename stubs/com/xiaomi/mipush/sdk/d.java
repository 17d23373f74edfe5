// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** The push client under its obfuscated name: b registers the app, g subscribes a topic, f sets the alias. */
public class d {

    public static void b(Context context, String appId, String appKey) {
    }

    public static void g(Context context, String topic) {
    }

    public static void f(Context context, String alias) {
    }
}
