/*
 * Wires the ask-question button, if the layout has one, to open the question screen; a layout
 * without it leaves the helper inert.
 */
package com.caldenex.ask.util;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.AskQuestionActivity;

/** Binds the "ask a question" button of the older home screens. */
public class CommonHelper implements View.OnClickListener {

    private final Activity activity;

    public CommonHelper(Activity activity) {
        this.activity = activity;
        View v = activity.findViewById(R.id.AskQuestion);
        if (v != null) v.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tap starts a new question screen on top of the current one.
        activity.startActivity(new Intent(activity, AskQuestionActivity.class));
    }
}
