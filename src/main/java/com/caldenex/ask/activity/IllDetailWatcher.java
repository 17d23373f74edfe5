/*
 * Tracks each edit to the illness description for ConsultAskActivity. It stores the text before
 * the change, the new length and the inserted count. It then cuts anything past
 * maxIllDetailLength, sets hasIllDetail, and asks the activity to refresh its submit button.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The illness description: kept to its longest length, and noted whether it is filled in. */
final class IllDetailWatcher implements TextWatcher {

    private final ConsultAskActivity activity;

    IllDetailWatcher(ConsultAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.pendingInput = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.textLength = s.length();
        activity.textCount = count;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > activity.maxIllDetailLength) {
            // With a limit of 500, a paste that reaches 520 characters loses characters 500 to
            // 519. The delete fires the watcher again, and the second pass finds the length at the
            // limit and stops.
            s.delete(activity.maxIllDetailLength, s.length());
        }
        // Whitespace-only text counts as not filled in, so it does not enable submit.
        activity.hasIllDetail = s.toString().trim().length() > 0;
        activity.refreshSubmitButton();
    }
}
