package com.caldenex.ask.viewpager;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * The pager's scroller with one fixed duration for every page change, however far it goes.
 */
class FixedSpeedScroller extends Scroller {

	private static final int DURATION = 600;

	FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		super.startScroll(startX, startY, dx, dy, DURATION);
	}

	/** Ends a running page change at its target at once. */
	final void finish() {
		abortAnimation();
	}
}
