/*
 * Callback that receives a single string value through onValue.
 */
package com.caldenex.askxywy.callback;

public interface ValueListener {
    void onValue(String value);
}
