package com.caldenex.ask.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Hands the page's loading progress to the screen's progress bar. */
final class WebChromeClientImpl extends WebChromeClient {

    private final CommonWebActivity activity;

    WebChromeClientImpl(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.onProgress(newProgress);
    }
}
