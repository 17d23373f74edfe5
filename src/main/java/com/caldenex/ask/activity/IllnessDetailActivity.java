/*
 * Detail screen for one illness, with three tabs (introduction, recommended experts and related
 * questions) sharing one retry panel and one loading view. The illness id and name come from the
 * intent. tabIndex records the open tab so that a tap on the retry panel reloads the matching
 * content. Each tab switch cancels the task held in currentTask before it may start a new one. A
 * per-tab loaded flag, or cached data, lets a later visit skip the reload. Each list gets its own
 * footer with a more button, a progress bar and text, which loadMoreExperts and loadMoreRelated
 * switch into their loading state.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.caldenex.ask.R;
import com.caldenex.ask.util.DialogHelper;
import com.caldenex.ask.util.InputHelper;
import com.caldenex.ask.util.NetworkUtil;
import com.caldenex.doc.data.ExpertList;
import com.caldenex.ill.adapter.ExpertAdapter;
import com.caldenex.ill.adapter.IllQuestionAdapter;
import com.caldenex.ill.data.IllnessInfo;
import com.caldenex.ill.data.IllQuestionSource;

/**
 * 某个疾病的介绍，推荐专家，相关问题主页面
 * 
 */
public class IllnessDetailActivity extends Activity implements OnClickListener {

	/** 当前所选中的疾病id */
	private long illnessId;
	/** 当前所选中的疾病名称 */
	private String illnessName;
	/** “介绍” 选项卡 */
	private TextView tabIntro;
	/** “专家” 选项卡 */
	private TextView tabExperts;
	/** “相关问题” 选项卡 */
	private TextView tabRelated;
	/** 当前选中的选项卡序号。1.介绍；2.专家；3.相关问题 */
	private int tabIndex = 1;

	/** 疾病信息数据 */
	IllnessInfo illnessInfo;
	/** 显示疾病信息的页面 */
	LinearLayout introPanel;
	/** 显示疾病底部容器 */
	LinearLayout detailPanel;

	/** 疾病信息文本显示区域 */
	TextView introText;

	/** 相关问题数据 */
	IllQuestionSource relatedData;
	/** 相关问题列表的适配器 */
	IllQuestionAdapter relatedAdapter;
	/** 相关问题的页面 */
	LinearLayout relatedPanel;
	/** 相关问题的列表 */
	private ListView relatedList;

	/**
	 * Points at loading_remind; every tab switch hides it.
	 */
	View loadingView = null;

	/** 推荐专家数据 */
	ExpertList expertData;
	/** 推荐专家列表的适配器 */
	ExpertAdapter expertAdapter;
	/** 推荐专家的页面 */
	LinearLayout expertsPanel;

	/** 当前执行中的读取任务 */
	AsyncTask currentTask;

	/** “相关问题” 选项卡上的列表footer区域上 加载更多的按钮 */
	Button relatedMoreButton = null;
	Boolean introFlag = true;
	Boolean expertFlag = true;
	Boolean relatedFlag = true;
	/**
	 * Set once the introduction has been shown from cached data; while false, showIntro checks the
	 * data again each time the tab opens.
	 */
	boolean introLoaded = false;
	boolean relatedLoaded = false;

	LinearLayout retryLayout;
	/** “相关问题” 选项卡上的列表footer区域 */
	private View relatedFooterView = null;
	/** “相关问题” 选项卡上的列表footer区域上 显示滚动条 */
	ProgressBar relatedProgress = null;
	/** “相关问题” 选项卡 加载更多的读取失败提示 */
	TextView relatedFooterText;
	/**
	 * Set once the experts list has been filled from cache; while false, each visit to the experts
	 * tab tries the cache and otherwise starts a load.
	 */
	boolean expertsLoaded = false;
	private View expertFooterView = null;
	Button expertMoreButton = null;
	ProgressBar expertProgress = null;
	TextView expertFooterText;
	private ListView expertList;

	/**
	 * Read from the intent; the value 1 shows the ask button in the header.
	 */
	private int whereIllness = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.xywy_illness_detail_main);
		// The name also becomes the dialog/title text passed to DialogHelper.
		illnessName = getIntent().getStringExtra("illname");
		new DialogHelper(this, illnessName);
		new InputHelper(this);
		Button button = (Button) findViewById(R.id.ill_myquestion_button);
		button.setVisibility(View.INVISIBLE);
		// The default is 1, so an intent without this extra also shows the ask button.
		whereIllness = getIntent().getIntExtra("whereillness", 1);
		if(whereIllness==1){
			button.setVisibility(View.VISIBLE);
			button.setText(R.string.view_title_ask_btn);
			// Clicks reach onClick below, which matches them by the ill_myquestion_button id.
			button.setOnClickListener(this);
		}

		if (!NetworkUtil.isNetworkAvailable()) {
			Toast toast = Toast.makeText(getApplicationContext(),
					getString(R.string.no_network_warning), Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 0); // 居中显示
			toast.show();
		}

		loadingView = findViewById(R.id.loading_remind);
		loadingView.setVisibility(View.GONE);
		// Defaults to -1 when the extra is missing; this id is passed to IllnessInfo,
		// ExpertList.loadCached and IllQuestionSource.
		illnessId = getIntent().getLongExtra("illId", -1);

		tabIntro = (TextView) findViewById(R.id.tab_ill_intro_button);
		if (tabIntro != null) {
			// Every tab click goes to this activity's onClick, which switches on the view id.
			tabIntro.setOnClickListener(this);
		}
		tabExperts = (TextView) findViewById(R.id.tab_ill_experts_button);
		if (tabExperts != null) {
			tabExperts.setOnClickListener(this);
		}
		tabRelated = (TextView) findViewById(R.id.tab_related_button);
		if (tabRelated != null) {
			tabRelated.setOnClickListener(this);
		}

		// 初始界面为疾病简介
		introPanel = (LinearLayout) findViewById(R.id.ill_intro_include);
		introText = (TextView) findViewById(R.id.intro_text);
		detailPanel = (LinearLayout) findViewById(R.id.detail_include);

		retryLayout = (LinearLayout) findViewById(R.id.retry_include);
		// A retry tap is handled in onClick and reloads whichever tab tabIndex names.
		retryLayout.setOnClickListener(this);

		expertsPanel = (LinearLayout) findViewById(R.id.recommended_experts_include);
		expertList = (ListView) findViewById(R.id.expert_list);
		expertList.setOnItemClickListener(new ExpertItemClickListener(this));
		// The footer is added only when the list has none yet. Each list inflates the footer
		// layout separately, so the two lists have their own button, progress bar and text.
		if (expertList.getFooterViewsCount() == 0) {
			LayoutInflater vi = getLayoutInflater();
			expertFooterView = vi.inflate(R.layout.xywy_illness_footer, null);
			expertMoreButton = (Button) expertFooterView
					.findViewById(R.id.more_button);
			expertProgress = (ProgressBar) expertFooterView
					.findViewById(R.id.footer_progress);
			expertFooterText = (TextView) expertFooterView
					.findViewById(R.id.footer_more_text);
			// All footer parts start hidden; they appear only once data or a more load calls for
			// them.
			expertProgress.setVisibility(View.GONE);
			expertMoreButton.setVisibility(View.GONE);
			expertFooterText.setVisibility(View.GONE);
			expertMoreButton.setOnClickListener(new ExpertMoreClickListener(this));
			expertList.addFooterView(expertFooterView);
		}

		relatedPanel = (LinearLayout) findViewById(R.id.related_questions_include);
		relatedList = (ListView) findViewById(R.id.reference_list);
		relatedList.setOnItemClickListener(new RelatedItemClickListener(this));
		if (relatedList.getFooterViewsCount() == 0) {
			LayoutInflater vi = getLayoutInflater();
			relatedFooterView = vi
					.inflate(R.layout.xywy_illness_footer, null);
			relatedMoreButton = (Button) relatedFooterView
					.findViewById(R.id.more_button);
			relatedProgress = (ProgressBar) relatedFooterView
					.findViewById(R.id.footer_progress);
			relatedFooterText = (TextView) relatedFooterView
					.findViewById(R.id.footer_more_text);
			relatedProgress.setVisibility(View.GONE);
			relatedMoreButton.setVisibility(View.GONE);
			relatedFooterText.setVisibility(View.GONE);
			relatedMoreButton.setOnClickListener(new RelatedMoreClickListener(this));
			relatedList.addFooterView(relatedFooterView);
		}

		// tabIndex already starts at 1, so the initial screen matches what a retry would reload.
		showIntro();

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Unlike the main illness screen, back closes this screen directly with no dialog.
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Shows the introduction panel, hides the other panels and restyles the tabs. It cancels any
	 * running load, then creates IllnessInfo on first use. If the text is already present it is
	 * shown and introLoaded is set; otherwise a LoadIntroTask is started and kept in currentTask
	 * so that a later tab switch can cancel it.
	 */
	private void showIntro() {
		introPanel.setVisibility(View.VISIBLE);
		expertsPanel.setVisibility(View.GONE);
		relatedPanel.setVisibility(View.GONE);
		retryLayout.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);

		tabIntro.setBackgroundResource(R.drawable.tab_bg_selected);
		tabIntro.setTextColor(getResources().getColor(
				R.color.tab_selected_font_color));
		tabExperts.setBackgroundResource(R.drawable.tab_bg_unselected);
		tabExperts.setTextColor(getResources().getColor(
				R.color.tab_unselected_font_color));
		tabRelated.setBackgroundResource(R.drawable.tab_bg_unselected);
		tabRelated.setTextColor(getResources().getColor(
				R.color.tab_unselected_font_color));

		cancelCurrentTask();
		if (illnessInfo == null) {
			illnessInfo = new IllnessInfo(illnessId);
		}
		if (!introLoaded) {
			if (illnessInfo.hasIntroduction()) {
				introText.setText(illnessInfo.getIntroduction());
				introText.setVisibility(View.VISIBLE);
				introLoaded = true;
			} else {
				currentTask = new LoadIntroTask(this).execute("");
			}
		}
	}

	private void cancelCurrentTask() {
		// cancel(true) may interrupt the background work. currentTask is not cleared, and
		// cancelling a task that has already finished has no effect.
		if (currentTask != null)
			currentTask.cancel(true);
	}

	/**
	 * 推荐专家列表加载更多
	 */
	void loadMoreExperts() {
		// The more button is hidden while progress and text show. The task is not stored in
		// currentTask, so switching tabs does not cancel a pending more load; the "more" argument
		// sets it apart from the first-page load started with "".
		expertMoreButton.setVisibility(View.GONE);
		expertProgress.setVisibility(View.VISIBLE);
		expertFooterText.setVisibility(View.VISIBLE);
		new LoadExpertsTask(this).execute("more");
	}

	/**
	 * 相关问题列表加载更多
	 */
	void loadMoreRelated() {
		// Same pattern as loadMoreExperts, for the related-questions footer; this task is not
		// stored in currentTask either.
		relatedMoreButton.setVisibility(View.GONE);
		relatedProgress.setVisibility(View.VISIBLE);
		relatedFooterText.setVisibility(View.VISIBLE);
		new LoadRelatedTask(this).execute("more");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tab_ill_intro_button:
			MobclickAgent.onEvent(this, "illnessIntroductionClick");

			// Set before showIntro so that a retry during this load reloads the introduction.
			tabIndex = 1;
			showIntro();
			break;
		case R.id.tab_ill_experts_button:
			MobclickAgent.onEvent(this, "expertsRecommendClick");

			tabIndex = 2;
			introPanel.setVisibility(View.GONE);
			expertsPanel.setVisibility(View.VISIBLE);
			relatedPanel.setVisibility(View.GONE);
			retryLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);

			tabExperts.setBackgroundResource(R.drawable.tab_bg_selected);
			tabExperts.setTextColor(getResources().getColor(
					R.color.tab_selected_font_color));
			tabIntro.setBackgroundResource(R.drawable.tab_bg_unselected);
			tabIntro.setTextColor(getResources().getColor(
					R.color.tab_unselected_font_color));
			tabRelated.setBackgroundResource(R.drawable.tab_bg_unselected);
			tabRelated.setTextColor(getResources().getColor(
					R.color.tab_unselected_font_color));

			cancelCurrentTask();

			// The data and adapter are created once and reused on later visits, so the list keeps
			// what it already holds.
			if (expertData == null) {
				expertData = new ExpertList();
			}
			if (expertAdapter == null) {
				expertAdapter = new ExpertAdapter(this);
				expertAdapter.setExpertList(expertData);
				expertList.setAdapter(expertAdapter);
			}
			if (!expertsLoaded) {
				// When cached experts exist for this illness they are shown with no network call.
				// The more button shows only when isAllLoaded reports that further pages remain.
				if (expertData.loadCached(illnessId)) {
					expertAdapter.notifyDataSetChanged();
					if (expertData.isAllLoaded()) {
						expertMoreButton.setVisibility(View.GONE);
						expertFooterText.setVisibility(View.GONE);
					} else {
						expertMoreButton.setVisibility(View.VISIBLE);
						expertFooterText.setVisibility(View.GONE);
					}
					expertsLoaded = true;
				} else {
					// With no cache, the first-page load is kept in currentTask so that leaving
					// the tab cancels it.
					LoadExpertsTask loadRecommended = new LoadExpertsTask(this);
					currentTask = loadRecommended.execute("");
				}
			}
			break;
		case R.id.tab_related_button:
			MobclickAgent.onEvent(this, "relatedIssuesClick");
			
			tabIndex = 3;
			introPanel.setVisibility(View.GONE);
			expertsPanel.setVisibility(View.GONE);
			relatedPanel.setVisibility(View.VISIBLE);
			retryLayout.setVisibility(View.GONE);
			loadingView.setVisibility(View.GONE);

			tabRelated.setBackgroundResource(R.drawable.tab_bg_selected);
			tabRelated.setTextColor(getResources().getColor(
					R.color.tab_selected_font_color));
			tabIntro.setBackgroundResource(R.drawable.tab_bg_unselected);
			tabIntro.setTextColor(getResources().getColor(
					R.color.tab_unselected_font_color));
			tabExperts.setBackgroundResource(R.drawable.tab_bg_unselected);
			tabExperts.setTextColor(getResources().getColor(
					R.color.tab_unselected_font_color));

			// The related-questions source and adapter are also created lazily and kept for later
			// visits.
			if (relatedData == null) {
				relatedData = new IllQuestionSource(this, illnessId);
			}
			if (relatedAdapter == null) {
				relatedAdapter = new IllQuestionAdapter(this);
				relatedAdapter.setDataSource(relatedData);
				relatedList.setAdapter(relatedAdapter);
			}

			cancelCurrentTask();
			// No cache is checked here, unlike the experts tab; a load starts on each visit while
			// relatedLoaded is false.
			if (!relatedLoaded) {
				currentTask = new LoadRelatedTask(this).execute("");
			}
			break;
		case R.id.retry_include:
			// Disabling the retry panel blocks repeated taps while the reload runs. These retry
			// tasks are not stored in currentTask, so a tab switch does not cancel them.
			retryLayout.setEnabled(false);
			if (tabIndex == 1) {
				LoadIntroTask loadIntro = new LoadIntroTask(this);
				loadIntro.execute("");
			}
			if (tabIndex == 2) {
				LoadExpertsTask loadRecommended = new LoadExpertsTask(this);
				loadRecommended.execute("");
			}
			if (tabIndex == 3) {
				LoadRelatedTask loadRelated = new LoadRelatedTask(this);
				loadRelated.execute("");
			}
			break;
		case R.id.ill_myquestion_button:
			Intent intent = new Intent();
			intent.setClass(this, AskQuestionActivity.class);
			// finish only marks this screen to close, so startActivity on the next line still
			// works. Back from the ask screen then does not return here.
			this.finish();
			startActivity(intent);
			break;
		}

	}

}
