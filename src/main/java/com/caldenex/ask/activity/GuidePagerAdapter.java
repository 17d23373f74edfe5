/*
 * Supplies the activity's pageViews as ViewPager pages. It adds each view to the container when
 * the page is created and removes it when the page is destroyed.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** The three pages of the guide, from the activity's page list. */
final class GuidePagerAdapter extends PagerAdapter {

    private final GuidanceActivity activity;

    GuidePagerAdapter(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is its view itself, so an identity check matches them.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view objects are reused, so each must be removed on destroy before it can be
        // added to a parent again.
        View page = (View) activity.pageViews.get(position);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
