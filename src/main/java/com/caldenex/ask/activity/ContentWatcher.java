package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** One required field of the consultation form (age or phone): notes whether it is filled in. */
final class ContentWatcher implements TextWatcher {

    boolean filled;
    private final ConsultAskActivity activity;

    ContentWatcher(ConsultAskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        filled = s.toString().trim().length() > 0;
        activity.refreshSubmitButton();
    }
}
