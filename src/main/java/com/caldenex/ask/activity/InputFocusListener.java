package com.caldenex.ask.activity;

import android.view.View;

/** The input field got the focus: the emoji panel closes for the keyboard. */
final class InputFocusListener implements View.OnFocusChangeListener {

    private final MyConsultDetailActivity activity;

    InputFocusListener(MyConsultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) activity.emojiPanel.setVisibility(View.GONE);
    }
}
