/*
 * Shows one web page with a progress bar. onCreate reads the "url" and "title" extras, sets the
 * title bar, turns on JavaScript, zoom, DOM storage and app cache, attaches chrome and view
 * clients that receive this activity, and loads the URL. onProgress shows the bar while loading
 * and hides it at 100. Resume and pause are reported to StatService, and onDestroy tears the
 * WebView down.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;

public class CommonWebActivity extends Activity implements ProgressListener,
		OnPageListener {

	@Override
	public final void onPageLoaded() {
	}

	@Override
	public final void onProgress(int currentProgress) {
		progressBar.setProgress(currentProgress);
		// Only a value of exactly 100 hides the bar. Any other value shows it again, so a later
		// load brings it back.
		if (currentProgress == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
	}

	ProgressBar progressBar;
	// WebView 控件
	WebView webView;
	// 访问网址
	String url;

	/**
	 * life cycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_common_webview);
		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pr);
		url = getIntent().getStringExtra("url");
		String title = getIntent().getStringExtra("title");
		new TitleBar(this, R.id.top_title, title);
		// 获取WebView控件
		webView = (WebView) findViewById(R.id.webview);
		// 获取WebView的设置
		WebSettings settings = webView.getSettings();

		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(true);
		settings.setDomStorageEnabled(true);
		// 设置缓存大小
		settings.setAppCacheMaxSize(1024 * 1024 * 8);
		// 设置缓存的存放路径
		String appCachePath = this.getDir("cache", MODE_PRIVATE).getPath();
		settings.setAppCachePath(appCachePath);
		settings.setAllowFileAccess(true);
		settings.setAppCacheEnabled(true);
		// 根据设置 启动缓存
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webView.setWebChromeClient(new WebChromeClientImpl(this));
		webView.setWebViewClient(new WebViewClientImpl(this));
		// 设置访问网址
		webView.loadUrl(url);
	}

	@Override
	protected void onDestroy() {
		// Loading is stopped and the WebView destroyed before super.onDestroy, while the view is
		// still attached.
		webView.stopLoading();
		webView.destroy();
		super.onDestroy();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each StatService.onResume is paired with the onPause below so the statistics see
		// matching visit boundaries.
		StatService.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

}
