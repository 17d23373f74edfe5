/*
 * Hosts two pages, the family-doctor view and the phone-doctor view, in a ViewPager linked to a
 * CommonViewPagerTab bar. The "tag" extra picks the starting page, and only that page loads data
 * in onCreate; after that, MyOnPageChangeListener loads each page as it is selected and logs the
 * click. The "comeFrom" extra controls leaving: unless it is PersonalCenterActivity, both the back
 * button and the system back key store tab index 3 and open HomeTabActivity before finishing.
 * statSuffix collects page clicks for the page record written in onPause.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.view.MyHomeDocotrView;
import com.caldenex.ask.view.MyPhoneDoctorView;
import com.caldenex.ask.viewpager.CommonViewPagerTab;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的医生
 */
public class MyDoctorActivity extends Activity implements View.OnClickListener {

	ViewPager viewPager;
	CommonViewPagerTab tabBar;
	private com.caldenex.ask.viewpager.PagerTabAdapter tabAdapter;
	MyHomeDocotrView homeDoctorView;
	MyPhoneDoctorView phoneDoctorView;

	int currentIndex = 0;

	String statSuffix = "";

	/**
	 * Tab titles, in the same order as the page views added in onCreate.
	 */
	private String[] titles = new String[] { "家庭医生", "电话医生" };
	/**
	 * Empty rather than null by default, so the equals calls in onClick and onBackPressed work
	 * when the extra is absent.
	 */
	private String comeFrom = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.my_doctor);

		// 构造标题栏
		new com.caldenex.ask.util.TitleBar(this, R.id.titlebar_text_view, "我的医生");

		Button backButton = (Button) findViewById(R.id.my_back_button);
		backButton.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.viewpager);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener(this));
		tabBar = (CommonViewPagerTab) findViewById(R.id.pager_tab);

		List pageViews = new ArrayList();

		// 家庭医生模块
		homeDoctorView = new MyHomeDocotrView(this);
		// 电话医生
		phoneDoctorView = new MyPhoneDoctorView(this);

		pageViews.add(homeDoctorView.getRootView());
		pageViews.add(phoneDoctorView.getRootView());

		DoctorPagerAdapter adapter = new DoctorPagerAdapter(this, pageViews);

		viewPager.setAdapter(adapter);

		tabAdapter = new com.caldenex.ask.viewpager.PagerTabAdapter(this);
		tabAdapter.setTitles(titles);
		tabBar.setTabAdapter(tabAdapter);
		tabBar.setViewPager(viewPager);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			if (bundle.containsKey("tag"))
				currentIndex = bundle.getInt("tag");
			if (bundle.containsKey("comeFrom"))
				comeFrom = bundle.getString("comeFrom");

		}
		// Only the starting page is loaded here; the other page loads when onPageSelected first
		// shows it.
		viewPager.setCurrentItem(currentIndex);
		if (currentIndex == 0) {
			homeDoctorView.loadData();
		} else {
			phoneDoctorView.loadData();
		}

		homeDoctorView.setStatisticsListener(new DoctorStatisticsListener(this));
	}

	@Override
	public void onClick(View view) {

		int id = view.getId();
		switch (id) {
		case R.id.my_back_button:
			if (!comeFrom.equals("PersonalCenterActivity")) {
				this.getSharedPreferences("TabActivity", MODE_PRIVATE).edit()
						.putInt("index", 3).commit();
				Intent intent = new Intent(this, HomeTabActivity.class);
				startActivity(intent);

			}
			finish();
			break;
		// Tapping either title text moves the pager, and the tab bar and data loading then follow
		// through onPageSelected.
		case R.id.homedoctor_title_text:
			// 点击家庭医生tab
			viewPager.setCurrentItem(0);
			break;
		case R.id.phonedoctor_title_text:
			// 点击电话医生tab
			viewPager.setCurrentItem(1);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Every result is passed to the family-doctor view; the phone-doctor view receives none.
		homeDoctorView.handleActivityResult(resultCode, data);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		if (!comeFrom.equals("PersonalCenterActivity")) {
			this.getSharedPreferences("TabActivity", MODE_PRIVATE).edit()
					.putInt("index", 3).commit();
			Intent intent = new Intent(this, HomeTabActivity.class);
			startActivity(intent);

		}
		finish();
	}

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
		// Resets the suffix to the caller's name on each resume, and page selections append to it.
		// With no comeFrom extra, choosing the second page gives "comeform=&点击=电话医生".
		statSuffix = "comeform=" + comeFrom;
	}

	public static class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * Kept so page changes can reach the tab bar, both page views and statSuffix.
		 */
		final MyDoctorActivity activity;

		public MyOnPageChangeListener(MyDoctorActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int position) {
			// Keeps the tab bar in step with swipes, then reloads the selected page every time it
			// is shown, not only the first time.
			activity.tabBar.selectTab(position);
			if (position == 0) {
				// 家庭医生
				activity.statSuffix += "&点击=家庭医生";
				StatService.onEvent(activity, "MyDoctorActivity", "我的医生-家庭医生");
				activity.homeDoctorView.loadData();
			} else {
				// 电话医生
				activity.statSuffix += "&点击=电话医生";
				StatService.onEvent(activity, "MyDoctorActivity", "我的医生-电话医生");
				activity.phoneDoctorView.loadData();
			}
		}
	}
}
