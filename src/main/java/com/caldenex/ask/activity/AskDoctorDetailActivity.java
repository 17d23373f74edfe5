package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.DoctorDetailLoader;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.ViewServerError;

/**
 * Shows a doctor's profile, loaded by a background task. It reloads from the error view callback
 * or from the retry button.
 */
public class AskDoctorDetailActivity extends BaseActivity implements View.OnClickListener, ViewServerError.StartAsyTask {

		
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions displayOptions;
	
	DoctorDetailLoader dataLoader;
	
	ViewServerError errorView;
	private String questionDocId;
	private String questionDocName;
	ImageView avatarView;
	TextView nameView, titleView, priceView, introView,hospitalView,departmentView;
	private View askButton;
	View contentLayout,retryView,loadingView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903201);
		displayOptions = new Builder()
		.showImageOnLoading(2130837733)
		.showImageForEmptyUri(2130837733)
		.showImageOnFail(2130837733).cacheInMemory(true).cacheOnDisc().build();
		
		Intent intent = getIntent();
		// If the extras are missing, the id and name are null and passed on as they are.
		questionDocId = intent.getStringExtra("questionDocID");
		questionDocName = intent.getStringExtra("questionDocName");
		
		avatarView = (ImageView) findViewById(2131428207);
		nameView = (TextView) findViewById(2131428208);
		titleView = (TextView) findViewById(2131428209);
		priceView = (TextView) findViewById(2131428213);
		introView = (TextView) findViewById(2131428214);
		hospitalView = (TextView) findViewById(2131428210);
		departmentView = (TextView) findViewById(2131428211);
		contentLayout = findViewById(2131428215);
		askButton = findViewById(2131428212);
		
		loadingView = findViewById(2131427459);
		retryView = findViewById(2131427433);
		errorView = new ViewServerError(this);
		// The error view calls retry() through this callback.
		errorView.setCallback(this);
		askButton.setOnClickListener(this);
		retryView.setOnClickListener(this);

		
		new TitleBar(this, 2131427334, questionDocName );
		new BackButtonBinder(this, 2131427350);
		// The loader is created before the first task starts.
		dataLoader = new DoctorDetailLoader(this,questionDocId);
		
		new DoctorDetailTask(this).execute("");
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
	 @Override
	public final void retry() {
		// Every retry starts a new task instance.
		DoctorDetailTask task = new DoctorDetailTask(this);
		task.execute("");
	}
	
	private long lastRefreshTime = -1;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case 2131427433:
			// Shows the content area and hides the retry and loading views before reloading.
			contentLayout.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			
			new DoctorDetailTask(this).execute("");
			break;
		case 2131428212:
			// The analytics event is recorded before the ask screen opens.
			StatService.onEvent(this, "QuestionDetial", "医生资料页免费提问");
			Intent intent = new Intent();
			// The ask screen is opened without the doctor id or name.
			intent.setClass(this, AskQuestionActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
