/*
 * Keeps the favourites tab strip in step with its ViewPager: each page selected by swiping selects
 * the tab at the same position.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager;

/** Swiping the favourites pages moves the tab strip's selection along. */
final class CollectPageChangeListener implements ViewPager.OnPageChangeListener {

    private final MyCollectActivity activity;

    CollectPageChangeListener(MyCollectActivity activity) {
        this.activity = activity;
    }

    /**
     * Scroll progress and scroll-state changes are not needed, so these callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        activity.tabStrip.selectTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
