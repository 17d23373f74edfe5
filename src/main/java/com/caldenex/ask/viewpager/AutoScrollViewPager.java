/*
 * ViewPager that advances pages on a timer. startAutoScroll schedules message 0 on an
 * AutoScrollHandler bound to this pager after interval. scheduleScroll clears any pending message
 * first, so at most one is queued, and stopAutoScroll removes it. Reflection installs a
 * FixedSpeedScroller as the pager's scroller. Touches can pause and resume the timer, and
 * slideBorderMode decides what a drag past the first or last page does.
 */
package com.caldenex.ask.viewpager;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import java.lang.reflect.Field;

public class AutoScrollViewPager extends ViewPager {

	private Handler handler;

	/**
	 * The delay between scheduled scrolls, in milliseconds. resetInterval changes it to 3000,
	 * which takes effect at the next scheduling.
	 */
	long interval = 1500;
	// 0 scrolls to the previous page, anything else to the next one
	private int direction = 1;
	private boolean isCycle = true;
	private boolean stopOnTouch = true;
	// 0: none, 1: jump to the other end, 2: hand the touch over to the parent
	private int slideBorderMode = 0;
	private boolean borderAnimation = true;

	private boolean isAutoScrolling = false;
	private boolean isTouchPaused = false;

	private float touchX = 0.0f, downX = 0.0f;

	public AutoScrollViewPager(Context context) {
		super(context);
		initViewPager();
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViewPager();
	}

	/**
	 * 延时发送信息，每次移除未发送的信息
	 */
	final void scheduleScroll(long delayTime) {
		handler.removeMessages(0);
		handler.sendEmptyMessageDelayed(0, delayTime);
	}

	private FixedSpeedScroller scroller = null;

	private void initViewPager() {
		handler = new AutoScrollHandler(this);
		try {
			// ViewPager's private mScroller is replaced by a FixedSpeedScroller that reuses the
			// static sInterpolator, read with get(null). If a field is missing, the trace is
			// printed and ViewPager keeps its own scroller.
			Field scroller = ViewPager.class.getDeclaredField("mScroller");
			scroller.setAccessible(true);
			Field sInterpolator = ViewPager.class.getDeclaredField("sInterpolator");
			sInterpolator.setAccessible(true);
			this.scroller = new FixedSpeedScroller(getContext(),(Interpolator) sInterpolator.get(null));
			scroller.set(this, this.scroller);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 进行自动滑动
	 */
	public final void startAutoScroll() {
		isAutoScrolling = true;
		scheduleScroll(interval);
	}

	public final void stopAutoScroll() {
		isAutoScrolling = false;
		handler.removeMessages(0);
	}
	
	public final void finishScroll(){
		scroller.finish();
	}

	/**
	 * 滑动到下一页
	 **/
	public final void scrollToNextPage() {

		PagerAdapter adapter = getAdapter();
		int count = 0;
		int curItem = getCurrentItem();
		int next = -1;

		if (adapter != null) {
			count = adapter.getCount();
			if (count > 1) {

				if (direction == 0) {
					next = curItem - 1;
				} else {
					next = curItem + 1;
				}

				// At either end the pager wraps only when isCycle is set, for example with 5 pages
				// item 4 moves forward to 0 and item 0 moves back to 4. With no adapter or fewer
				// than 2 pages, nothing happens.
				if (next < 0) {
					if (isCycle) {
						setCurrentItem(count - 1, borderAnimation);
					}
				} else if (next == count) {
					if (isCycle) {
						setCurrentItem(0, borderAnimation);
					}
				} else {
					setCurrentItem(next, true);
				}
			}
		}
	}

	public final void resetInterval() {
		interval = 3000;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (stopOnTouch) {
			if (ev.getAction() == MotionEvent.ACTION_DOWN
					&& isAutoScrolling) {
				// Only a pause caused by this touch is resumed on UP, so a scroll stopped from
				// code stays stopped.
				isTouchPaused = true;
				stopAutoScroll();
			} else if (ev.getAction() == MotionEvent.ACTION_UP
					&& isTouchPaused) {
				isTouchPaused = false;
				startAutoScroll();
			}
		}

		if (slideBorderMode == 2
				|| slideBorderMode == 1) {
			touchX = ev.getX();
			if (ev.getAction() == MotionEvent.ACTION_DOWN) {
				downX = touchX;
			}
			int currentItem = getCurrentItem();
			int count = 0;
			PagerAdapter adapter = getAdapter();
			if (adapter != null) {
				count = adapter.getCount();
			}
			// A drag from the first page toward the right, or from the last page toward the left,
			// counts as a border drag. Equal x also counts.
			if ((currentItem == 0 && downX <= touchX)
					|| (currentItem == count - 1 && downX >= touchX)) {
				if (slideBorderMode == 2) {
					// Mode 2 lets the parent intercept the gesture.
					getParent().requestDisallowInterceptTouchEvent(false);
				} else {// jump to the other end
					if (count > 1) {
						// Mode 1 mirrors the index, for example with 5 pages item 0 goes to 4
						// (5-0-1) and item 4 goes to 0.
						setCurrentItem(count - currentItem - 1, borderAnimation);
					}
					getParent().requestDisallowInterceptTouchEvent(true);
				}
				return super.onTouchEvent(ev);
			}
		}
		// Otherwise the parent is barred from intercepting while the pager handles the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
		return super.onTouchEvent(ev);
	}
}
