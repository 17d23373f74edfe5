/*
 * Serves a fixed list of ready-made page views to a ViewPager. The list is held, not copied, and
 * each page view serves as its own key.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages a screen made beforehand, one view each, shown in a ViewPager in list order. */
class PageListAdapter extends PagerAdapter {

    private final List<?> pages;

    PageListAdapter(List<?> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = (View) pages.get(position);
        // A view may have only one parent, so destroyItem must remove the page before the pager
        // can add it again.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
