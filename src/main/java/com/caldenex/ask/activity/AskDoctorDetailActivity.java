/*
 * Doctor profile screen: onCreate reads the doctor id and name from the launching Intent, looks up
 * the views, titles the page with the name and creates a DoctorDetailLoader for the id, then
 * starts a DoctorDetailTask. The same task is started again from the ViewServerError retry
 * callback and from the reload view; the ask button opens AskQuestionActivity. onResume and
 * onPause report the page to StatService.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mobstat.StatService;
import com.caldenex.ask.data.DoctorDetailLoader;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.ViewServerError;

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
		setContentView(R.layout.ask_doctor_detail);
		// Shared image options: the default loading drawable stands in while loading, for an empty
		// URI and on failure, and loaded images are cached in memory and on disk.
		displayOptions = new Builder()
		.showImageOnLoading(R.drawable.image_loading_default)
		.showImageForEmptyUri(R.drawable.image_loading_default)
		.showImageOnFail(R.drawable.image_loading_default).cacheInMemory(true).cacheOnDisc().build();
		
		Intent intent = getIntent();
		// Both extras are null if the caller did not put them; the name becomes the title and the
		// id is handed to the loader.
		questionDocId = intent.getStringExtra("questionDocID");
		questionDocName = intent.getStringExtra("questionDocName");
		
		avatarView = (ImageView) findViewById(R.id.avatar_view);
		nameView = (TextView) findViewById(R.id.name_view);
		titleView = (TextView) findViewById(R.id.title_view_7);
		priceView = (TextView) findViewById(R.id.price_view);
		introView = (TextView) findViewById(R.id.intro_view);
		hospitalView = (TextView) findViewById(R.id.hospital_view);
		departmentView = (TextView) findViewById(R.id.department_view);
		contentLayout = findViewById(R.id.content_layout_3);
		askButton = findViewById(R.id.ask_button_2);
		
		loadingView = findViewById(R.id.bottom_bar);
		retryView = findViewById(R.id.reload_view);
		errorView = new ViewServerError(this);
		// The error view calls back into retry() below to restart loading.
		errorView.setCallback(this);
		askButton.setOnClickListener(this);
		retryView.setOnClickListener(this);

		
		new TitleBar(this, R.id.title_text, questionDocName );
		new BackButtonBinder(this, R.id.back_button);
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
		// Starts a fresh task each time, since an AsyncTask instance can be executed only once.
		DoctorDetailTask task = new DoctorDetailTask(this);
		task.execute("");
	}
	
	private long lastRefreshTime = -1;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reload_view:
			// Restores the content and hides the retry and bottom views before reloading, so the
			// layout is back in its normal state while the new task runs.
			contentLayout.setVisibility(View.VISIBLE);
			retryView.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);
			
			new DoctorDetailTask(this).execute("");
			break;
		case R.id.ask_button_2:
			StatService.onEvent(this, "QuestionDetial", "医生资料页免费提问");
			Intent intent = new Intent();
			intent.setClass(this, AskQuestionActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}
}
