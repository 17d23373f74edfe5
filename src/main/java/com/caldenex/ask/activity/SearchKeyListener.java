/*
 * Enter searches: both down and up events are consumed, but only the up event searches, so one
 * press searches once. Other keys return false and pass on.
 */
package com.caldenex.ask.activity;

import android.view.KeyEvent;
import android.view.View;

/** The Enter key searches the typed words. */
final class SearchKeyListener implements View.OnKeyListener {

    private final DrugsKeywordActivity activity;

    SearchKeyListener(DrugsKeywordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_ENTER) return false;
        if (event.getAction() == KeyEvent.ACTION_UP) activity.doSearch();
        return true;
    }
}
