package com.caldenex.ask.util;

import android.app.Activity;
import android.view.WindowManager;

/** Keeps the soft keyboard hidden until the user taps an input field. */
public class InputHelper {
    public InputHelper(Activity activity) {
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
