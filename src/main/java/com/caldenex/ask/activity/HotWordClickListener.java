/*
 * Forwards a hot-word tap, identified by its position, to FindExpertActivity.showHotWordExperts,
 * which decides what is shown.
 */
package com.caldenex.ask.activity;

import com.caldenex.ask.adapter.HotWordAdapter;

/** A tapped hot word opens its expert list. */
final class HotWordClickListener implements HotWordAdapter.OnHotWordClickListener {

    private final FindExpertActivity activity;

    HotWordClickListener(FindExpertActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHotWordClick(int position) {
        activity.showHotWordExperts(position);
    }
}
