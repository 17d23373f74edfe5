/*
 * Configures a WebView for in-app pages and routes its events. init turns on JavaScript, storage
 * and geolocation, and installs Chrome and view clients that drive the optional loading dialog and
 * forward events to a WebViewListener. It also appends an app tag to the user agent. The xywyapp
 * JavaScript bridge is added in init. exposeBridgeTo then adds or removes it before each
 * navigation, back step or reload, based on the target URL and the last URL passed to loadUrl.
 * init must run before any other method, because each one dereferences webView.
 */
package com.caldenex.askxywy.domain.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.util.AppInfoUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.domain.web.HeadlinesWebActivity;
import com.caldenex.askxywy.widget.WebXywyAppForMainHome;

/**
 * WebView辅助类：配置WebView、加载网页、同步Cookie
 */
public class WebViewHelper {

    private Context context;
    private Activity activity;
    /**
     * Last URL given to loadUrl; reload and exposeBridgeTo compare against it.
     */
    private String url;
    private WebView webView;
    private Dialog loadingDialog;
    private WebSettings settings;
    /**
     * Both clients are created on the first init and reused if init is called again for another
     * WebView.
     */
    private WebChromeClient chromeClient;
    private WebViewClient viewClient;
    /**
     * May be null; each callback checks it before forwarding.
     */
    private WebViewListener listener;

    public WebViewHelper() {

    }

    public void init(Context context, Activity activity, final WebView mwebView) {
        this.context = context;
        this.activity = activity;
        this.webView = mwebView;
        // Removes these three interface names from the page's JavaScript scope before the settings
        // are applied.
        this.webView.removeJavascriptInterface("accessibility");
        this.webView.removeJavascriptInterface("accessibilityTraversal");
        this.webView.removeJavascriptInterface("searchBoxJavaBridge_");
        settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setBlockNetworkImage(false);
        settings.setBlockNetworkLoads(false);

        settings.setDatabaseEnabled(true);
        // Geolocation data goes in the app-private "database" directory, which getDir creates if
        // it is absent.
        String dbPath = this.context.getApplicationContext()
                .getDir("database", Context.MODE_PRIVATE).getPath();
        settings.setGeolocationDatabasePath(dbPath);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // The bridge is exposed from the start, before any URL is known; exposeBridgeTo adjusts it
        // for each page later.
        webView.addJavascriptInterface(new WebXywyAppForMainHome(activity), "xywyapp");
        if (chromeClient == null) {
            chromeClient = new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                    if (listener != null) {
                        listener.onProgress(newProgress);
                    }
                }
            };
        }
        webView.setWebChromeClient(chromeClient);

        if (viewClient == null) {
            viewClient = new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The bridge is updated for the target URL before the listener decides;
                    // returning true means the listener handled the URL and the WebView does not
                    // load it.
                    exposeBridgeTo(url);
                    return listener != null && listener.shouldOverrideUrl(view, url);
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The dialog is shown in onPageStarted and dismissed when the page finishes or
                    // reports an error.
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onPageFinished2(view, url);
                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    if (loadingDialog != null) {
                        loadingDialog.show();
                    }
                    if (listener != null) {
                        listener.onPageStarted2(view, url, favicon);
                    }
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description,
                                            String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                    if (listener != null) {
                        listener.onReceivedError2(view, errorCode, description, failingUrl);
                    }
                }
            };
        }
        webView.setWebViewClient(viewClient);
        // Appends "/WYS/ANDROID/" and the app version name to the existing agent, so "Agent"
        // becomes "Agent/WYS/ANDROID/<versionName>".
        String userAgent = webView.getSettings().getUserAgentString();
        webView.getSettings().setUserAgentString(
                userAgent + "/WYS/ANDROID/" + AppInfoUtil.getVersionName(activity.getApplicationContext()));
    }

    /**
     * Default no-op hooks. Its methods are package-private, so only subclasses in this package can
     * override them.
     */
    public static class WebViewListener {
        void onPageFinished2(WebView view, String url) {
        }

        void onPageStarted2(WebView view, String url, Bitmap favicon) {
        }

        void onReceivedError2(WebView view, int errorCode, String description,
                              String failingUrl) {
        }

        /**
         * The default false lets the WebView load every URL itself.
         */
        boolean shouldOverrideUrl(WebView view, String url) {
            return false;
        }

        void onProgress(int progress) {
        }
    }

    public void setListener(WebViewListener listener) {
        this.listener = listener;
    }

    public void loadUrl(String url) {
        // The URL is stored even when offline, so a later reload can retry it; when offline the
        // page is hidden and a no-network toast is shown instead.
        this.url = url;
        // 有网才加载
        if (WebCookieUtil.isNetworkConnected(activity)) {
            webView.loadUrl(url);
            webView.setVisibility(View.VISIBLE);
        } else {
            // 提示无法加载
            ToastHelper.showShortRes(activity, R.string.no_network);
            webView.setVisibility(View.INVISIBLE);
        }
    }

    public boolean canGoBack() {
        return webView.canGoBack();
    }

    public void goBack() {
        // Sets the bridge for the previous history entry (current index minus one) before stepping
        // back, and expects that entry to exist; BaseWebFragment.goBack checks canGoBack first.
        WebBackForwardList history = webView.copyBackForwardList();
        exposeBridgeTo(history.getItemAtIndex(history.getCurrentIndex() - 1).getUrl());
        webView.goBack();
    }

    public void reload() {
        // An unset or empty URL does nothing. Otherwise it calls webView.loadUrl directly, so
        // unlike loadUrl here it skips the network check and the visibility change.
        if (url != null && url.length() > 0) {
            syncCookies(context, url);
            exposeBridgeTo(url);
            webView.loadUrl(url);
        }
    }

    /**
     * 只给本应用的页面注入js接口: pageUrl为其他网站时移除
     */
    private void exposeBridgeTo(String pageUrl) {
        // isOwnPage receives both the target page and the last loaded URL. On true a new bridge
        // object is added; otherwise the "xywyapp" name is removed.
        if (HeadlinesWebActivity.isOwnPage(pageUrl, url)) {
            webView.addJavascriptInterface(new WebXywyAppForMainHome(activity), "xywyapp");
        } else {
            webView.removeJavascriptInterface("xywyapp");
        }
    }

    public void syncCookies(Context context, String url) {
        // Delegates to HeadlinesWebActivity.syncCookies, passing the context argument rather than
        // the field.
        HeadlinesWebActivity.syncCookies(context, url);
    }

    public void setLoadingDialog(Dialog loadingDialog) {
        this.loadingDialog = loadingDialog;
    }

}
