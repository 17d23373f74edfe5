package com.caldenex.askxywy.domain.news.adapter;

/**
 * Listener interface to click events.
 */

public interface NewsItemListener {
    /**
     * Called once a reason is picked in NotInterestDialog. mediaId is the picked value and
     * position is the bind-time position.
     */
    void onNotInterest(String type, String id, String mediaId, int position);

    void onRefresh();

    void onItemClick();
}
