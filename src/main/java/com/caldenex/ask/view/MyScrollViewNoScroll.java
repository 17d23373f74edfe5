/*
 * ScrollView that ignores touch: its onTouchEvent returns false without calling ScrollView's own
 * handler, so touch drags do not scroll it. Arrow-key scrolling goes through ScrollView unchanged.
 */
package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollViewNoScroll extends ScrollView{
	public MyScrollViewNoScroll(Context context) {
		super(context);
	}

	public MyScrollViewNoScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
    public MyScrollViewNoScroll(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
    public boolean onTouchEvent(MotionEvent ev) {
       // Returning false without calling super skips ScrollView's drag handling and reports the
       // event as not consumed.
       return false;
    }

    @Override
    public boolean arrowScroll(int direction) {
        // Key-driven scrolling is passed through to ScrollView as is.
        return super.arrowScroll(direction);
    }
}
