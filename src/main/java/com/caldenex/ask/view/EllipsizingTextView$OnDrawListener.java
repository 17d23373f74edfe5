/*
 * Callback run once after the next draw of an EllipsizingTextView.
 */
package com.caldenex.ask.view;

public interface EllipsizingTextView$OnDrawListener {
    void onAfterDraw();
}
