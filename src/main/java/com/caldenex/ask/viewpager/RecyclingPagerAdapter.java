/*
 * PagerAdapter that reuses page views. destroyItem detaches a page and gives it to a ViewRecycler
 * together with its position. instantiateItem asks the recycler for a scrap view for the position
 * and passes it, possibly null, to the subclass's getView, which adds the result to the container.
 */
package com.caldenex.ask.viewpager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public abstract class RecyclingPagerAdapter extends PagerAdapter {

	private final ViewRecycler recycler;

	public RecyclingPagerAdapter() {
		this(new ViewRecycler());
	}

	private RecyclingPagerAdapter(ViewRecycler recycler) {
		this.recycler = recycler;
		recycler.initialize();
	}

	public abstract View getView(int pos, View reusableView);

	public final void destroyItem(ViewGroup container, int pos,
			Object item) {
		View view = (View) item;
		container.removeView(view);
		recycler.addScrapView(view, pos);
	}

	public final Object instantiateItem(ViewGroup container, int pos) {
		View view = getView(pos, recycler.getScrapView(pos));
		container.addView(view);
		return view;
	}

	public final boolean isViewFromObject(View view, Object object) {
		// The page object is the view itself, so identity comparison is enough.
		return view == object;
	}

	/**
	 * The recycler is updated before the pager is notified, so pages rebuilt afterwards see its
	 * new state.
	 */
	public void notifyDataSetChanged() {
		recycler.onDataSetChanged();
		super.notifyDataSetChanged();
	}
}
