package com.caldenex.ask.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key starts a search with the typed words. */
final class SearchActionListener implements TextView.OnEditorActionListener {

    private final FindExpertActivity activity;

    SearchActionListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (activity.searchInput.getText().toString().trim().length() == 0) return false;
        activity.hideKeyboard();
        activity.resetSearch();
        return true;
    }
}
