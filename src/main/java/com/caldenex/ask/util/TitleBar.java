package com.caldenex.ask.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caldenex.ask.R;

/** Writes a screen's title into its title view (R.id.title unless an id is given). */
public class TitleBar {

    public TitleBar(Activity activity, int textRes) {
        this(activity, R.id.title, activity.getString(textRes));
    }

    public TitleBar(Activity activity, int viewId, String title) {
        View v = activity.findViewById(viewId);
        if (v instanceof TextView) ((TextView) v).setText(title);
    }
}
