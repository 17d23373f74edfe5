/*
 * Abstract application that registers itself for activity lifecycle callbacks when it is created,
 * leaving the callback bodies to subclasses.
 */
package com.caldenex.uilibrary.app;

import android.app.Application;

/**
 * 功能：最基础的Application
 */

public abstract class XywyBaseApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * 对Activity生命周期进行监听
     */

    @Override
    public void onCreate() {
        super.onCreate();
        registerCallbacks();
    }

    /**
     * 注册Activity生命周期回调
     */
    private void registerCallbacks() {
        registerActivityLifecycleCallbacks(this);
    }


}
