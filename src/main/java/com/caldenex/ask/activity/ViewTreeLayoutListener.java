/*
 * Waits for a layout pass in which the first tab arrow has a non-zero width. It then unregisters
 * itself and gives that width to each of the three other sliders.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/** Once the tab arrows are laid out, the tab sliders take the arrow's width. */
final class ViewTreeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final MyOrderActivity activity;
    private final View[] sliders;

    ViewTreeLayoutListener(MyOrderActivity activity, View second, View third, View fourth) {
        this.activity = activity;
        this.sliders = new View[] {second, third, fourth};
    }

    @Override
    public void onGlobalLayout() {
        int width = activity.tabArrowFirst.getWidth();
        // Before the arrow is measured its width is 0, so the listener stays registered for the
        // next pass.
        if (width == 0) return;
        activity.tabArrowFirst.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        for (View slider : sliders) {
            // Null sliders, and sliders without layout params, are skipped.
            if (slider == null) continue;
            ViewGroup.LayoutParams lp = slider.getLayoutParams();
            if (lp == null) continue;
            lp.width = width;
            slider.setLayoutParams(lp);
        }
    }
}
