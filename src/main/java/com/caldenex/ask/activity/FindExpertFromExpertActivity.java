/*
 * Drives an expert search screen on the same layout as FindExpertActivity: a search box, voice
 * input, hot words, city, department and sort filters, and results shown through an
 * ExpertListAdapter backed by ExpertSearchData. Loading goes through ExpertFromExpertLoadTask,
 * started after the loading view is shown, and reuses the current filter fields. The city and sort
 * filters use popup windows, and so does the department filter, which is fed with provinceId and
 * departmentId. Tracked actions are sent to StatService and also appended to statParams as
 * "&key=value" pairs. onResume resets statParams, and onPause sends it, prefixed with the location
 * parameters, through StatHelper.onPageEnd.
 */
package com.caldenex.ask.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.util.AlertDialogBuilder;
import com.caldenex.ask.util.AccountUtil;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.adapter.ExpertListAdapter;
import com.caldenex.ask.adapter.HotWordAdapter;
import com.caldenex.ask.data.ExpertSearchData;
import com.caldenex.doc.data.HotWordData;
import com.caldenex.stat.StatHelper;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.SelectCityPopupWindow;
import com.caldenex.ask.view.SelectDeparmentPopupWindow;
import com.caldenex.ask.view.SelectSortingPopupWindow;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;

public class FindExpertFromExpertActivity extends BaseActivity implements TextWatcher, OnClickListener,
		SearchInputListener, StartAsyTask {
	String cityName = "";
	/**
	 * Integer filter state starts at 0; departmentChildId is cleared by resetSearch and set from a
	 * department result, and provinceId and departmentId are passed to the department popup.
	 */
	int pageNo = 0;
	int departmentChildId = 0;
	int provinceId = 0;
	int departmentId = 0;
	private String departmentName;
	String sortType;
	View loadingView;
	View emptyView;
	View resultView = null;
	ExpertSearchData searchData;
	ExpertListAdapter searchAdapter;
	private Button actionButton;
	AutoCompleteTextView searchInput;
	CustomListView expertListView;
	View hotWordLayout;
	HotWordData hotWordData;
	private HotWordAdapter hotWordAdapter;
	Button cityButton;
	Button departmentButton;
	Button sortButton;
	private View dropdownView;
	private com.custom.vg.list.CustomListView hotWordListView;
	View hotWordContainer;
	/**
	 * Collects this visit's tracked actions as "&key=value" pairs; emptied in onResume and sent in
	 * onPause.
	 */
	String statParams = "";
	private ImagePicker voiceHelper;
	private ImageView searchIcon;
	private String keyword;
	private TextView askQuestionButton;
	private TextView callButton;
	long enterTime;
	String searchKeyword = "";
	private String[] sortItems;
	ViewServerError serverErrorView;
	TextView searchTipText;

	// 记录热词点击，并打开热词对应的专家列表
	void showHotWordExperts(int position) {
		// The hot word is recorded twice: appended to statParams for the page-end record and sent
		// as a StatService event whose label ends with the word.
		String hotWord = hotWordData.getHotWordName(position);
		statParams += "&热词点击=" + hotWord;
		StatService.onEvent(this, "findExpertFromExpertActivity", "搜索-热门科室-" + hotWord);
		Intent intent = new Intent(this, PlusExpertListActivity.class);
		intent.putExtra("comeFrom", "FindExpertActivity");
		intent.putExtra("hot_id", hotWordData.getHotWordId(position));
		intent.putExtra("hot_keyword", hotWord);
		startActivity(intent);
	}

	final void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		if (imm.isActive())
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	final void resetSearch() {
		// The typed text is captured and logged before the filters reset; for example, searching
		// "abc" appends "&搜索词=abc" to statParams.
		searchKeyword = searchInput.getText().toString();
		statParams += "&搜索词=" + searchKeyword;
		cityButton.setText("全国");
		departmentButton.setText("全部科室");
		sortButton.setText("智能排序");
		searchInput.clearFocus();
		loadingView.setVisibility(View.VISIBLE);
		resultView.setVisibility(View.GONE);
		emptyView.setVisibility(View.GONE);
		departmentName = "";
		cityName = "";
		sortType = "";
		// Back to 0, the same default onActivityResult uses when the child id extra is missing.
		departmentChildId = 0;
		new ExpertFromExpertLoadTask(this).execute("");
	}

	@Override
	public final void retry() {
		// StartAsyTask callback from serverErrorView; it keeps the current filters and only
		// re-shows the loading view before reloading.
		loadingView.setVisibility(View.VISIBLE);
		new ExpertFromExpertLoadTask(this).execute("");
	}

	@Override
	public final void appendText(String newText) {
		// setText fires onTextChanged, so the action label follows the new text; the cursor is
		// then moved to the end.
		searchInput.setText(searchInput.getText() + newText);
		searchInput.setSelection(searchInput.length());
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Moves the cursor to the end after each edit without changing the text, so the watcher is
		// not re-entered.
		Selection.setSelection(searchInput.getText(), searchInput.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// onClick reads this label to choose between clearing the box and voice input: non-empty
		// text gives 搜索, empty text gives 取消.
		if (searchInput.getText().toString().length() > 0) {
			searchIcon.setImageResource(R.drawable.search_input_normal);
			actionButton.setText("搜索");
		} else {
			searchIcon.setImageResource(R.drawable.search_input_voice_normal);
			actionButton.setText("取消");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK is handled and requestCode is not checked; the local departmentName
		// shadows the field.
		if (resultCode == RESULT_OK) {
			String departmentName = data.getStringExtra("departmentName");
			if (departmentName != null) {
				departmentButton.setText(departmentName);
			}
			departmentButton.setBackgroundResource(R.drawable.spinner_center_normal);
			// The reload and the child id update happen only for a new name: the same name
			// returned again just resets the button background.
			if (departmentName != null && !departmentName.equals(this.departmentName)) {
				this.departmentName = departmentName;
				// The child id is read with 0 as the default.
				this.departmentChildId = data.getIntExtra("departmentChildID", 0);
				loadingView.setVisibility(View.VISIBLE);
				new ExpertFromExpertLoadTask(this).execute("");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_search:
			// With the search label the icon empties and refocuses the box; otherwise it starts
			// voice input, whose text returns through appendText.
			if (actionButton.getText().toString().equals("搜索")) {
				searchInput.setText("");
				searchInput.requestFocus();
			} else {
				voiceHelper.start();
			}
			break;
		case R.id.tv_ask_question:
			// Each tracked click adds its own pair, so statParams grows over the visit; for
			// example, tapping call and then city gives "&点击=免费电话预约&点击=选择地区".
			statParams += "&点击=免费咨询医生";
			startActivity(new Intent(this, AskQuestionActivity.class));
			break;
		case R.id.tv_call:
			statParams += "&点击=免费电话预约";
			// The number comes from AccountUtil; the dialog shows it and hands it to
			// DialPhoneFromExpertListener for the confirm action.
			String toNumber = AccountUtil.getInstance(this).getPhoneNumber();
			new AlertDialogBuilder(this).setCancelText("取消").setConfirmText("拨打").setMessage(toNumber).create()
					.setOnConfirmListener(new DialPhoneFromExpertListener(this, toNumber)).show();
			break;
		case R.id.btn_provider:
			hideKeyboard();
			dropdownView.setVisibility(View.GONE);
			break;
		case R.id.btn_search:
			// Whitespace-only input counts as empty: "  " finishes the activity, while any visible
			// text runs resetSearch.
			if (!searchInput.getText().toString().trim().equals("")) {
				resetSearch();
			} else {
				finish();
			}
			break;
		case R.id.btn_select_area:
			statParams += "&点击=选择地区";
			StatService.onEvent(this, "findExpertFromExpertActivity", "门诊预约-搜索-城市");
			// Styled as focused before the popup opens; the popup is built with the current
			// cityName, and both of its listeners receive this activity.
			cityButton.setBackgroundResource(R.drawable.spinner_left_focused);
			cityButton.setTextColor(Color.parseColor("#3DB0E4"));
			SelectCityPopupWindow window = new SelectCityPopupWindow(getApplicationContext(),
					FindExpertFromExpertActivity.this.cityName);
			window.setOnSelectAreaListener(new CitySelectFromExpertListener(this));
			window.setOnDismissListener(new CityDismissFromExpertListener(this));
			window.showAsDropDown(cityButton);
			break;
		case R.id.btn_select_department:
			statParams += "&点击=选择科室";
			StatService.onEvent(this, "findExpertFromExpertActivity", "门诊预约-搜索-科室");
			// The popup receives the current provinceId and departmentId, and the selection and
			// dismiss listeners receive this activity.
			SelectDeparmentPopupWindow departmentWindow = new SelectDeparmentPopupWindow(getApplicationContext(),
					FindExpertFromExpertActivity.this.provinceId, FindExpertFromExpertActivity.this.departmentId);
			departmentWindow.setOnSelectDeparmentListener(new DepartmentSelectListener(this));
			departmentWindow.setOnDismissListener(new DepartmentDismissListener(this));
			departmentWindow.showAsDropDown(departmentButton);
			break;
		case R.id.btn_sorting:
			statParams += "&点击=智能排序";
			StatService.onEvent(this, "findExpertFromExpertActivity", "门诊预约-搜索-智能排序");
			sortButton.setBackgroundResource(R.drawable.spinner_left_focused);
			sortButton.setTextColor(Color.parseColor("#3DB0E4"));
			// The current sortType goes to the popup together with the sort_items entries loaded
			// in onCreate.
			SelectSortingPopupWindow sortWindow = new SelectSortingPopupWindow(this, sortItems,
					FindExpertFromExpertActivity.this.sortType);
			sortWindow.setOnSortingClickListener(new SortSelectFromExpertListener(this));
			sortWindow.setOnDismissListener(new SortDismissFromExpertListener(this));
			sortWindow.showAsDropDown(sortButton);
			break;
		case R.id.ll_emptylist:
			// Tapping the empty view retries the load with the current filters.
			loadingView.setVisibility(View.VISIBLE);
			resultView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			new ExpertFromExpertLoadTask(this).execute("");
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_find_expert);

		// Views are looked up before listeners are attached; the other methods use these fields
		// without null checks.
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		actionButton = (Button) findViewById(R.id.btn_search);
		loadingView = findViewById(R.id.loading_view);
		emptyView = findViewById(R.id.ll_emptylist);
		resultView = findViewById(R.id.fl_content);
		askQuestionButton = (TextView) findViewById(R.id.tv_ask_question);
		callButton = (TextView) findViewById(R.id.tv_call);
		dropdownView = findViewById(R.id.btn_provider);
		expertListView = (CustomListView) findViewById(R.id.expert_list);
		hotWordListView = (com.custom.vg.list.CustomListView) findViewById(R.id.hotword_list);
		hotWordLayout = findViewById(R.id.hotword_layout);
		cityButton = (Button) findViewById(R.id.btn_select_area);
		departmentButton = (Button) findViewById(R.id.btn_select_department);
		sortButton = (Button) findViewById(R.id.btn_sorting);
		hotWordContainer = findViewById(R.id.ll_hotword_container);
		searchIcon = (ImageView) findViewById(R.id.icon_search);
		voiceHelper = new ImagePicker(this);
		// init runs before the listener is registered, and onDestroy pairs it with release.
		voiceHelper.init();
		voiceHelper.setSearchInputListener(this);
		searchTipText = (TextView) findViewById(R.id.tv_tip);

		searchIcon.setOnClickListener(this);
		actionButton.setOnClickListener(this);
		searchInput.addTextChangedListener(this);
		searchInput.setOnClickListener(this);
		searchInput.setOnEditorActionListener(new SearchActionFromExpertListener(this));
		emptyView.setOnClickListener(this);
		askQuestionButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		dropdownView.setOnClickListener(this);
		expertListView.setOnItemClickListener(new ExpertItemClickFromExpertListener(this));
		cityButton.setOnClickListener(this);
		departmentButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		findViewById(R.id.btn_clear_departmen).setOnClickListener(new ClearSearchFromExpertListener(this));
		serverErrorView = new ViewServerError(this);
		serverErrorView.setCallback(this);

		sortItems = getResources().getStringArray(R.array.sort_items);
		// Needs sort_items to have at least one entry, since the first one is the initial sort
		// choice.
		sortType = sortItems[0];
		cityName = "全国";
		cityButton.setText(cityName);

		SpannableString ss = new SpannableString("请输入疾病、医院、科室或医生名称");
		// Only the hint is sized at 12 dip, through a span covering the whole string;
		// SpannedString gives an immutable copy for setHint.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchInput.setHint(new SpannedString(ss));
		searchInput.setText(keyword);

		hotWordData = new HotWordData(this);
		// The adapter is given hotWordData.hotWords, whose positions showHotWordExperts reads
		// back.
		hotWordAdapter = new HotWordAdapter(this, hotWordData.hotWords, 1);
		hotWordListView.setAdapter(hotWordAdapter);
		hotWordListView.setHorizontalSpacing(30);
		hotWordListView.setVerticalSpacing(20);
		hotWordAdapter.setOnHotWordClickListener((new HotWordClickFromExpertListener(this)));
		hotWordAdapter.setOnHotWordSelectListener(new HotWordSelectFromExpertListener(this));

		searchData = new ExpertSearchData(this);
		searchAdapter = new ExpertListAdapter(this);
		// The data is attached with setData before the adapter is set on the list.
		searchAdapter.setData(searchData);
		expertListView.setAdapterAndUpdateTime(searchAdapter);
		expertListView.setRefreshEnabled(false);
		expertListView.setFooterEnabled(false);
		// Refresh and footer are disabled and the load-more state is reset before the refresh
		// listener is attached.
		expertListView.resetLoadMore();
		expertListView.setOnRefreshListener(new ExpertListRefreshFromExpertListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		voiceHelper.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);

		// The location params are refreshed first and then put in front of statParams, so the
		// page-end record carries the location plus every pair logged since onResume.
		MyApplication.updateLocationParams();
		StatHelper.onPageEnd(MyApplication.getLocationParams() + statParams);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
		StatHelper.onPageStart(this);
		// Cleared after the page start, so pairs already sent in the last onPause are not sent
		// again.
		statParams = "";
	}
}
