/*
 * Hides the soft keyboard when the conversation view is tapped.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** A tap on the conversation hides the keyboard. */
final class FeedBackChatClickListener implements View.OnClickListener {

    private final FeedBackActivity activity;

    FeedBackChatClickListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Flags of 0 hide the keyboard however it was opened. The tapped view's window token
        // identifies the window.
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }
}
