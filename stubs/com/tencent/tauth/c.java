// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect): no QQ app or server stands behind it, so sign-in
// answers "not signed in" and nothing is shared.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;

/** The QQ client under its obfuscated name: a(appId, activity) gets it, a(activity, params, listener) shares. */
public class c {
    private c() {
    }

    public static c a(String appId, Activity activity) {
        return new c();
    }

    /** Answers at once that nothing was shared. */
    public void a(Activity activity, Bundle params, b listener) {
        listener.onError(new d(-1, "QQ sharing is not available", null));
    }
}
