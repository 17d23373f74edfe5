/*
 * Base fragment hosting a WebView. onCreateView inflates the subclass layout and calls initViews.
 * onViewCreated then binds a WebViewHelper to the subclass's WebView, listener and dialog, and
 * loads getUrl(). Each resume syncs cookies again for a non-empty URL. Back and reload go through
 * the helper, so onViewCreated must have run before they are called.
 */
package com.caldenex.askxywy.domain.base;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.caldenex.askxywy.domain.web.WebActivity;

/**
 * 网页Fragment基类：同步Cookie、加载网页、刷新、后退、加载进度
 */
public abstract class BaseWebFragment extends BaseFragmentBasic {

    /**
     * Created lazily in initWebView and kept when the view is recreated.
     */
    protected WebViewHelper webHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(getLayoutId(), container, false);
        initViews(v);
        return v;
    }

    /**
     * 布局资源ID。
     * @return 布局资源ID
     */
    public abstract int getLayoutId();

    protected abstract void initViews(View v);

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // getWebView must return a non-null view by now, because initViews already ran in
        // onCreateView.
        initWebView(getWebView());
        webHelper.loadUrl(getUrl());
    }

    /**
     * WebView监听。
     * @return 视图监听
     */
    public abstract WebViewHelper.WebViewListener getWebViewListener();

    @Override
    public void onResume() {
        super.onResume();
        // 同步Cookie
        if (!TextUtils.isEmpty(getUrl())) {
            // Cookies for the page URL are synced again on every resume.
            WebActivity.synCookies(getWebView(), getActivity(), getUrl());
        }
    }

    /**
     * 获取视图。
     * @return 视图
     */
    public abstract WebView getWebView();

    /**
     * 获取链接。
     * @return 链接
     */
    public abstract String getUrl();

    private void initWebView(WebView webView) {
        // An existing helper is reused, but init rebinds it to the current WebView and context.
        if (webHelper == null) {
            webHelper = new WebViewHelper();
        }
        webHelper.init(getContext(), getActivity(), webView);
        webHelper.setListener(getWebViewListener());
        webHelper.setLoadingDialog(getLoadingDialog());
    }

    /**
     * 获取加载对话框。
     * @return 对话框
     */
    public abstract Dialog getLoadingDialog();

    public boolean canGoBack() {
        return webHelper.canGoBack();
    }

    public void goBack() {
        if (webHelper.canGoBack()) {
            webHelper.goBack();
        }
    }

    public void reload() {
        webHelper.reload();
    }

}
