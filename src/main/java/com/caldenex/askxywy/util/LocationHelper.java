/*
 * Wraps a Baidu LocationClient: the constructor registers the caller's listener and applies the
 * options, start begins delivery to that listener, and stop unregisters the listener before
 * stopping the client.
 */
package com.caldenex.askxywy.util;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * Control to the location client
 */
public class LocationHelper {
    public LocationClient locationClient = null;
    public BDLocationListener listener;

    public LocationHelper(Context mContext, BDLocationListener myListener) {
        this.listener = myListener;
        locationClient = new LocationClient(mContext);
        locationClient.registerLocationListener(myListener);

        setOptions();
    }

    /**
     * Start to listen
     */
    public void start() {
        locationClient.start();
    }

    /**
     * Stop
     * Remove the listener  !Must
     */
    public void stop() {
        // Unregisters whatever listener the public field holds at this point, which is the
        // constructor's one unless it was reassigned.
        locationClient.unRegisterLocationListener(listener);  //移除监听
        locationClient.stop();
    }

    /**
     * 设置一些基本属性
     */
    private void setOptions() {
        // Requests high-accuracy mode with gcj02 coordinates and a scan span of 0; the remaining
        // option flags are passed as written.
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("gcj02");
        option.setScanSpan(0);
        option.a(true);
        option.b(true);
        option.c(true);
        option.d(true);
        option.e(true);
        option.g(false);
        option.f(false);
        option.h(false);
        locationClient.setLocOption(option);
    }
}
