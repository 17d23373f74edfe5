/*
 * Forwards a hot-word tap, identified by its position, to
 * FindExpertFromExpertActivity.showHotWordExperts, which decides what is shown.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.adapter.HotWordAdapter;

/** A tapped hot word opens its expert list. */
final class HotWordClickFromExpertListener implements HotWordAdapter.OnHotWordClickListener {

    private final FindExpertFromExpertActivity activity;

    HotWordClickFromExpertListener(FindExpertFromExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotWordClick(int position) {
        activity.showHotWordExperts(position);
    }
}
