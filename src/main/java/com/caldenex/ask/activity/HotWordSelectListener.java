/*
 * Replaces the search box text with the name that hotWordData holds at the selected position of
 * FindExpertActivity.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.adapter.HotWordAdapter;

/** A selected hot word goes into the search box. */
final class HotWordSelectListener implements HotWordAdapter.OnHotWordSelectListener {

    private final FindExpertActivity activity;

    HotWordSelectListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotWordSelect(int position) {
        activity.searchInput.setText(activity.hotWordData.getHotWordName(position));
    }
}
