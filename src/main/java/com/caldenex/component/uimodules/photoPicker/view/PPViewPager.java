package com.caldenex.component.uimodules.photoPicker.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager for zoomable photos: a zoomed photo keeps its pan gestures, and the pointer-index errors that
 * multi-touch zooming can raise in ViewPager are swallowed instead of crashing.
 */
public class PPViewPager extends ViewPager {

    public PPViewPager(Context context) {
        super(context);
    }

    public PPViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
