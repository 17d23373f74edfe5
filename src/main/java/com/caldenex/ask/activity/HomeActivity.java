/*
 * Home page. onCreate hides the back and menu buttons, shows the search button, binds the search
 * and ask buttons to onClick, and builds a coloured line with the online-expert and
 * registered-user counts. Several helpers are constructed with this activity and not kept, so
 * their work happens in their constructors. Back opens an exit dialog instead of closing the page.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.CommonHelper;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.ExitDialog;
import com.caldenex.ask.util.LoginCheckHelper;
import com.caldenex.ask.util.MyQuestionBtnHaveNewUtil;
import com.caldenex.ask.util.NetworkHelper;
import com.caldenex.ask.util.SideMenuHelper;

/**
 * 首页
 * 
 */
public class HomeActivity extends Activity implements View.OnClickListener {
	/**
	 * Both counts are overwritten in onCreate before they are read.
	 */
	private String onlineExpertCount = "111111";
	private String registeredUserCount = "222222";
	private TextView onlineInfoView; // 在线专家人数等信息文本标签
	private View searchView;

	// 响应点击
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		case R.id.AskQuestion: // 提问按钮响应
			MobclickAgent.onEvent(this, "homeAskQuesetion");
			intent = new Intent();
			intent.setClass(this, AskQuestionActivity.class);
			startActivity(intent);
			break;
		case R.id.BtnSearch: // 查询按钮响应
			MobclickAgent.onEvent(this, "homeSearch");
			intent = new Intent();
			intent.setClass(this, SearchActivity.class);
			// Finishing before starting search removes the home page from the back stack, so
			// pressing back in search does not return here.
			this.finish();
			startActivity(intent);
			break;
		}
	}

	// 创建activity执行
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home);
		MobclickAgent.onError(this);
		MyApplication.getInstance().addActivity(this);
		DialogHelper dialogHelper = new DialogHelper(this, R.string.Lbl_Home);
		// 获取并隐藏其他栏目
		this.findViewById(R.id.BtnBack).setVisibility(View.INVISIBLE);
		this.findViewById(R.id.BtnMenu).setVisibility(View.INVISIBLE);
		this.searchView = findViewById(R.id.BtnSearch);
		this.searchView.setVisibility(View.VISIBLE);
		this.findViewById(R.id.homeRoot).setBackgroundResource(
				R.drawable.nav_bg_hospital);

		// 绑定搜索按钮事件
		if (searchView != null) {
			searchView.setOnClickListener(this);
		}
		// 绑定按钮事件
		View view = this.findViewById(R.id.AskQuestion);
		if (view != null) {
			view.setOnClickListener(this);
		}
		// 加载侧拉菜单控制器、登录检测控制器、网络检测控制器
		SideMenuHelper sideMenuHelper = new SideMenuHelper(this);
		CommonHelper commonHelper = new CommonHelper(this);
		LoginCheckHelper loginCheckHelper = new LoginCheckHelper(this);
		NetworkHelper networkHelper = new NetworkHelper(this);
		MyQuestionBtnHaveNewUtil myQuestionBtnHaveNewUtil = new MyQuestionBtnHaveNewUtil(this);

		this.onlineInfoView = (TextView) this
				.findViewById(R.id.expertOnlineInfo);
		// The counts are turned into decimal strings because their lengths set the span bounds
		// below.
		this.onlineExpertCount = Integer.toString(MyApplication.getOnlineExpertCount());
		this.registeredUserCount = Integer.toString(MyApplication.getRegisteredUserCount());
		// 标签文本信息铺设color颜色
		SpannableString string = new SpannableString("当前在线专家"
				+ this.onlineExpertCount + "人，现在注册用户"
				+ this.registeredUserCount + "人                     ");
		// Spans alternate white and orange: the 6-character lead-in, the expert count, the
		// 8-character middle text, the user count and the single character after it. For example,
		// 35 experts and 1200 users give white 0–6, orange 6–8, white 8–16, orange 16–20 and white
		// 20–21.
		string.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.white)), 0, 6, 33);
		string.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.orange)), 6, 6 + this.onlineExpertCount.length(), 33);
		string.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.white)), 6 + this.onlineExpertCount.length(),
				14 + this.onlineExpertCount.length(), 33);
		string.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.orange)), 14 + this.onlineExpertCount.length(),
				14 + this.onlineExpertCount.length()
						+ this.registeredUserCount.length(), 33);
		string.setSpan(new ForegroundColorSpan(getResources().getColor(
				R.color.white)), 14 + this.onlineExpertCount.length()
				+ this.registeredUserCount.length(), 15 + this.onlineExpertCount
				.length() + this.registeredUserCount.length(), 33);
		this.onlineInfoView.setText(string);
	}

	// 执行按键操作
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes back, so only the exit dialog decides whether to leave.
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
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
