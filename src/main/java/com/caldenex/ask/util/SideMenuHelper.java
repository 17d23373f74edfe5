package com.caldenex.ask.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.AdditionActivity;

/** Makes the menu button of the older home screens open the settings and more page. */
public class SideMenuHelper implements View.OnClickListener {

    private final Activity activity;

    public SideMenuHelper(Activity activity) {
        this.activity = activity;
        View v = activity.findViewById(R.id.BtnMenu);
        if (v != null && !(activity instanceof AdditionActivity)) v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AdditionActivity.class));
    }
}
