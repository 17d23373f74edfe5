package com.caldenex.ask.activity;

import android.view.View;
import android.widget.AdapterView;

/** A picked suggestion is searched at once and kept in the history. */
final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {

    private final SearchActivity activity;

    SuggestionItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.saveHistory(activity.searchInput.getText().toString());
        activity.refreshHistory();
        activity.startSearch();
    }
}
