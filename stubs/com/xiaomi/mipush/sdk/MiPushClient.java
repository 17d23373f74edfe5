// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk): no push host stands behind it, so nothing is sent or received.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** The push client: registers the app, subscribes a topic, sets the alias. */
public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void subscribe(Context context, String topic) {
    }

    public static void setAlias(Context context, String alias) {
    }
}
