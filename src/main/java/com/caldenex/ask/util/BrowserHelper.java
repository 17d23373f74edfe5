/*
 * Configures a WebView once and relays its events. Page progress and page end fan out to whichever
 * listeners the screen has set, and two script calls come back through a bridge object onto the UI
 * thread. Listeners may be set before or after setup, because each callback reads its field when
 * it fires. loadUrl runs the setup itself, so a screen can load a page without calling setup
 * first.
 */
package com.caldenex.ask.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets up a WebView of the older program: scripts on, links stay inside, progress and page end
 * go to the screen's listeners, and the page's script can call window.ask.reply(id, name) and
 * window.ask.message(text).
 */
public class BrowserHelper {

    private final Activity activity;
    private final WebView webView;
    private ProgressListener progressListener;
    private OnPageListener pageListener;
    private PageFinishListener pageFinishListener;
    private ReplyListener replyListener;
    /**
     * Guards init so the settings, the bridge and both clients are installed only once per helper.
     */
    private boolean ready;

    public BrowserHelper(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setProgressListener(ProgressListener l) { progressListener = l; }
    public void setOnPageListener(OnPageListener l) { pageListener = l; }
    public void setPageFinishListener(PageFinishListener l) { pageFinishListener = l; }
    public void setReplyListener(ReplyListener l) { replyListener = l; }

    public void setup() {
        init();
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public void init() {
        if (ready) return;
        ready = true;
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setDomStorageEnabled(true);
        s.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.addJavascriptInterface(new Bridge(), "ask");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every followed link in this same view instead of handing it to another
                // app; returning true marks the link as handled.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // One page end calls all three finish forms of ProgressListener, so a screen
                // overrides whichever one it uses.
                if (progressListener != null) {
                    progressListener.onLoadFinished();
                    progressListener.onLoadComplete();
                    progressListener.onPageLoaded();
                }
                if (pageListener != null) pageListener.onPageFinished();
                if (pageFinishListener != null) pageFinishListener.onPageFinish();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (progressListener != null) {
                    // Both progress forms get the same 0 to 100 value.
                    progressListener.onProgressChanged(newProgress);
                    progressListener.onProgress(newProgress);
                }
            }
        });
    }

    public void loadUrl(String url, String referer) {
        init();
        Map<String, String> headers = new HashMap<String, String>();
        // Only this first load sends the given referer header; later links the page follows are
        // loaded through shouldOverrideUrlLoading without it.
        headers.put("Referer", referer);
        webView.loadUrl(url, headers);
    }

    /**
     * WebView calls these methods on its own background thread, so each one hops to the UI thread
     * before touching listeners. The listener is read when the task runs, and a null listener
     * drops the call.
     */
    final class Bridge {
        @JavascriptInterface
        public void reply(final String id, final String name) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (replyListener != null) replyListener.onReply(id, name);
                }
            });
        }

        @JavascriptInterface
        public void message(final String msg) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (pageListener != null) pageListener.onMessage(msg);
                }
            });
        }
    }
}
