/*
 * Shows illness categories as a grouped, expandable list backed by a local store. onCreate hides
 * header buttons this screen does not use and shows a centered toast when the network is down. It
 * starts a LoadIllnessTask only when the store reports it is not loaded; otherwise it hides the
 * loading views and shows the list container at once. In both cases the adapter is bound to that
 * same store. The back key opens an exit dialog instead of closing the screen, and pause and
 * resume are reported to the analytics agent.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.util.CommonHelper;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.ExitDialog;
import com.caldenex.ask.util.LoginCheckHelper;
import com.caldenex.ask.util.MyQuestionBtnHaveNewUtil;
import com.caldenex.ask.util.NetworkHelper;
import com.caldenex.ask.util.NetworkUtil;
import com.caldenex.ask.util.PushHelper;
import com.caldenex.ill.adapter.IllnessAdapter;
import com.caldenex.ill.data.IllnessLocalStore;

/**
 * 认识疾病的主页面
 * 
 */
public class IllnessActivity extends Activity {

	/** 列表区的容器view，控制显示隐藏 */
	LinearLayout illnessContainer;
	/** 刷新区域 */
	LinearLayout refreshPanel;

	/** 含分组的列表 */
	ExpandableListView illnessList;
	/** 含分组的列表的适配器 */
	IllnessAdapter illnessAdapter;
	/** 本地数据来源 */
	IllnessLocalStore localStore;

	/** 加载提示view，本地已有数据时也用来隐藏重试区域 */
	public View loadingView = null;

	/**
	 * Starts at -1, below any group position the list can report.
	 */
	int selectedGroup = -1;
	
	private int retryCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xywy_illness_main);
		// The helper is built only for its effect on this activity; the instance is not kept.
		new DialogHelper(this, R.string.illness_title);

		Button button = (Button) findViewById(R.id.logon_or_close_button);
		button.setVisibility(View.INVISIBLE);

		View ill = findViewById(R.id.ill_header);
		ill.setBackgroundResource(R.drawable.header_bg);

		Button myQuestionBtn = (Button) findViewById(R.id.ill_myquestion_button);
		myQuestionBtn.setVisibility(View.INVISIBLE);

		if (!NetworkUtil.isNetworkAvailable()) {
			Toast toast = Toast.makeText(getApplicationContext(),
					getString(R.string.no_network_warning), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
			toast.show();
		}

		localStore = new IllnessLocalStore();
		illnessList = (ExpandableListView) findViewById(R.id.illness_list);
		illnessContainer = (LinearLayout) findViewById(R.id.ill_container);
		refreshPanel=(LinearLayout) findViewById(R.id.retry_include);

		// A null indicator removes the default expand/collapse arrow drawn beside each group row.
		illnessList.setGroupIndicator(null);
		
		loadingView = findViewById(R.id.loading_remind);
		loadingView.setVisibility(View.GONE);
		

		
		// A load task is needed only when the local store has no data yet; execute runs it in the
		// background.
		if (!localStore.isLoaded()){
			LoadIllnessTask loadIllness = new LoadIllnessTask(this);
			loadIllness.execute("");
		}else{
			loadingView.setVisibility(View.GONE);
			// The field is repointed here, so later code that reads loadingView gets
			// loading_view_3 in this branch and loading_remind in the other.
			loadingView = findViewById(R.id.loading_view_3);
			loadingView.setVisibility(View.GONE);
			illnessContainer.setVisibility(View.VISIBLE);
		}
		
		// AsyncTask delivers its result on the main thread only after onCreate returns, so the
		// adapter is in place before any started task finishes, even though it is built after
		// execute.
		illnessAdapter = new IllnessAdapter(this);
		illnessAdapter.setIllnessSource(localStore);
		illnessList.setAdapter(illnessAdapter);
		illnessList.setOnChildClickListener(new ChildClickListener(this));
		illnessList.setOnGroupClickListener(new GroupClickListener(this));

		// These helpers are also constructed only for their effects on this activity; none of them
		// is stored.
		new PushHelper(this);
        new CommonHelper(this);
        new LoginCheckHelper(this);
        new NetworkHelper(this);
        new MyQuestionBtnHaveNewUtil(this);

		// Tapping the refresh area is handled by RefreshClickListener.
		refreshPanel.setOnClickListener(new RefreshClickListener(this));
		
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the back key, so the activity is not finished; the exit dialog
		// decides what happens next.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new ExitDialog(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Paired with the onResume call below so the analytics agent can time each visit.
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
