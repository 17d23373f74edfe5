package com.caldenex.core.app;

import android.content.Context;

import com.caldenex.askxywy.app.XywyApp;

/** The application context, for code that has no context of its own (list interactors and requests). */
public class AppContextProvider {

    public static Context getContext() {
        return XywyApp.getAppContext();
    }

    public static Context getAppContext() {
        return getContext();
    }
}
