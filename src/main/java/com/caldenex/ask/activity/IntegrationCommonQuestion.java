/*
 * Shows the points FAQ page in a WebView configured by BrowserHelper, with this activity as page
 * and progress listener so a progress bar follows the load. The page address is also reported as
 * an analytics event on open and in the page-end statistics on pause.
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
import com.caldenex.ask.util.BrowserHelper;
import com.caldenex.ask.util.OnPageListener;
import com.caldenex.ask.util.ProgressListener;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.stat.StatHelper;

public class IntegrationCommonQuestion extends Activity implements ProgressListener, OnPageListener {


	/**
	 * Used for loading, for the open event and in the page-end parameters, so changing it changes
	 * all three.
	 */
	String questionUrl="http://api.m.askapp.example/api/?m=Askintegral&act=problem";
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.integration_common_question_layout);
		findViewById(R.id.back_btn).setOnClickListener(
				new CommonQuestionBackListener(this));

		new TitleBar(this,R.id.title_text,"常见问题");

		WebView browser = (WebView) findViewById(R.id.content_view);
		browser.setDownloadListener(new CommonQuestionDownloadListener(this));

		BrowserHelper helper =new BrowserHelper(this,browser);
		helper.setOnPageListener(this);
		helper.setup();
		helper.setProgressListener(this);
		helper.loadUrl(questionUrl,"http://app.askapp.example");
		
		StatService.onEvent(this, "changjianwenti", questionUrl);
		
		progressBar=(ProgressBar)findViewById(R.id.page_loading_proglress);
		
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
		MyApplication.getInstance();
		StatHelper.onPageEnd(MyApplication.getLocationParams()+"&推送文章详情="+questionUrl+"&status=1");
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.onPageStart(this);
	}

	@Override
	public final void onPageFinished() {}
	
	@Override
	public final void onProgressChanged(int newProgress) {
		progressBar.setProgress(newProgress);
		// Any value below 100 shows the bar again, so a later load reporting 10 brings it back
		// after it was hidden.
		if(newProgress==100){
			progressBar.setVisibility(View.GONE);
		}else{
			progressBar.setVisibility(View.VISIBLE	);
		}
		
	}

}
