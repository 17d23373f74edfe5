package com.caldenex.ask.util;

/** Load progress of a page shown by {@link BrowserHelper}; each screen overrides the forms it uses. */
public interface ProgressListener {
    default void onProgressChanged(int progress) {
    }

    default void onProgress(int progress) {
    }

    default void onLoadFinished() {
    }

    default void onLoadComplete() {
    }

    default void onPageLoaded() {
    }
}
