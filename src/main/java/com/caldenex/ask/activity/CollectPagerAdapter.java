/*
 * Serves a fixed list of prebuilt views to a ViewPager, one page per view and in list order.
 */
package com.caldenex.ask.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** The three pages of the favourites screen (questions, news, hospitals), one view each. */
final class CollectPagerAdapter extends PagerAdapter {

    private final MyCollectActivity activity;
    private final List<View> views;

    CollectPagerAdapter(MyCollectActivity activity, List<View> views) {
        this.activity = activity;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its view, since instantiateItem returns the view, so the match
        // is by identity.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view that still has a parent is not added again, because addView throws for a child
        // that already has a parent.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The page leaves the container but stays in the list, so instantiateItem can add it back
        // later.
        container.removeView((View) object);
    }
}
