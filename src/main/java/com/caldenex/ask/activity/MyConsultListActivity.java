/*
 * Shows the signed-in user's consultations, read through a ConsultDataManager keyed by
 * UserSession's user id and drawn by a ConsultAdapter in a pull-to-refresh CustomListView.
 * refreshData starts two tasks at once, a refresh and a next-page load. onLoadFinished updates the
 * screen only once loadState reaches 0, and uses refreshLoaded and moreLoaded to decide which
 * results to apply. isFirstLoad decides whether a failure swaps the whole screen for the retry
 * view or leaves the existing list in place. Results from opened detail pages change the item at
 * position without a reload.
 */
package com.caldenex.ask.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.stat.StatHelper;

import java.util.HashSet;
import java.util.Set;

/**
 * 用户个人中心,显示所有的提问列表
 */
public class MyConsultListActivity extends BaseActivity {

	com.caldenex.ask.data.ConsultDataManager consultData=null;
	com.caldenex.ask.adapter.ConsultAdapter adapter;
	String comeFrom;
	View loadingView;
	LinearLayout listContainer;
	View errorView;
	View emptyView;
	CustomListView listView;

	Set selectedIds = new HashSet();

	int position = 0;
	private View backButton;

	boolean isLoading = false;

	// 剩余的加载请求数
	int loadState = 2;

	// 两个加载请求是否取得数据
	boolean refreshLoaded = true;
	boolean moreLoaded = true;

	/**
	 * Stays true until a load round yields data; while it is true, a lost network shows the retry
	 * view and refreshData leaves the list's refresh header alone.
	 */
	boolean isFirstLoad = true;

	Vibrator vibrator;

	private long lastClickTime = 0;

	/**
	 * 刷新列表
	 */
	void refreshData() {
		com.caldenex.common.util.NetworkChecker checker = new com.caldenex.common.util.NetworkChecker(this);
		// Without a network no task starts and the refresh header is closed; the retry view
		// replaces the screen only while no data has been shown yet.
		if (!checker.isNetworkAvailable()) {
			loadingView.setVisibility(View.GONE);
			listView.onRefreshComplete();

			if (isFirstLoad) {
				// 显示错误界面，提示点击刷新
				errorView.setVisibility(View.VISIBLE);
			}
		} else {
			errorView.setVisibility(View.GONE);
			// Reset to 2 because two tasks start below; onLoadFinished acts only once it reads 0.
			loadState = 2;
			if (!isFirstLoad) {
				listContainer.setVisibility(View.VISIBLE);
				listView.startRefreshing();
			}
			new ConsultRefreshTask(this).execute("");
			
			// 同时加载下一页
			new ConsultLoadMoreTask(this).execute("");
		}
	}

	/**
	 * 所有加载请求完成后更新界面
	 */
	static void onLoadFinished(MyConsultListActivity activity, String result) {
		// A call made while loadState is not 0 returns without touching any view or flag.
		if (activity.loadState == 0) {
			activity.loadingView.setVisibility(View.GONE);
			// Neither request produced data, so the retry view replaces the list; an authorization
			// error code parsed from result also shows a centered toast.
			if (!activity.refreshLoaded && !activity.moreLoaded) {
				activity.listContainer.setVisibility(View.GONE);
				activity.errorView.setVisibility(View.VISIBLE);
				if (activity.consultData.parseResultCode(result) == com.caldenex.common.net.ResultCode.USER_AUTHOR_ERROR) {
					Toast toast = Toast.makeText(activity.getApplicationContext(),
							R.string.user_author_error, Toast.LENGTH_SHORT);
					toast.setGravity(Gravity.CENTER, 0, 0);
					toast.show();
				}
			} else {
				if (activity.isFirstLoad) {
					activity.isFirstLoad = false;
				}
				activity.listContainer.setVisibility(View.VISIBLE);
				activity.listView.onRefreshComplete();
				// Each page is applied only if its own request succeeded, so one failure still
				// shows the other's data before updateList rebuilds the list.
				if (activity.refreshLoaded) {
					activity.consultData.applyRefreshData();
				}
				if (activity.moreLoaded) {
					activity.consultData.applyMoreData();
				}
				activity.consultData.updateList();
				activity.adapter.notifyDataSetChanged();
				if (activity.consultData.getCount() == 0) {
					activity.emptyView.setVisibility(View.VISIBLE);
					activity.listContainer.setVisibility(View.GONE);
				}
				activity.isLoading = false;
			}
			// Cleared after every finished round, success or failure, so a later round starts from
			// false rather than the initial true.
			activity.refreshLoaded = false;
			activity.moreLoaded = false;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 marks the item at index position as read.
		if (requestCode == 0) {
			// 从详情页面返回,更新该条的阅读标志
			consultData.getItem(position).setRead(true);
			adapter.notifyDataSetChanged();

		} else if(requestCode == 100){
			
			if(data!=null){
				Bundle bundle=data.getExtras();
				
				if(bundle!=null){
					// isZhuiwen sets status 0 and isGrade sets 12; if both are true, 12 remains
					// because it is applied last.
					boolean isZhuiwen = bundle.getBoolean("isZhuiwen");
					//若追问了，将状态改为未回复
					if(isZhuiwen){
						consultData.getItem(position).setStatus(0L);
						adapter.notifyDataSetChanged();
					}
					
					boolean isGrade = bundle.getBoolean("isGrade");
					//若评价了，将状态改为已评价
					if(isGrade){
						consultData.getItem(position).setStatus(12L);
						adapter.notifyDataSetChanged();
					}
				}
			}
		
		}
	}

	private boolean isReady = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.keshi_list);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("comefrom")) {
				comeFrom = bundle.getString("comefrom");
			}
		}
		// 设置标题栏
		ImageView divider = (ImageView) findViewById(R.id.titlebar_divider);
		divider.setImageResource(R.drawable.title_divider);
		new com.caldenex.ask.util.ImageLoader(this, R.id.titlebar_divider);
		new com.caldenex.ask.util.TitleBar(this, R.string.my_consult_title);
		backButton = findViewById(R.id.my_back_button);
		backButton.setOnClickListener(new BackClickListener(this));

		loadingView = findViewById(R.id.progressbar_container);

		listContainer = (LinearLayout) findViewById(R.id.listwrapper);
		errorView = findViewById(R.id.empty_retry_view);
		emptyView = findViewById(R.id.pulldown_footer_text);

		TextView text = (TextView) findViewById(R.id.app_empty_view_text);
		text.setText("您还没有提问记录");
		errorView.setOnClickListener(new RetryClickListener(this));

		// 创建adapter
		adapter = new com.caldenex.ask.adapter.ConsultAdapter(this);
		consultData = new com.caldenex.ask.data.ConsultDataManager(this,
				com.caldenex.common.util.UserSession.getUserId());
		adapter.setDataManager(consultData);
		listView = (CustomListView) findViewById(R.id.list);
		listView.setAdapterAndUpdateTime(adapter);

		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        
		listView.setOnItemClickListener(new ItemClickListener(this));
		listView.setOnItemLongClickListener(new ItemLongClickListener(this));

		// 加载更多
		listView.setOnLoadMoreListener(new LoadMoreListener(this));

		refreshData();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 点击手机自带的回退按钮,退出该界面

			// 回到首页
			if (comeFrom != null) {
				// Back starts HomeTabActivity only when this screen was opened from
				// AskSucceedActivity. Either way tab index 3 is stored, the screen finishes and
				// the key is consumed.
				if (comeFrom.equals("AskSucceedActivity")) {
					Intent intent = new Intent(this, HomeTabActivity.class);
					startActivity(intent);
				}
			}
			this.getSharedPreferences("TabActivity", MODE_PRIVATE).edit()
					.putInt("index", 3).commit();
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	String statSuffix = "";

	@Override
	protected void onPause() {
		super.onPause();

		StatService.onPause(this);
		MyApplication.getInstance();
		StatHelper.recordPage(MyApplication.getLocationParams() + statSuffix);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.resumePage(this);
		// statSuffix is appended to the location params in onPause and cleared here on each
		// resume.
		statSuffix = "";
	}
}
