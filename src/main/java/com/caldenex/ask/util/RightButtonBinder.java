package com.caldenex.ask.util;

import android.app.Activity;

/** Makes the right header button with the given id go back to the tab screen. */
public class RightButtonBinder extends HeaderButtonBinder {
    public RightButtonBinder(Activity activity, int viewId) {
        super(activity, viewId);
    }
}
