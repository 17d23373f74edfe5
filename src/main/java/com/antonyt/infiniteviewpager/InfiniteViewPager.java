/*
 * ViewPager whose touch handling can be switched off and whose height follows a row count:
 * onMeasure takes rows as the item list size over 7, measures one row's height from the first page
 * once, then forces an exact height of that many rows, or six in compact mode, plus three pixels.
 * setItems must run before the first measure pass.
 */
package com.antonyt.infiniteviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class InfiniteViewPager extends ViewPager {
	private boolean enabled = true;
	private boolean compact = false;

	public InfiniteViewPager(Context context) {
		super(context);
	}

	public InfiniteViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private ArrayList items;

	public final void setItems(ArrayList items) {
		this.items = items;
	}

	public final void setCompact(boolean compact) {
		this.compact = compact;
		this.itemHeight = 0;
	}

	@Override
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return this.enabled ? super.onInterceptTouchEvent(event) : false;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Seven items per row, e.g. 42 items give 6 rows.
		int itemCount = (items.size() / 7);
		boolean itemSizeVariable = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;
		int measureHeight = getMeasuredHeight();
		if (itemSizeVariable && itemHeight == 0) {
			int pageWidth = getMeasuredWidth();
			View child;
			// Measure the first page to get the height of one row
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(pageWidth,	MeasureSpec.EXACTLY);
			if (getChildCount() > 0) {
				child = getChildAt(0);
				child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(measureHeight, MeasureSpec.AT_MOST));
				// E.g. a first page measuring 600px over 6 rows gives a row height of 100px; the
				// value stays cached until setCompact resets it to zero.
				itemHeight = child.getMeasuredHeight() / itemCount;
			}
		}
		// compact mode always uses six rows
		if (compact) {
			heightMeasureSpec = itemHeight * 6;
		} else {
			heightMeasureSpec = itemHeight * itemCount;
		}
		// a few extra pixels
		heightMeasureSpec += 3;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(heightMeasureSpec, MeasureSpec.EXACTLY));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return enabled ? super.onTouchEvent(event) : false;
	}

	@Override
	public void setAdapter(PagerAdapter adapter) {
		super.setAdapter(adapter);
		// Starting at page 1000 leaves pages to scroll back to; with a 4-page inner adapter mapped
		// by modulo this shows inner page 0.
		setCurrentItem(1000);
	}

	@Override
	public void setEnabled(boolean enabled) {
		// Only the local flag changes, not View.setEnabled; it gates both touch methods, so false
		// stops swiping.
		this.enabled = enabled;
	}

	private int itemHeight = 0;
}
