/*
 * Shows a pushed topic page. The URL and title come from the launch intent, and the URL is loaded
 * in a WebView through BrowserHelper. BrowserHelper reports loading progress back to
 * onProgressChanged, which drives a progress bar, and this activity is also registered as its page
 * listener. The URL is reported to both analytics services on open and on pause.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

/**
 * 
 * description:专题推送后进入的详情页面,直接加载外部链接
 * 
 *
 */
public class BannerDetailActivity extends Activity implements ProgressListener, OnPageListener {


    private ProgressBar progressBar;
    /**
     * Kept as a field because onPause reports it in the stat parameters.
     */
    String url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.zhuanti_detail_activity_layout);
        
       
        new BackButtonBinder(this, R.id.search_back_btn);
        progressBar = (ProgressBar) findViewById(R.id.ask_wendoctor_progress);

        url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        new TitleBar(this, R.id.title_bar, title);

        WebView webView = (WebView) findViewById(R.id.info_web_view);
        // Downloads started from the page go to BannerDownloadListener instead of the WebView.
        webView.setDownloadListener(new BannerDownloadListener(this));
        BrowserHelper browserHelper = new BrowserHelper(this, webView);
        // The helper is initialised, then given both listeners, before loadUrl is called.
        browserHelper.init();
        browserHelper.setOnPageListener(this);
        browserHelper.setProgressListener(this);
        browserHelper.loadUrl(url, "http://app.example");
        
        StatService.onEvent(this, "tuisongurl", url);
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onProgressChanged(int newProgress) {
        progressBar.setProgress(newProgress);
        // The bar stays visible for any value below 100 and hides only at exactly 100.
        if (newProgress == 100) {
            progressBar.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
	        
	        MyApplication.getInstance();
		// The stat string names this page and the loaded URL, with status=1.
		StatHelper.onPause(MyApplication.getLocationParams()+"&推送文章详情="+url+"&status=1");
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onResume(this);
    }
    
}
