package com.caldenex.ask.util;

/** Told when {@link LocationHelper} has stored a position in LocationToken. */
public interface LocationListener {
    default void onLocationReady() {
    }

    default void onLocationUpdate() {
    }
}
