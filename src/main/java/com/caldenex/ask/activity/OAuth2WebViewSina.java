/*
 * Hosts the Weibo OAuth2 authorization page in a WebView, loading the "URL" intent extra.
 * AuthWebViewClient and BackClickListener both receive this activity. handleRedirectUrl parses a
 * redirect URL into a Bundle and reports the outcome to the listener obtained from
 * News_InitAppData.getWeiboAuth(). Back closes the page with a scale-down animation.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.News_InitAppData;
import com.caldenex.ask.view.AnimationImageView;

/**
 * 新浪登录页面
 * 
 */
public class OAuth2WebViewSina extends Activity {
	private TextView titleView;
    /** 新浪登陆后返回Listener **/
	com.weibo.sdk.android.WeiboAuthListener authListener;
	
	private WebView webView = null;
	View backButton = null;
    AnimationImageView loadingImage = null;

    /**
     * 解析回调地址中的参数并通知授权结果
     */
    static void handleRedirectUrl(OAuth2WebViewSina activity, String url) {
    	Bundle values = com.weibo.sdk.android.util.Utility.parseUrl(url);
    	String error = values.getString("error");
    	String errorCode = values.getString("error_code");
    	// Cases in order: no error and no error_code means success; "access_denied" means cancel;
    	// an error without a code uses code 0; otherwise the code is parsed. Example:
    	// error_code=21330 yields an exception with 21330. A non-numeric code makes parseInt throw
    	// NumberFormatException.
    	if (error == null && errorCode == null) {
    		activity.authListener.onComplete(values);
    	} else if ("access_denied".equals(error)) {
    		activity.authListener.onCancel();
    	} else if (errorCode == null) {
    		activity.authListener.onWeiboException(new com.weibo.sdk.android.WeiboException(error, 0));
    	} else {
    		activity.authListener.onWeiboException(new com.weibo.sdk.android.WeiboException(error, Integer.parseInt(errorCode)));
    	}
    }
    
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is swallowed on both down and up. Only the first down (repeat count 0) finishes the
        // activity, so holding the key does not repeat the transition.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                this.finish();
                this.overridePendingTransition(R.anim.modal_out_scale_up,
                        R.anim.modal_out_scale_down);
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        
		// Read before the page loads, because handleRedirectUrl calls it with no null check.
		this.authListener = News_InitAppData.getWeiboAuth();
        // getExtras() is assumed non-null, so the starting intent must carry a "URL" extra.
        String url = getIntent().getExtras().getString("URL");
        
		// Must precede setContentView for the no-title feature to apply.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.oauth_weibo_web_view);
		
		TextView titleView = ((TextView)findViewById(R.id.titlebar_title));
        titleView.setText(R.string.oauth_title_sina);
        
		loadingImage = (AnimationImageView) findViewById(R.id.iv_webview_loading);

		// The field holds the URL text view and is hidden; the local titleView above shadows it
		// and shows the page title.
		this.titleView = (TextView) findViewById(R.id.tv_webview_url);
		
    	this.titleView.setVisibility(View.GONE);		

		backButton = findViewById(R.id.titlebar_back_button);	
        backButton.setOnClickListener(new BackClickListener(this));
        
        webView = (WebView) findViewById(R.id.wv_webview_main);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSettings = webView.getSettings();
		// The WebView keeps neither passwords nor form data typed on the login page.
		webSettings.setSavePassword(false);
		webSettings.setSaveFormData(false);
        webView.setWebViewClient(new AuthWebViewClient(this));    
        webView.loadUrl(url); 
	}
	
    @Override
    protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}    
}
