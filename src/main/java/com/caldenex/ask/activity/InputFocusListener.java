package com.caldenex.ask.activity;

import android.view.View;

/** The input field got the focus: the emoji panel closes for the keyboard. */
final class InputFocusListener implements View.OnFocusChangeListener {

    private final View emojiPanel;

    InputFocusListener(MyConsultDetailActivity activity) {
        this.emojiPanel = activity.emojiPanel;
    }

    InputFocusListener(MyQuestionDetailActivity activity) {
        this.emojiPanel = activity.emojiPanel;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus && emojiPanel != null) emojiPanel.setVisibility(View.GONE);
    }
}
