package com.caldenex.ask.util;

import android.app.Activity;

/** Makes the view with the given id close the screen. */
public class CloseButtonBinder extends BackButtonBinder {
    public CloseButtonBinder(Activity activity, int viewId) {
        super(activity, viewId);
    }
}
