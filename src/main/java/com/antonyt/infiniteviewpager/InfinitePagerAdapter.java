/*
 * Wraps another PagerAdapter so a ViewPager can scroll without end: it reports Integer.MAX_VALUE
 * pages and maps each position onto the inner adapter's pages with a modulo, passing lifecycle,
 * view matching and saved state straight through.
 */
package com.antonyt.infiniteviewpager;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

public class InfinitePagerAdapter extends PagerAdapter {
	private PagerAdapter innerAdapter;

	public InfinitePagerAdapter(PagerAdapter adapter) {
		innerAdapter = adapter;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Uses the same mapping as instantiateItem so the inner adapter frees the page it created
		// at that position.
		int realPosition = position % innerAdapter.getCount();
		innerAdapter.destroyItem(container, realPosition, object);
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		innerAdapter.finishUpdate(container);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// With 4 inner pages, position 1003 maps to inner page 3; the inner count must be above
		// zero or the modulo throws.
		int realPosition = position % innerAdapter.getCount();
		return innerAdapter.instantiateItem(container, realPosition);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return innerAdapter.isViewFromObject(view, object);
	}

	@Override
	public void restoreState(Parcelable bundle, ClassLoader classLoader) {
		innerAdapter.restoreState(bundle, classLoader);
	}

	@Override
	public Parcelable saveState() {
		return innerAdapter.saveState();
	}

	@Override
	public void startUpdate(ViewGroup container) {
		innerAdapter.startUpdate(container);
	}
}
