package com.caldenex.common.app;

import android.content.Context;

import com.caldenex.base.app.AppContextProvider;

/** The application context of the running program, under the name the doctor list uses. */
public class AppContextHolder extends AppContextProvider {
    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContextProvider.getContext();
    }
}
