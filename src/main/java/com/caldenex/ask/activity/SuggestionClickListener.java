/*
 * Turns the tapped suggestion into text with String.valueOf and passes it to the list screen's
 * searchFor, which runs the search.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A picked suggestion is searched. */
final class SuggestionClickListener implements AdapterView.OnItemClickListener {

    private final CommonSearchListActivity activity;

    SuggestionClickListener(CommonSearchListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.searchFor(String.valueOf(parent.getItemAtPosition(position)));
    }
}
