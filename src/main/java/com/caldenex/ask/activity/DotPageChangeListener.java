/*
 * Keeps the dot row below the picture pager in step with the page shown: the dot at selectedDot is
 * disabled and the new page's dot is enabled, with enabled marking the lit dot.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager;

/** Swiping the pictures moves the lit dot to the shown one. */
final class DotPageChangeListener implements ViewPager.OnPageChangeListener {

    private final UploadImageActivity2 activity;

    DotPageChangeListener(UploadImageActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A page without a matching dot is ignored, which leaves the previous dot lit.
        if (activity.dotContainer.getChildCount() > position) {
            activity.dotContainer.getChildAt(activity.selectedDot).setEnabled(false);
            activity.dotContainer.getChildAt(position).setEnabled(true);
            activity.selectedDot = position;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
