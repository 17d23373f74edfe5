package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.common.util.UserSession;

/**
 * 个人中心 (tab 4): the user's name, or the sign-in entry when signed out, and one row for each of the
 * user's own screens, with the unread counts of "homeBadgeinfo" beside the rows they count. The buying
 * screens leave activity=MyOrder in this screen's preferences; the next resume opens the orders once.
 */
public class PersonalCenterActivity extends BaseActivity implements View.OnClickListener {

	private TextView userText;
	private TextView consultBadge;
	private TextView commentBadge;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.personal_center_activity);
		new TitleBar(this, R.id.title, "个人中心");

		userText = (TextView) findViewById(R.id.personal_center_user);
		consultBadge = (TextView) findViewById(R.id.personal_center_consult_badge);
		commentBadge = (TextView) findViewById(R.id.personal_center_comment_badge);

		int[] rows = { R.id.personal_center_user, R.id.personal_center_consult, R.id.personal_center_doctor,
				R.id.personal_center_plus, R.id.personal_center_order, R.id.personal_center_comment,
				R.id.personal_center_favorites, R.id.personal_center_points, R.id.personal_center_settings,
				R.id.personal_center_more };
		for (int row : rows) {
			findViewById(row).setOnClickListener(this);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.personal_center_user: // 登录
			if (UserSession.needsLogin()) {
				startActivity(new Intent(this, LoginActivity.class));
			}
			break;
		case R.id.personal_center_consult: // 我的咨询
			startForUser(new Intent(this, MyConsultListActivity.class));
			break;
		case R.id.personal_center_doctor: // 我的医生
			Intent intent = new Intent(this, MyDoctorActivity.class);
			intent.putExtra("comeFrom", "PersonalCenterActivity");
			startForUser(intent);
			break;
		case R.id.personal_center_plus: // 我的预约
			startForUser(new Intent(this, MyPlusListActivity.class));
			break;
		case R.id.personal_center_order: // 我的订单
			startForUser(new Intent(this, MyOrderActivity.class));
			break;
		case R.id.personal_center_comment: // 我的评论
			startForUser(new Intent(this, MyCommentListActivity.class));
			break;
		case R.id.personal_center_favorites: // 我的收藏
			startActivity(new Intent(this, MyFavoritesActivity.class));
			break;
		case R.id.personal_center_points: // 我的积分
			startForUser(new Intent(this, IntegrationMainActivity.class));
			break;
		case R.id.personal_center_settings: // 设置
			startActivity(new Intent(this, SettingsActivity.class));
			break;
		case R.id.personal_center_more: // 更多
			startActivity(new Intent(this, AdditionActivity.class));
			break;
		}
	}

	// The user's own screens: a signed-out user signs in first.
	private void startForUser(Intent intent) {
		if (UserSession.needsLogin()) {
			// 未登录
			startActivity(new Intent(this, LoginActivity.class));
		} else {
			startActivity(intent);
		}
	}

	private static void showBadge(TextView badge, int count) {
		badge.setText(String.valueOf(count));
		badge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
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

		userText.setText(UserSession.needsLogin() ? "登录" : UserSession.getUsername());

		SharedPreferences badges = getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE);
		showBadge(consultBadge, badges.getInt("ask_num", 0) + badges.getInt("consult_num", 0));
		showBadge(commentBadge, badges.getInt("comment_num", 0));

		// Cleared before the orders open, so they open once per purchase.
		SharedPreferences handOver = getSharedPreferences("PersonalCenterActivity", Context.MODE_PRIVATE);
		if ("MyOrder".equals(handOver.getString("activity", ""))) {
			handOver.edit().putString("activity", "").commit();
			startActivity(new Intent(this, MyOrderActivity.class));
		}
	}
}
