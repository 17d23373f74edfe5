/*
 * A TimerTask runs on the timer's own thread, so run() posts the keyboard work to the UI thread.
 * There, the action "close" hides the soft keyboard of the given field, and any other action value
 * shows it.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.TimerTask;

/** Shortly after the news page resumes: "close" hides the keyboard of the comment field, "open" shows it. */
final class ScrollTsak extends TimerTask {

    private final NewsDetailActivity activity;
    private final EditText editView;
    private final String action;

    ScrollTsak(NewsDetailActivity activity, EditText editView, String action) {
        this.activity = activity;
        this.editView = editView;
        this.action = action;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                if ("close".equals(action)) {
                    // Hiding the keyboard uses the field's window token, so the field must be
                    // attached to a window.
                    imm.hideSoftInputFromWindow(editView.getWindowToken(), 0);
                } else {
                    imm.showSoftInput(editView, 0);
                }
            }
        });
    }
}
