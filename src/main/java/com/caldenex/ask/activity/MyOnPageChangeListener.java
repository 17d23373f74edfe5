/*
 * Tracks the visible page of the doctor pager and asks that page's view to load its data.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.ViewPager;

/** A page of my doctors shown: it loads its orders the first time. */
final class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

    private final MyDoctorActivity activity;

    MyOnPageChangeListener(MyDoctorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored before loading starts, so the screen knows the current page even
        // while data is still coming.
        activity.currentIndex = position;
        // Page 0 loads the home-doctor view; any other index loads the phone-doctor view. loadData
        // is called on every selection.
        if (position == 0) {
            activity.homeDoctorView.loadData();
        } else {
            activity.phoneDoctorView.loadData();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
