/*
 * Trims the illness name to MAX characters after each edit. The PlusAskActivity passed in is not
 * kept, and the other two callbacks do nothing.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** The illness name is kept to 50 characters. */
final class IllnessTextWatcher implements TextWatcher {

    static final int MAX = 50;

    IllnessTextWatcher(PlusAskActivity activity) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The delete fires this watcher again, and the second pass finds the length equal to MAX
        // and leaves the text alone.
        if (s.length() > MAX) s.delete(MAX, s.length());
    }
}
