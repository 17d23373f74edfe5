/*
 * Shows the medicine order list page in a WebView by giving BaseWebFragment its layout, WebView,
 * page address, loading dialog, statistics name and error listener. It reuses the shopping cart
 * fragment's layout and WebView id.
 */
package com.caldenex.askxywy.domain.mine.fragment;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseWebFragment;
import com.caldenex.askxywy.domain.base.WebViewHelper;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastHelper;

public class MineMedicineOrderListFragment extends BaseWebFragment {

    @Override
    protected void initViews(View v) {
        // Sets the field that getWebView returns, so getWebView gives null until initViews has
        // run.
        webView = (WebView) v.findViewById(R.id.fragment_webview_medicine_shopping_car);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_minemedicineshoppingcarfragment_layout;
    }

    @Override
    public WebViewHelper.WebViewListener getWebViewListener() {
        return new OrderListWebClient();
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public String getUrl() {
        return "http://shop.example/orderlist/1.htm?fromurl=wys_app";
    }

    @Override
    public Dialog getLoadingDialog() {
        return DialogUtils.createUnshownLoadingDialog(getContext());
    }

    @Override
    public String getStatisticalName() {
        return "p_my_mydrug_myorder";
    }

    public class OrderListWebClient extends WebViewHelper.WebViewListener {

        /**
         * On a load error the WebView is hidden and a short no-network toast is shown.
         */
        public void onReceivedError2(WebView view,int errorCode, String description,String failingUrl){
            webView.setVisibility(View.GONE);
            ToastHelper.showShortRes(getActivity(), R.string.no_network);
        }
    }

    private WebView webView;
}
