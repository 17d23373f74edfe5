/*
 * AppBarLayout.Behavior that writes an error-level log line on each nested scroll and fling
 * callback. It otherwise keeps the default behavior by passing every argument and return value
 * through to the parent class. The scroll-accepted, start and stop callbacks go through public
 * helpers that log and then call super.
 */
package com.caldenex.askxywy.views.behavior;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class FlingBehavior extends AppBarLayout.Behavior {

    /**
     * The full class name, used as the tag for every log line.
     */
    private static final String TAG = FlingBehavior.class.getName();

    public FlingBehavior() {
    }


    /**
     * CoordinatorLayout uses this context and attribute constructor when the behavior is declared
     * in a layout attribute.
     */
    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    boolean flinging = false;

    float lastVelocity = 0;

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, final AppBarLayout appBarLayout, View target, float velocityX, float velocityY, boolean consumed) {
        Log.e(TAG, "onNestedFling====================");
        // Returning the parent's result leaves its decision about consuming the fling unchanged.
        return super.onNestedFling(coordinatorLayout, appBarLayout, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY) {
        Log.e(TAG, "onNestedPreFling====================");
        // The parent's return value decides whether the fling is consumed before the scrolling
        // child sees it.
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        Log.e(TAG, "onNestedScroll====================");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout parent, AppBarLayout layout, View directTargetChild, View target, int axes) {
        // Routed through a public helper so the log line comes before the parent's onNestedScrollAccepted runs.
        logNestedScrollAccepted(parent, layout, directTargetChild, target, axes);
    }

    public void logNestedScrollAccepted(CoordinatorLayout parent, AppBarLayout layout, View directTargetChild, View target, int axes) {
        Log.e(TAG, "onNestedScrollAccepted====================");
        // super here reaches AppBarLayout.Behavior's method, not this class's override, so the
        // call does not loop back.
        super.onNestedScrollAccepted(parent, layout, directTargetChild, target, axes);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // The return value decides whether this behavior takes part in the nested scroll; the
        // helper passes the parent's answer on unchanged.
        return logStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    public boolean logStartNestedScroll(CoordinatorLayout parent, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        Log.e(TAG, "onStartNestedScroll====================");
        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        // Logs, then calls the parent's onStopNestedScroll with the same arguments.
        logStopNestedScroll(coordinatorLayout, child, target);
    }

    public void logStopNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target) {
        Log.e(TAG, "onStopNestedScroll===================");
        super.onStopNestedScroll(coordinatorLayout, child, target);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed) {
        Log.e(TAG, "onNestedPreScroll=====================");
        // The parent fills consumed with the scroll the app bar used, so the scrolling child
        // receives only the rest.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }
}
