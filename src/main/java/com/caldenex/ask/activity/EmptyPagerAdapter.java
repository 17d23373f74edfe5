/*
 * Pages through the views held in MyHospitalActivity.adViews, adding each one to the pager when
 * asked and removing it when it is dropped.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Shows the placeholder pages of the hospital home tab while it has no banners. */
final class EmptyPagerAdapter extends PagerAdapter {

    private final MyHospitalActivity activity;

    EmptyPagerAdapter(MyHospitalActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The list size is read on each call, so notifyDataSetChanged is needed after adViews
        // changes.
        return activity.adViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The view itself serves as the page key, and isViewFromObject matches it by identity.
        View v = (View) activity.adViews.get(position);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
