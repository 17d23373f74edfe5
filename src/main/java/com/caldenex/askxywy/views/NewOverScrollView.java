/*
 * Lets a finger drag the content up to 60dp past either end by raising the vertical overscroll
 * limit for touch events; flings get no extra room, so only drags overscroll.
 */
package com.caldenex.askxywy.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** Scroll view of the detail screens that lets its content be pulled past the ends and springs back. */
public class NewOverScrollView extends ScrollView {

    public NewOverScrollView(Context context) {
        super(context);
    }

    public NewOverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only this constructor turns overscroll on; the one-argument constructor keeps the
        // default mode.
        setOverScrollMode(OVER_SCROLL_ALWAYS);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY,
                                   int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        // 60dp in pixels, for example 180 at density 3. The horizontal limit passed in is kept
        // unchanged.
        int extra = (int) (60 * getResources().getDisplayMetrics().density);
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX,
                isTouchEvent ? extra : 0, isTouchEvent);
    }
}
