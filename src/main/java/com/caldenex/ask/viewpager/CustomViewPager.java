/*
 * ViewPager whose paging can be switched off. While swipeEnabled is false it neither intercepts
 * nor handles touches.
 */
package com.caldenex.ask.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class CustomViewPager extends ViewPager {
	
	private boolean swipeEnabled = true;
	
	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		// Returning false leaves the touch events to the children and the parent.
		return false;
	}
	
	public boolean onTouchEvent(MotionEvent ev) {
		if (swipeEnabled) {
			return super.onTouchEvent(ev);
		}
		return false;
	}
}
