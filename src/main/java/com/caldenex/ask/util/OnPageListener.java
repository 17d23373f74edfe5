package com.caldenex.ask.util;

/** A page of {@link BrowserHelper} finished loading, or its script sent a message. */
public interface OnPageListener {
    default void onPageFinished() {
    }

    default void onMessage(String msg) {
    }
}
