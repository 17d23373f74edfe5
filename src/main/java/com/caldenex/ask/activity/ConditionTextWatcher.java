/*
 * Caps the patient's condition text at MAX characters and mirrors it into the activity: lastNote
 * gets the text before each edit and pendingNote the text after.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The patient's condition text is kept to 500 characters. */
final class ConditionTextWatcher implements TextWatcher {

    static final int MAX = 500;

    private final PlusAskActivity activity;

    ConditionTextWatcher(PlusAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        activity.lastNote = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Characters past MAX are cut from the end, so pasting up to 520 keeps the first 500. The
        // delete runs this watcher again, which then finds 500 and cuts nothing.
        if (s.length() > MAX) s.delete(MAX, s.length());
        activity.pendingNote = s.toString();
    }
}
