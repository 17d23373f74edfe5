// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

import android.content.Context;

/** Location client under its real names; works as g_2 does. */
public class LocationClient extends g_2 {

    public LocationClient(Context context) {
        super(context);
    }

    public void registerLocationListener(BDLocationListener listener) {
        b(listener);
    }

    public void setLocOption(LocationClientOption option) {
        a(option);
    }

    public void start() {
        b();
    }

    public void stop() {
        c();
    }
}
