/*
 * Moves the floating consult button with the finger, kept inside the screen. A touch that never
 * becomes a drag falls through as a click. lastX and lastY hold the last raw pointer position, and
 * moved records whether the current gesture has turned into a drag.
 */
package com.caldenex.ask.activity;

import android.view.MotionEvent;
import android.view.View;

/** The floating "consult" button can be dragged within the screen; a touch without a drag is a click. */
final class PlusExpertTouchListener implements View.OnTouchListener {

    private final PlusExpertListActivity activity;
    private float lastX;
    private float lastY;
    private boolean moved;

    PlusExpertTouchListener(PlusExpertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                moved = false;
                // Returning false leaves the down event to the view, so its own click handling
                // still sees the gesture.
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX;
                float dy = event.getRawY() - lastY;
                // Moves under 5 raw pixels on both axes are ignored until a drag starts. For
                // example, a 3 px jitter keeps the touch a tap.
                if (!moved && Math.abs(dx) < 5 && Math.abs(dy) < 5) return false;
                moved = true;
                // Each edge is clamped to the range 0 to screen size minus view size. On a
                // 1080-wide screen, a 200-wide button stays between 0 and 880.
                int left = (int) Math.max(0, Math.min(activity.screenWidth - v.getWidth(), v.getLeft() + dx));
                int top = (int) Math.max(0, Math.min(activity.screenHeight - v.getHeight(), v.getTop() + dy));
                v.layout(left, top, left + v.getWidth(), top + v.getHeight());
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            default:
                // The up event after a drag returns true and is consumed, so no click fires.
                return moved;
        }
    }
}
