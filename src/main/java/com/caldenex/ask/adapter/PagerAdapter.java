/*
 * Adapts a list of prebuilt Views to a ViewPager. instantiateItem adds the view for a position at
 * index 0 of the pager and returns that same view as the page key, so isViewFromObject is an
 * identity check, and destroyItem removes it again. No state is saved or restored.
 */
package com.caldenex.ask.adapter;

import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class PagerAdapter extends android.support.v4.view.PagerAdapter {
    private List items = new ArrayList();

    public void destroyItem(View collection, int position, Object view) {
        ((ViewPager) collection).removeView((View) items.get(position));
    }

    public void finishUpdate(View container) {
    }

    public int getCount() {
        return items.size();
    }

    public Object instantiateItem(View view, int position) {
        ((ViewPager) view).addView((View) items.get(position), 0);
        return items.get(position);
    }

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    public void startUpdate(View container) {
    }
}
