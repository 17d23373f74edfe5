/*
 * A single no-argument callback, onChanged, that lets implementers be told of a change.
 */
package com.caldenex.askxywy.domain.reward;

public interface PhotoCallback {
    void onChanged();
}
