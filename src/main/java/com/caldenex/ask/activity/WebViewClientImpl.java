package com.caldenex.ask.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Links open in the same web view; the screen hears when a page has loaded. */
final class WebViewClientImpl extends WebViewClient {

    private final CommonWebActivity activity;

    WebViewClientImpl(CommonWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.onPageLoaded();
    }
}
