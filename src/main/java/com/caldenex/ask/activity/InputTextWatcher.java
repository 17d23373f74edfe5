package com.caldenex.ask.activity;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * The comment field of the news page and of the comment list: the send button works only while
 * there is text, and the list keeps the text as a draft.
 */
final class InputTextWatcher implements TextWatcher {

    private final Activity activity;

    InputTextWatcher(NewsDetailActivity activity) {
        this.activity = activity;
    }

    InputTextWatcher(MyCommentListActivity activity) {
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
        boolean hasText = s.toString().trim().length() > 0;
        if (activity instanceof NewsDetailActivity) {
            ((NewsDetailActivity) activity).postButton.setEnabled(hasText);
        } else {
            MyCommentListActivity list = (MyCommentListActivity) activity;
            list.draftText = s.toString();
            list.sendButton.setEnabled(hasText);
        }
    }
}
