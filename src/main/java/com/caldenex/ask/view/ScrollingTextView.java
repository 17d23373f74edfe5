/*
 * Scrolls its text upward in a loop: each pass starts with the text just below the visible area
 * and ends once it has moved past the top. The first pass starts at layout, and run() reposts
 * itself until the Scroller finishes, then starts the next pass.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

public class ScrollingTextView extends TextView implements Runnable {
	private Scroller scroller;
	private float scrollSpeed = 15f;
	private boolean repeatScroll = true;

	public ScrollingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 自动滚动控件
		scroller = new Scroller(context, new LinearInterpolator());
		setScroller(scroller);
	}

	private void startScrolling() {
		int y = (getHeight() - getPaddingBottom() - getPaddingTop());
		int distance = y + getLineHeight() * getLineCount();
		int duration = (int) (distance * scrollSpeed);
		// For example, a 100 px view with 10 px top and bottom padding gives y = 80. With 5 lines
		// of 20 px, distance is 180, so the pass runs 2700 ms from -80 down to 100.
		scroller.startScroll(0, y * -1, 0, distance, duration);
		if (repeatScroll) {
			post(this);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (scroller.isFinished()) {
			startScrolling();
		}
	}

	public void run() {
		if (scroller.isFinished()) {
			startScrolling();
		} else {
			post(this);
		}
	}

}
