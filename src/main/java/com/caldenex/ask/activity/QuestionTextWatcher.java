package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;

/** Text typed by hand (not appended by the voice input) clears the voice flag of the question. */
final class QuestionTextWatcher implements TextWatcher {

    private final AskQuestionActivity activity;

    QuestionTextWatcher(AskQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (count > 0 && !activity.fromVoiceInput) AskQuestionActivity.sVoiceAvailable = false;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
