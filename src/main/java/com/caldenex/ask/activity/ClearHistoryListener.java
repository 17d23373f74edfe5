/*
 * Clears SearchActivity's history through its static clearHistory when a dialog button is pressed;
 * the dialog and the button index are not used.
 */
package com.caldenex.ask.activity;

import android.content.DialogInterface;

/** Confirming the dialog clears the search history. */
final class ClearHistoryListener implements DialogInterface.OnClickListener {

    private final SearchActivity activity;

    ClearHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SearchActivity.clearHistory(activity);
    }
}
