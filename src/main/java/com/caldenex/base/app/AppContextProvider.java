package com.caldenex.base.app;

import android.content.Context;

import com.caldenex.askxywy.app.XywyApp;

/** The application context of the running program, for request classes started from fragments. */
public class AppContextProvider {

    public static Context getContext() {
        return XywyApp.getAppContext();
    }

    public static Context getAppContext() {
        return XywyApp.getAppContext();
    }
}
