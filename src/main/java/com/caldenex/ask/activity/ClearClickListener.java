/*
 * Clears the search history by removing history_word_key from the app's private preferences. It
 * then reloads the history and swaps the history layout for the empty one.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.view.View;

import com.caldenex.ask.util.PrefUtil;

/** Clears the search history. */
final class ClearClickListener implements View.OnClickListener {

    private final CommonSearchListActivity activity;

    ClearClickListener(CommonSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // commit() writes the change before returning.
        activity.getSharedPreferences(PrefUtil.prefsName, Activity.MODE_PRIVATE).edit()
                .remove("history_word_key").commit();
        activity.loadHistory();
        activity.historyLayout.setVisibility(View.GONE);
        activity.emptyHistoryLayout.setVisibility(View.VISIBLE);
    }
}
