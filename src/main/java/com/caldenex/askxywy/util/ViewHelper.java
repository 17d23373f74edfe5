/*
 * Helpers for timed visibility and touch bounds.
 */
package com.caldenex.askxywy.util;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

public class ViewHelper {

    /**
     * Shows the view now and sets it GONE after the given seconds on the main thread; earlier
     * pending hides are not cancelled.
     */
    public static void showForSeconds(final View view, int seconds) {
        view.setVisibility(View.VISIBLE);

        Handler handler=new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        },seconds*1000);
    }


    /**
     * 判断手势是否落在控件的范围内
     * @param view  传入的控件
     * @param e   手势
     * @return  手势坐标是否在控件的宽高范围内
     */
    public static boolean isTouchInside(View view, MotionEvent e) {
        // Only the hit rectangle's width and height are used, compared inclusively, so on a 100 by
        // 50 view the point (100, 50) counts as inside.
        boolean touch = false;
        Rect rectf = new Rect();
        view.getHitRect(rectf);
        int xr = rectf.right - rectf.left;
        int yb = rectf.bottom - rectf.top;
        if (e.getX() <= xr && e.getY() <= yb &&
                e.getY() >= 0 && e.getX() >= 0) {
            touch = true;
        }
        return touch;
    }
}
