package com.caldenex.ask.viewpager;

import android.util.SparseArray;
import android.view.View;

/**
 * The pages a RecyclingPagerAdapter has removed, kept for reuse. A page asks first for the view it
 * had at its own position, then for any other.
 */
class ViewRecycler {

	private SparseArray<View> scrapViews;

	final void initialize() {
		scrapViews = new SparseArray<View>();
	}

	final void addScrapView(View view, int position) {
		scrapViews.put(position, view);
	}

	final View getScrapView(int position) {
		if (scrapViews.size() == 0) {
			return null;
		}
		int index = scrapViews.indexOfKey(position);
		if (index < 0) {
			index = scrapViews.size() - 1;
		}
		View view = scrapViews.valueAt(index);
		scrapViews.removeAt(index);
		return view;
	}

	/** Positions mean nothing after the data changed; the views stay reusable. */
	final void onDataSetChanged() {
		SparseArray<View> kept = new SparseArray<View>();
		for (int i = 0; i < scrapViews.size(); i++) {
			kept.put(-1 - i, scrapViews.valueAt(i));
		}
		scrapViews = kept;
	}
}
