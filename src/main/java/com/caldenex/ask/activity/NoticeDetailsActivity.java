/*
 * Shows a notice page: sets the title and back button and fills the ad image with a fixed
 * drawable. It then loads the "webUrl" intent extra through BrowserHelper and records a "Tips"
 * event with that URL. BrowserHelper's progress callbacks drive the top progress bar, and the
 * page-finished callback does nothing.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;

/**
 * 预约须知页面
 * 
 * */
public class NoticeDetailsActivity extends Activity implements ProgressListener, OnPageListener {
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_notice);

		new TitleBar(this, R.id.titlebar_title, "预约须知");

		new BackButtonBinder(this, R.id.titlebar_back_button);
		
		// The fixed expertgallery_ad drawable is set on the same view right after this.
		new ImageLoader(this, R.id.ad_image_notice_deatil);

		ImageView imgView = (ImageView)findViewById(R.id.ad_image_notice_deatil);
		imgView.setImageResource(R.drawable.expertgallery_ad);
		progressBar = (ProgressBar)findViewById(R.id.navigation_progress);

		String url = this.getIntent().getStringExtra("webUrl");
		
		WebView webView = (WebView) findViewById(R.id.web_notice_detail);
		BrowserHelper browserHelper = new BrowserHelper(this, webView);
		browserHelper.init();		

		browserHelper.setOnPageListener(this);
		browserHelper.setProgressListener(this);
		browserHelper.loadUrl(url, "http://m.healthapp.example");
		// The URL is the event label; it is null when the intent lacks "webUrl".
		StatService.onEvent(this, "Tips", url);
	}

    @Override
    public final void onPageFinished() {
    }

	
	@Override
	public final void onProgressChanged(int val) {
		// Hidden once loading reaches 100 and shown for any other value.
		progressBar.setProgress(val);
		if(val == 100) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
		}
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
