/*
 * Shows the logged-in user's entries from PlusData: locally stored entries first, then a network
 * load. onResume reloads the session. When the user id differs from lastVersion, it switches the
 * store to that user, reloads local data and sets the title to the user name. It then starts
 * LoadPlusDetailTask if a sync is pending, or else loadPlusList. For the same user it calls
 * loadPlusList directly, and a logged-out session loads nothing.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.MyPlusAdapter;
import com.caldenex.common.util.UserSession;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.InputHelper;
import com.caldenex.ask.util.NetworkUtil;
import com.caldenex.ask.view.MyListView;
import com.caldenex.doc.data.PlusData;

public class MyPlusActivity extends Activity {
	private TextView titleText;	
	LinearLayout emptyPanel;
	LinearLayout listPanel;
	LinearLayout retryPanel;
	
	PlusData plusStore = null;
	MyPlusAdapter plusAdapter;
	MyListView plusList;
	
	View loadingView = null;
	
	boolean wasEmpty = false;
	
	/**
	 * Holds the user id the store was last switched to; starting at 0 makes the first resume with
	 * any other id reload.
	 */
	private long lastVersion = 0;
		
	final void loadPlusList() {
		// Without a network the refresh indicator is stopped and a toast shown; the retry panel
		// replaces the empty panel only if the list was empty.
		if (!NetworkUtil.isNetworkAvailable()) {
			plusList.onRefreshComplete();
			Toast toast = Toast.makeText(this.getApplicationContext(), R.string.no_network_warning,
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0); //居中显示
			toast.show();
			//若本次访问此页面之前列表为空，读取失败时显示重试区域
			if (wasEmpty) {
				emptyPanel.setVisibility(View.GONE);
				retryPanel.setVisibility(View.VISIBLE);
			}
		} else {
			// With a network, the retry panel from an earlier failure is hidden before
			// LoadPlusTask starts.
			emptyPanel.setVisibility(View.VISIBLE);
			retryPanel.setVisibility(View.GONE);
			
			LoadPlusTask loadTask = new LoadPlusTask(this);
			loadTask.execute("");
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xywy_my_plus_view);
		
		loadingView = findViewById(R.id.loading_remind);
		loadingView.setVisibility(View.GONE);
		
		emptyPanel = (LinearLayout) findViewById(R.id.my_plus_empty_panel);
		listPanel = (LinearLayout) findViewById(R.id.my_plus_list_panel);
		retryPanel = (LinearLayout) findViewById(R.id.retry_include);
		// Tapping the retry panel is handled by PlusBackClickListener.
		retryPanel.setOnClickListener(new PlusBackClickListener(this));
		
		titleText  = (TextView) findViewById(R.id.xywy_title_text);
	
		
		plusAdapter = new MyPlusAdapter(this);
		plusStore = new PlusData();
		plusAdapter.setDataSource(plusStore);
		
		plusList = (MyListView)findViewById(R.id.my_plus_list_view);
		plusList.bindAdapter(plusAdapter);
		plusList.setOnItemClickListener(new PlusItemClickListener(this));
		
		// This load runs before any user id is set on the store; onResume sets the id and loads
		// again.
		plusStore.loadLocal();
		
		// loading_view_3 is hidden only when local entries already exist.
		if(plusStore.getCount()!=0){
			loadingView = findViewById(R.id.loading_view_3);
			loadingView.setVisibility(View.GONE);
		}
		
		plusList.setListener(new PlusSelectListener(this));
		new DialogHelper(this,R.string.myfrank_plus);
		new InputHelper(this);
		Button button = (Button)findViewById(R.id.ill_myquestion_button);
		button.setVisibility(View.INVISIBLE);		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}	

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		// The session is reloaded before its user id and login state are read.
		UserSession.load();
		if (!UserSession.isLoggedOut()) {
			if(lastVersion!=UserSession.getUserId()){
				lastVersion = UserSession.getUserId();
				plusStore.setUserId(lastVersion);
				plusStore.loadLocal();

				// wasEmpty is recomputed only when the user changes, so for the same user it keeps
				// its earlier value.
				wasEmpty = plusStore.getCount() == 0;
				plusAdapter.notifyDataSetChanged();
				String mq = UserSession.getUserName();
				if (mq != null && mq.length() > 0) {
					titleText.setText(mq);
				}
				
				// A pending sync runs LoadPlusDetailTask instead of the list load; without a
				// network only a toast is shown.
				if (UserSession.hasPendingSync()) {
					if (NetworkUtil.isNetworkAvailable()) {
						LoadPlusDetailTask loadTask = new LoadPlusDetailTask(this);
						loadTask.execute("");
					} else {
						Toast toast = Toast.makeText(this.getApplicationContext(), getString(R.string.no_network_warning),
								Toast.LENGTH_SHORT);
						toast.setGravity(Gravity.CENTER, 0, 0); //居中显示
						toast.show();
					}
				} else {
					loadPlusList();
				}
			} else {
				// For the same user, each resume loads the list from the network again.
				loadPlusList();

			}
		}

	}
	
}
