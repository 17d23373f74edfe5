/*
 * Empties both the search field and the stored searchKeyword of FindExpertFromExpertActivity, then
 * calls the activity's resetSearch.
 */
package com.caldenex.ask.activity;

import android.view.View;

/** Clears the search words and filters and searches again. */
final class ClearSearchFromExpertListener implements View.OnClickListener {

    private final FindExpertFromExpertActivity activity;

    ClearSearchFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.searchKeyword = "";
        activity.resetSearch();
    }
}
