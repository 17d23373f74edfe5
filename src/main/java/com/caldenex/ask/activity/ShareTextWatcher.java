/*
 * Updates the remaining-characters label after each edit of the Weibo share text; the other two
 * watcher callbacks do nothing.
 */
package com.caldenex.ask.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

/** Counts down the characters left in the Weibo share text (130 less the text and the link). */
final class ShareTextWatcher implements TextWatcher {

    private final NewsDetailActivity activity;
    private final EditText shareText;
    private final TextView remainView;

    ShareTextWatcher(NewsDetailActivity activity, EditText shareText, TextView remainView) {
        this.activity = activity;
        this.shareText = shareText;
        this.remainView = remainView;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Remaining = 130 minus the text length minus the article URL's length, where a null URL
        // counts as 0. For example, 40 characters and a 30-character URL leave 60; the value can
        // go negative.
        remainView.setText(String.valueOf(130 - shareText.length() - (activity.news.getUrl() == null ? 0 : activity.news.getUrl().length())));
    }
}
