package com.caldenex.ask.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The Weibo sign-in page: its loading image shows while a page loads, and the redirect back to the
 * program's address carries the result, which goes to the sign-in listener and closes the page.
 */
final class AuthWebViewClient extends WebViewClient {

    /** The redirect address the program registers with Weibo. */
    static final String REDIRECT_URL = "http://open.weibo.com/apps/YOUR_WEIBO_APP_KEY/info/advanced";

    private final OAuth2WebViewSina activity;

    AuthWebViewClient(OAuth2WebViewSina activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url.startsWith(REDIRECT_URL)) {
            finishWith(url);
            return true;
        }
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (url.startsWith(REDIRECT_URL)) {
            view.stopLoading();
            finishWith(url);
            return;
        }
        activity.loadingImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.loadingImage.setVisibility(View.GONE);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        activity.loadingImage.setVisibility(View.GONE);
        if (activity.authListener != null) {
            activity.authListener.onWeiboException(new com.weibo.sdk.android.WeiboException(description, errorCode));
        }
        activity.finish();
    }

    private void finishWith(String url) {
        if (activity.authListener != null) {
            OAuth2WebViewSina.handleRedirectUrl(activity, url);
        }
        activity.finish();
    }
}
