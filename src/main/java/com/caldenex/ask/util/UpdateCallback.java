package com.caldenex.ask.util;

/** Result of {@link UpdateChecker}: no newer version, a newer one (null info when the check failed). */
public interface UpdateCallback {
    default void onNoUpdate() {
    }

    default void onUpdateResult(UpdateInfo info) {
    }

    default void onVersionChecked(UpdateInfo info) {
    }

    default void onCheckFailed() {
    }
}
