/*
 * Runs a version check while a progress dialog is shown. It then fills in either the latest
 * version's name and size or the no-data and no-network views. UpdateChecker reports back through
 * onVersionChecked or onCheckFailed. Each of these dismisses the dialog, sets checkFinished and
 * cancels the timer that would otherwise run TimeoutTask after ten seconds. onStop passes null to
 * the checker's setCallback, and onDestroy cancels the timer once more.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.InputHelper;
import com.caldenex.ask.util.StatisticsHelper;
import com.caldenex.ask.util.UpdateCallback;
import com.caldenex.ask.util.UpdateChecker;
import com.caldenex.ask.util.UpdateInfo;

import java.util.Timer;
import java.util.TimerTask;

public class UpdateCheck extends Activity implements UpdateCallback {
	
	/**
	 * Cleared by either callback, but only when a progress dialog exists.
	 */
	boolean loading = true;
	UpdateChecker versionChecker;
	ProgressDialog progressDialog;
	/**
	 * Set true by both checker callbacks, whether the check succeeded or failed.
	 */
	boolean checkFinished = false;
	Handler handler;
	private Timer timer;
	
	private View noNetworkView;
    private View noDataView;
    private View versionInfoView;
    private TextView versionNameView;
    private TextView versionSizeView;
    private LinearLayout contentLayout;
    private Button updateButton;
	
	@Override
	public final void onCheckFailed() {
		if (progressDialog != null) {
			loading = false;
			progressDialog.dismiss();
			progressDialog.cancel();
		}
		checkFinished = true;
		// The timer is assigned in onCreate before checkVersion starts, so it is set by the time a
		// callback arrives; cancelling it drops the pending TimeoutTask.
		timer.cancel();
		new AlertDialog.Builder(UpdateCheck.this)
			.setTitle(R.string.alert)
			.setMessage(R.string.new_version_check_failed)
			.setPositiveButton(R.string.ok, new ConfirmListener(this))
			.setOnCancelListener(new CancelListener(this))
			.show();
	}
	
	@Override
	public final void onVersionChecked(UpdateInfo updateInfo) {
		if (progressDialog != null) {
			loading = false;
			progressDialog.dismiss();
			progressDialog.cancel();
		}
		checkFinished = true;
		timer.cancel();
		// A null result is shown as "no data" with both empty-state views visible, and the version
		// panel stays hidden.
		if (updateInfo == null) {
        	noDataView.setVisibility(View.VISIBLE);
            noNetworkView.setVisibility(View.VISIBLE);
        } else {
        	// The label resource and the value are joined with no separator, so any spacing must
        	// come from the resource text.
        	String versionName = getString(R.string.latest_version_name) + updateInfo.getVersionName();
        	versionNameView.setText(versionName);
        	String versionSize = getString(R.string.latest_version_size) + updateInfo.getFileSize();
        	versionSizeView.setText(versionSize);
            versionInfoView.setVisibility(View.VISIBLE);
        }
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_check);
		new DialogHelper(this, R.string.update_check_title);
		new InputHelper(this);
		new StatisticsHelper(this);
		
		// 显示数据
        this.noNetworkView = findViewById(R.id.no_network);
        this.noDataView = findViewById(R.id.no_data);
        this.versionInfoView = findViewById(R.id.content_layout);
        this.versionNameView = (TextView) findViewById(R.id.latest_version_name);
        this.versionSizeView = (TextView) findViewById(R.id.latest_version_size);
        this.contentLayout = (LinearLayout) findViewById(R.id.shown_content_layout);
        this.updateButton = (Button) findViewById(R.id.btn_update);
		
		// 显示进度对话框
		progressDialog = ProgressDialog.show(this, "", getString(R.string.loading_new_version), true, true); 
		progressDialog.setOnDismissListener(new DismissListener(this));
		handler = new HandlerCallback(this);
		// The timer is created and scheduled before checkVersion, so a callback that arrives at
		// once can still cancel it.
		timer = new Timer();
		TimerTask timerTask = new TimeoutTask(this);
		// 10000 ms gives the check ten seconds before TimeoutTask runs.
		timer.schedule(timerTask, 10000);
		
		versionChecker = new UpdateChecker(this, true);
		versionChecker.setCallback(this);
		versionChecker.checkVersion();
	    
	    // 更新按钮
	    updateButton.setOnClickListener(new UpdateClickListener(this));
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
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// After this, the checker's callback is null rather than this activity.
		versionChecker.setCallback(null);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (timer != null) {
			timer.cancel();
		}
	}
	
}
