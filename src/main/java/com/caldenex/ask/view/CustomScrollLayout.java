/*
 * Measures every child with the layout's own specs and lays them in a row, one layout width apart,
 * then shows a page by scrolling horizontally. snapToScreen starts a Scroller toward the page and
 * computeScroll moves the view each frame until it ends; currentScreen is restored after any
 * layout change.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Pages side by side, each as wide as the layout, of which one is shown. snapToScreen scrolls to a
 * page; the owner handles the gestures.
 */
public class CustomScrollLayout extends ViewGroup {

	private final Scroller scroller;
	private int currentScreen;
	private CustomScrollLayout$OnViewChangeListener listener;

	public CustomScrollLayout(Context context) {
		this(context, null);
	}

	public CustomScrollLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
	}

	public void setOnViewChangeListener(CustomScrollLayout$OnViewChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int left = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				child.layout(left, 0, left + width, child.getMeasuredHeight());
				left += width;
			}
		}
		if (changed) {
			// A resize keeps the current page in view by jumping to its new offset without
			// animation.
			scrollTo(currentScreen * width, 0);
		}
	}

	/** Scrolls to the page, kept within the pages there are. */
	public void snapToScreen(int screen) {
		// With no children the range collapses to page 0.
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		int dx = screen * getWidth() - getScrollX();
		if (dx != 0) {
			// Takes 2 ms per pixel; for example, one page of 720 px takes 1440 ms.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) * 2);
			invalidate();
		}
		// The listener is told as soon as a different page is chosen, before the scroll has
		// finished.
		if (screen != currentScreen) {
			currentScreen = screen;
			if (listener != null) {
				listener.onViewChanged();
			}
		}
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}
}
