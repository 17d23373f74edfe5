/*
 * Keeps the "n/N" picture counter in step with the pager on every page change.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager;

/** Swiping the pictures updates the "n/N" caption. */
final class PageChangeListener2 implements ViewPager.OnPageChangeListener {

    private final UploadImageActivity activity;

    PageChangeListener2(UploadImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position + 1 is added before the strings are joined, because the expression is read left
        // to right: position 0 of three pictures shows "1/3", not "01/3".
        activity.countText.setText(position + 1 + "/" + activity.picPaths.size());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
