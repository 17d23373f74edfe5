package com.caldenex.askxywy.util;

import android.content.Context;

import com.baidu.location.LocationClientOption;
import com.baidu.location.c_2;
import com.baidu.location.g_2;

/**
 * Control to the location client
 */
public class LocationHelper {
    public g_2 locationClient = null;
    public c_2 listener;

    /**
     * The listener is kept so stop can unregister the same instance. Options are applied here,
     * before start can be called.
     */
    public LocationHelper(Context mContext, c_2 myListener) {
        this.listener = myListener;
        locationClient = new g_2(mContext);
        locationClient.b(myListener);

        setOptions();
    }

    /**
     * Start to listen
     */
    public void start() {
        locationClient.b();
    }

    /**
     * Stop
     * Remove the listener  !Must
     */
    public void stop() {
        locationClient.c(listener);  //移除监听
        locationClient.c();
    }

    /**
     * 设置一些基本属性
     */
    private void setOptions() {
        LocationClientOption option = new LocationClientOption();
        option.a(LocationClientOption.LocationMode.Hight_Accuracy);
        // Coordinates are requested in the gcj02 system.
        option.a("gcj02");
        option.a(0);
        option.a(true);
        option.b(true);
        option.c(true);
        option.d(true);
        option.e(true);
        option.g(false);
        option.f(false);
        option.h(false);
        locationClient.a(option);
    }
}
