package com.caldenex.ask.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldenex.ask.activity.HomeTabActivity;

/** Makes the header button with the given id go back to the first tab of the tab screen. */
public class HeaderButtonBinder implements View.OnClickListener {

    private final Activity activity;

    public HeaderButtonBinder(Activity activity, int viewId) {
        this.activity = activity;
        View v = activity.findViewById(viewId);
        if (v != null) v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.getSharedPreferences("TabActivity", Activity.MODE_PRIVATE).edit().putInt("index", 0).commit();
        Intent intent = new Intent(activity, HomeTabActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
