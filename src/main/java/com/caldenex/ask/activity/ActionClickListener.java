/*
 * Handles the clinic's ask button: each tap appends a click tag to the activity's shared
 * queryParams string, then opens the question form.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** The clinic's button: ask the clinic's doctor a question. */
final class ActionClickListener implements View.OnClickListener {

    private final NewestClinicActivity activity;

    ActionClickListener(NewestClinicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // This appends rather than replaces, so repeated taps add one tag each to the accumulated
        // string.
        activity.queryParams += "&点击=提问";
        activity.startActivity(new Intent(activity, AskQuestionActivity.class));
    }
}
