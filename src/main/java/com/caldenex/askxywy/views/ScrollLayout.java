/*
 * Vertical LinearLayout whose scroll offset is animated by a Scroller with an overshoot
 * interpolator; smoothScrollBy starts a run, and computeScroll then scrolls and invalidates on
 * each frame until the run ends.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

/**
 * 可以弹性滑动的布局
 */
public class ScrollLayout extends LinearLayout {
	private Scroller scroller;

	public ScrollLayout(Context context) {
		super(context);
		setOrientation(LinearLayout.VERTICAL);
		scroller = new Scroller(getContext(), new OvershootInterpolator(0.75f));
	}

	public void smoothScrollTo(int destX, int destY) {
		// Measured from the Scroller's final position, not the current scroll: a final Y of 100
		// and a destY of 0 give dy -100.
		smoothScrollBy(destX - scroller.getFinalX(), destY - scroller.getFinalY());
	}

	public void smoothScrollBy(int dx, int dy) {
		scroller.startScroll(scroller.getFinalX(), scroller.getFinalY(), dx, dy);
		invalidate();
	}

	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
		super.computeScroll();
	}

	public final void scrollToOrigin() {
		smoothScrollTo(0, 0);
	}

	public final int getScrollerCurrY() {
		return scroller.getCurrY();
	}
}
