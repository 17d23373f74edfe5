/*
 * ScrollView that leaves every touch gesture to its children. It scrolls itself only from events
 * that reach its own onTouchEvent.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {
    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // never intercepts, so touch events always reach the children
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
