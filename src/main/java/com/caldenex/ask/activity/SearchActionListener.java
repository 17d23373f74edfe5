/*
 * Serves the expert search and the common search; each constructor sets one target, and common
 * being non-null picks the branch. Blank input returns false. Otherwise the common screen runs its
 * own search, or the expert screen hides the keyboard and resets its search.
 */
package com.caldenex.ask.activity;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key starts a search with the typed words. */
final class SearchActionListener implements TextView.OnEditorActionListener {

    private final FindExpertActivity activity;
    private CommonSearchListActivity common;

    SearchActionListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    SearchActionListener(CommonSearchListActivity activity) {
        this.activity = null;
        this.common = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only ACTION_DOWN searches; other key actions are consumed, so one press searches once.
        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
        if (common != null) {
            if (common.searchInput.getText().toString().trim().length() == 0) return false;
            common.performSearch();
            return true;
        }
        if (activity.searchInput.getText().toString().trim().length() == 0) return false;
        activity.hideKeyboard();
        activity.resetSearch();
        return true;
    }
}
