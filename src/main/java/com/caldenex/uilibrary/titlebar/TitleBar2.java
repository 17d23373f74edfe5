package com.caldenex.uilibrary.titlebar;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;

/** The base screens' toolbar: its navigation (back) button finishes the screen. */
public class TitleBar2 {

    public TitleBar2(final Activity activity, Toolbar toolbar) {
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (activity != null) activity.finish();
                }
            });
        }
    }
}
