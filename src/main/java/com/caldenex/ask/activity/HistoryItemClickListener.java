/*
 * Runs a past search again by passing the tapped history word to searchFor.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A tapped earlier search word is searched again. */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {

    private final CommonSearchListActivity activity;

    HistoryItemClickListener(CommonSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes historyItems directly, with no header offset; positions out of
        // range are ignored.
        if (position < 0 || position >= activity.historyItems.size()) return;
        activity.searchFor((String) activity.historyItems.get(position));
    }
}
