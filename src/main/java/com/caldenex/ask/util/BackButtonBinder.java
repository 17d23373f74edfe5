package com.caldenex.ask.util;

import android.app.Activity;
import android.view.View;

/** Makes the view with the given id close the screen. */
public class BackButtonBinder implements View.OnClickListener {

    private final Activity activity;

    public BackButtonBinder(Activity activity, int viewId) {
        this.activity = activity;
        View v = activity.findViewById(viewId);
        if (v != null) v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
