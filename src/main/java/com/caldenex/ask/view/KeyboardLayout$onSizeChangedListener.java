/*
 * Callback run after a KeyboardLayout height change updates its keyboard flag.
 */
package com.caldenex.ask.view;

public interface KeyboardLayout$onSizeChangedListener {
        public void onKeyboardStateChanged();
    }
