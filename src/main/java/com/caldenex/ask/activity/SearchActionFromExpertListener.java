/*
 * Handles the search action of the expert search field. Blank text is refused. Otherwise the
 * keyword is stored and appended to the stat params, and then the keyboard is hidden and the
 * search is reset.
 */
package com.caldenex.ask.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key starts a search with the typed words. */
final class SearchActionFromExpertListener implements TextView.OnEditorActionListener {

    private final FindExpertFromExpertActivity activity;

    SearchActionFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // For key events, only ACTION_DOWN goes on; other actions are consumed, so one press
        // searches once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
        String words = activity.searchInput.getText().toString().trim();
        // Returning false for blank input lets the system handle the action as usual.
        if (words.length() == 0) return false;
        activity.searchKeyword = words;
        activity.statParams += "&搜索词=" + words;
        activity.hideKeyboard();
        activity.resetSearch();
        return true;
    }
}
