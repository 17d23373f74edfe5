/*
 * Builds the extra-features page. Each entry row in the addition layout is bound to onClick, which
 * logs a MobclickAgent event for most rows and then opens another activity, a market page or a
 * share chooser. The update row runs an asynchronous check: onClick shows a progress dialog and
 * calls the UpdateChecker, which reports back through onNoUpdate or onUpdateResult, and each of
 * those first removes the progress dialog. onResume registers this activity as the checker's
 * callback and onPause clears it, so the callback is only set while the page is in the foreground.
 * onResume also shows an update badge when a stored flag says a newer version exists.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.LoginCheckHelper;
import com.caldenex.ask.util.MyQuestionBtnHaveNewUtil;
import com.caldenex.ask.util.NetworkHelper;
import com.caldenex.ask.util.PushHelper;
import com.caldenex.ask.util.SideMenuHelper;
import com.caldenex.ask.util.UpdateCallback;
import com.caldenex.ask.util.UpdateChecker;
import com.caldenex.ask.util.UpdateInfo;
import com.caldenex.ask.util.ExitDialog;

import java.util.HashMap;

public class AdditionActivity extends Activity implements View.OnClickListener,
		UpdateCallback {
	/**
	 * Set only while an update check is running; dismissProgress closes it and resets it to null.
	 */
	private ProgressDialog progressDialog;
	private TextView updateBadge;
	/**
	 * Created at the end of onCreate, so it is non-null by the time onResume, onPause or a click
	 * uses it.
	 */
	UpdateChecker dataLoader; // 版本升级检测工具

	// 统计的事件跟踪
	private void trackEvent(String eventName) {
		// Sends one "Addition" event with a single attribute, keyed by the eventLabel string, that
		// holds the name of the row tapped, such as the feedback title.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put(getString(R.string.eventLabel), eventName);
		MobclickAgent.onEvent(this, "Addition", map);
	}

	// 消除进度对话框
	private void dismissProgress() {
		// Nulling the field after dismissing makes a second call, such as one from a late
		// callback, do nothing.
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	// 无新版本
	@Override
	public final void onNoUpdate() {
		// Closes the spinner started by the update row before telling the user the app is current.
		dismissProgress();
		new AlertDialog.Builder(this).setMessage(R.string.Pmt_No_Newer_Version)
				.setPositiveButton(R.string.Lbl_Ok, null).show();
	}

	// 版本更新
	@Override
	public final void onUpdateResult(UpdateInfo info) {
		dismissProgress();
		// A null result is how the checker reports a failed check, so an error message is shown
		// instead of version details.
		if (info == null) {
			new AlertDialog.Builder(this).setMessage(R.string.Pmt_Update_Error)
					.setPositiveButton(R.string.Lbl_Ok, null).show();
		} else {
			LayoutInflater inflater = (LayoutInflater) this
					.getApplicationContext().getSystemService(
							Context.LAYOUT_INFLATER_SERVICE);
			// update_root is the root of dialog_update itself, not a view of this page, so the view is
			// inflated with no parent and the dialog can take it.
			View layout = inflater.inflate(R.layout.dialog_update,
					(ViewGroup) findViewById(R.id.update_root));
			TextView textView = (TextView) layout
					.findViewById(R.id.textview_version);
			// Each label is joined to its value from the result, so the current-version label is
			// followed by the installed version string.
			textView.setText(getString(R.string.Lbl_Present_Version)
					+ info.getCurrentVersion());
			textView = (TextView) layout
					.findViewById(R.id.textview_newversion);
			textView.setText(getString(R.string.Lbl_New_Version) + info.getNewVersion());
			textView = (TextView) layout
					.findViewById(R.id.textview_description);
			textView.setText(info.getDescription());
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.Ttl_Update_Available);
			builder.setView(layout);
			// Only the positive button acts; cancel passes a null listener, which just closes the
			// dialog.
			builder.setPositiveButton(R.string.Lbl_Update,
					new UpdateConfirmListener(this));
			builder.setNegativeButton(R.string.Lbl_Cancel, null);
			builder.show();
		}
	}

	// 点击事件处理
	@Override
	public void onClick(View v) {
		Intent intent;
		// All rows bound in onCreate route here, and the view id picks the action.
		switch (v.getId()) {
		case R.id.myFriends: // 关爱亲友
			intent = new Intent();
			intent.setClass(this, CaringFriendsActivity.class);
			startActivity(intent);
			break;
		case R.id.nearbyHospital: // 附近医院
			MobclickAgent.onEvent(this, "nearHospitalClick");
			intent = new Intent();
			intent.setClass(this, NearByHospitalAndDrugstoreActivity.class);
			// The hospital screen is told which kind of place to list and gets an empty list as
			// its resource extra.
			intent.putExtra("type", "hospital");
			intent.putExtra("resource", new java.util.ArrayList());
			startActivity(intent);
			break;
		case R.id.feedback: // 意见反馈
			this.trackEvent(this.getString(R.string.Ttl_Feedback));
			intent = new Intent();
			intent.setClass(this, FeedBackActivity.class);
			startActivity(intent);
			break;
		case R.id.suggestApp: // 应用推荐
			this.trackEvent(this.getString(R.string.Ttl_Suggest_App));
			intent = new Intent();
			intent.setClass(this, MoreAppActivity.class);
			startActivity(intent);
			break;
		case R.id.about: // 关于
			this.trackEvent(this.getString(R.string.Ttl_About));
			intent = new Intent();
			intent.setClass(this, AboutUs.class);
			startActivity(intent);
			break;
		case R.id.update: // 检查更新
			trackEvent(this.getString(R.string.Ttl_Update));
			// The dialog is indeterminate and cancelable, so the user can back out while the check
			// runs; dismissProgress still handles the later callback.
			progressDialog = ProgressDialog.show(this, "",
					getString(R.string.Pmt_Checking_Update), true, true);
			dataLoader.checkUpdate();
			break;
		case R.id.score: // 评分
			this.trackEvent(this.getString(R.string.Ttl_Score));
			intent = new Intent(Intent.ACTION_VIEW);
			// Builds a market URI from this app's own package name so a store app can open its
			// page; the chooser lets the user pick which app handles it.
			intent.setData(Uri.parse("market://details?id="
					+ this.getPackageName()));
			startActivity(Intent.createChooser(intent, this.getTitle()));
			break;
		case R.id.share_app: // 分享应用
			this.trackEvent(this.getString(R.string.Ttl_Share_App));
			// Plain-text send intent that carries the share title as its subject and the shareApp
			// text as its body, offered through a chooser.
			intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.setType("text/plain");
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
					this.getString(R.string.Ttl_Share_App));
			intent.putExtra(Intent.EXTRA_TEXT, this.getString(R.string.shareApp));
			this.startActivity(Intent.createChooser(intent, this.getTitle()));
			break;
		case R.id.statement: // 免责声明
			intent = new Intent();
			intent.setClass(this, StatementActivity.class);
			startActivity(intent);
			break;
		}
	}

	// 创建页面时执行
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.addition);
		DialogHelper dialogHelper = new DialogHelper(this,
				R.string.DlgTtl_AskQuestionQuit);

		// 更多栏目
		Button othersButton = (Button) this.findViewById(R.id.BtnMore);
		othersButton.setVisibility(View.INVISIBLE);
		this.findViewById(R.id.InfoBar).setBackgroundResource(R.drawable.menu);
		Button deleteButton = (Button) this.findViewById(R.id.BtnConfirm);
		deleteButton.setVisibility(View.INVISIBLE);
		// Registers this page in the application's activity list.
		MyApplication.getInstance().addActivity(this);

		this.updateBadge = (TextView) this.findViewById(R.id.updateBadge);
		// 绑定按钮事件处理程序
		View view = this.findViewById(R.id.myFriends);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.feedback);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.about);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.update);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.share_app);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.score);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.recommend);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.statement);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = this.findViewById(R.id.nearbyHospital);
		if (view != null) {
			view.setOnClickListener(this);
		}
		view = findViewById(R.id.suggestApp);
		if (view != null) {
			// The row is shown by default; only meta-data SuggestApp set to 0 hides it.
			int suggestApp = 1; // 1为显示，0为隐藏
			try {
				ApplicationInfo appInfo = getPackageManager()
						.getApplicationInfo(getPackageName(),
								PackageManager.GET_META_DATA);
				// If the application has no meta-data bundle, metaData is null and the call throws
				// NullPointerException, which the catch below swallows, so suggestApp stays 1.
				suggestApp = appInfo.metaData.getInt("SuggestApp", 1); // 1为显示，0为隐藏
			} catch (PackageManager.NameNotFoundException e) {
				// 应当不会发生
			} catch (NullPointerException e) {

			}
			// Hiding the row also hides the two divider lines around it, so no empty gap remains.
			if (suggestApp == 0) {
				view.setVisibility(View.GONE);
				findViewById(R.id.createLine).setVisibility(View.GONE);
				findViewById(R.id.createLine1).setVisibility(View.GONE);
			}
			view.setOnClickListener(this);
		}
		// 加载侧拉菜单控制器
		SideMenuHelper sideMenuHelper = new SideMenuHelper(this);
		// 加载登陆检测控制器
		LoginCheckHelper loginCheckHelper = new LoginCheckHelper(this);
		// 加载联网监视器
		NetworkHelper networkHelper = new NetworkHelper(this);
		// 加载推送信息
		PushHelper pushHelper = new PushHelper(this);
        // The helpers above are built with this activity and not kept, so anything they set up
        // happens in their constructors.
        MyQuestionBtnHaveNewUtil myQuestionBtnHaveNewUtil = new MyQuestionBtnHaveNewUtil(this);

		// Created last, after the views are ready; onResume relies on it already existing.
		dataLoader = new UpdateChecker(this, true);
	}

	// 按键事件处理
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not close the page directly: it opens an exit dialog, and returning true
		// consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			new ExitDialog(this);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}

	}

	// 当接触转移时执行
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Clears the callback this activity gave the checker, pairing with setCallback(this) in
		// onResume.
		dataLoader.setCallback(null);
	}

	// 当接触转移至此activity时执行
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
		dataLoader.setCallback(this);
		// The "haveupdate" flag is read from the private "DATABASE" preferences on every resume; a
		// missing key reads as false.
		SharedPreferences doctor = getSharedPreferences("DATABASE",
				Context.MODE_PRIVATE);
		boolean haveudpate = doctor.getBoolean("haveupdate", false);
		// The badge is only ever made visible here; nothing in this class hides it again once
		// shown.
		if (haveudpate && this.updateBadge != null) {
			this.updateBadge.setVisibility(View.VISIBLE);
		}
	}
}
