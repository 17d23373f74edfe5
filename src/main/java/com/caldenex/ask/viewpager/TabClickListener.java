package com.caldenex.ask.viewpager;

import android.view.View;

/**
 * Moves the strip's pager to the page of the tapped tab.
 */
class TabClickListener implements View.OnClickListener {

	private final CommonViewPagerTab tabStrip;
	private final int index;

	TabClickListener(CommonViewPagerTab tabStrip, int index) {
		this.tabStrip = tabStrip;
		this.index = index;
	}

	@Override
	public void onClick(View v) {
		tabStrip.viewPager.setCurrentItem(index);
	}
}
