/*
 * Cuts the text to activity.maxLength, stores the typed length, shows how many characters are
 * left, and enables submit only for non-blank text. The text and length before each edit go to
 * lastText and lastLength.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Keeps the appended consultation text within its longest length, shows what is left, enables submit. */
final class ConsultTextWatcher implements TextWatcher {

    private final ConsultAppendActivity activity;

    ConsultTextWatcher(ConsultAppendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.lastText = s.toString();
        activity.lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // With maxLength 200, a paste that reaches 230 characters keeps 200 and the counter shows
        // 0 left. The delete runs this watcher again, which then cuts nothing.
        if (s.length() > activity.maxLength) s.delete(activity.maxLength, s.length());
        activity.typedLength = s.length();
        activity.counterView.setText("还可输入" + (activity.maxLength - activity.typedLength) + "字");
        // Text of only spaces counts toward the length but keeps submit disabled.
        activity.submitButton.setEnabled(s.toString().trim().length() > 0);
    }
}
