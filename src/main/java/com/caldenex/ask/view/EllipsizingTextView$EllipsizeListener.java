/*
 * Callback told when an EllipsizingTextView switches between truncated and full text.
 */
package com.caldenex.ask.view;

public interface EllipsizingTextView$EllipsizeListener {
    void onEllipsizeStateChanged();
}
