/*
 * Sends the user from the ask-succeeded page to MyConsultListActivity.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.View;

/** Under "no similar questions": the link opens the user's own questions. */
final class EmptyLabelClickListener implements View.OnClickListener {

    private final AskSucceedActivity activity;

    EmptyLabelClickListener(AskSucceedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MyConsultListActivity.class);
        // The "comefrom" extra names this page for the target, and finishing afterwards drops the
        // succeeded page from the back stack.
        intent.putExtra("comefrom", "AskSucceedActivity");
        activity.startActivity(intent);
        activity.finish();
    }
}
