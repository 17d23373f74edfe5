package com.caldenex.ask.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.caldenex.ask.R;

/** Sets up the older header bar: its title and its back button, which closes the screen. */
public class DialogHelper implements View.OnClickListener {

    private final Activity activity;

    public DialogHelper(Activity activity, int titleRes) {
        this(activity, activity.getString(titleRes));
    }

    public DialogHelper(Activity activity, String title) {
        this.activity = activity;
        View t = activity.findViewById(R.id.TitleBar);
        if (t instanceof TextView) ((TextView) t).setText(title);
        View back = activity.findViewById(R.id.BtnBack);
        if (back != null) back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
