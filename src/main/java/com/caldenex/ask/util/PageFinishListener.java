package com.caldenex.ask.util;

/** A page of {@link BrowserHelper} finished loading. */
public interface PageFinishListener {
    void onPageFinish();
}
