/*
 * Watches touches on the guide pager. The x of the press is kept; on release, a leftward swipe
 * longer than a fifth of the view's width made on the last page opens the tab screen and closes
 * the guide.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

/** Swiping on past the last page of the guide leaves it for the tab screen. */
final class PagerTouchListener implements View.OnTouchListener {

    private final GuidanceActivity activity;
    private float downX;

    PagerTouchListener(GuidanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                boolean last = activity.viewPager.getCurrentItem() == activity.pageViews.size() - 1;
                // On a 1080-pixel-wide view the limit is 216: a press at 800 released at 500 moves
                // 300 and leaves the guide.
                if (last && downX - event.getX() > v.getWidth() / 5f) {
                    activity.startActivity(new Intent(activity, HomeTabActivity.class));
                    activity.finish();
                    return true;
                }
                break;
            default:
                break;
        }
        // Returning false lets the pager handle the touch as usual, so ordinary swipes still turn
        // pages.
        return false;
    }
}
