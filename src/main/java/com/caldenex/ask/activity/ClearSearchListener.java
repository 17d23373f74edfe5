package com.caldenex.ask.activity;

import android.view.View;

/** Clears the department filter and searches again with all departments. */
final class ClearSearchListener implements View.OnClickListener {

    private final FindExpertActivity activity;

    ClearSearchListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.searchInput.setText("");
        activity.resetSearch();
    }
}
