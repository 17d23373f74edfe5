/*
 * Drives an expert search screen made of a search box with voice input, a hot-word grid, city,
 * department and sort filters, and a result list with loading, empty and server-error views.
 * onCreate binds the views and wires up two kinds of listener: this activity itself, acting as
 * text watcher, click listener, voice-input listener and retry callback, and helper listener
 * classes that each receive the activity. Every load started in this file first shows the loading
 * view and then runs a new ExpertLoadTask2 with this activity. The loads come from the search
 * button, a changed department result, the empty view or a server-error retry. The filter state
 * lives in the package-visible fields cityName, departmentName and sortType, and the popups
 * receive them as current values.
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
import com.caldenex.ask.util.AlertDialogBuilder;
import com.caldenex.ask.util.AccountUtil;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.adapter.ExpertListAdapter2;
import com.caldenex.ask.adapter.HotWordAdapter;
import com.caldenex.doc.data.ExpertListData;
import com.caldenex.doc.data.HotWordData;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.SelectCityPopupWindow;
import com.caldenex.ask.view.SelectSortingPopupWindow;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;

public class FindExpertActivity extends BaseActivity implements TextWatcher, OnClickListener, SearchInputListener,
		StartAsyTask {
	/**
	 * Current city filter: onCreate sets it to the nationwide label, resetSearch clears it to an
	 * empty string, and the city popup is built with it.
	 */
	String cityName = "";
	View loadingView;
	View emptyView;
	View resultView;
	private Button actionButton;
	AutoCompleteTextView searchInput;
	CustomListView expertListView;
	ExpertListData expertData = null;
	/**
	 * Current sort choice: it starts as the first entry of sort_items and is handed to the sorting
	 * popup when that opens.
	 */
	String sortType;
	String departmentName;
	Button cityButton;
	private Button departmentButton;
	Button sortButton;
	private View dropdownView;
	View hotWordLayout;
	HotWordData hotWordData;
	private HotWordAdapter hotWordAdapter;
	private com.custom.vg.list.CustomListView hotWordListView;
	View hotWordContainer;
	/**
	 * Created in onCreate together with expertData, which it is given at construction.
	 */
	ExpertListAdapter2 expertAdapter = null;
	private ImagePicker voiceHelper;
	private ImageView searchIcon;
	private String keyword;
	private TextView askQuestionButton;
	private TextView callButton;
	private String[] sortItems;
	ViewServerError serverErrorView;
	TextView searchTipText;

	// 打开热词对应的专家列表
	void showHotWordExperts(int position) {
		// The position indexes hotWordData, so it must match the adapter built from
		// hotWordData.hotWords; comeFrom carries this activity's name as a plain string.
		Intent intent = new Intent(this, PlusExpertListActivity.class);
		intent.putExtra("comeFrom", "FindExpertActivity");
		intent.putExtra("hot_id", hotWordData.getHotWordId(position));
		intent.putExtra("hot_keyword", hotWordData.getHotWordName(position));
		startActivity(intent);
	}

	final void hideKeyboard() {
		// Hiding is only requested while the input method reports active, and it uses the search
		// box's window token, so searchInput must already be bound by onCreate.
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// 隐藏软键盘
		if (imm.isActive())
			imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	/**
	 * Runs a new search from the typed text. The filter buttons return to their default labels
	 * while the backing fields become empty strings, and the result and empty views are hidden
	 * behind the loading view before the task starts.
	 */
	final void resetSearch() {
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

		new ExpertLoadTask2(this).execute("");
	}

	@Override
	public final void retry() {
		// Called through the StartAsyTask callback set on serverErrorView; unlike resetSearch it
		// keeps the current filters and only re-shows the loading view before loading again.
		loadingView.setVisibility(View.VISIBLE);
		new ExpertLoadTask2(this).execute("");
	}

	@Override
	public final void appendText(String newText) {
		// Appends voice results to the existing text; setText fires onTextChanged, so the action
		// label follows the new length, and then the cursor is moved to the end.
		searchInput.setText(searchInput.getText() + newText);
		searchInput.setSelection(searchInput.length());
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Keeps the cursor at the end after every edit; only the selection changes, not the text,
		// so the watcher is not re-entered.
		Selection.setSelection(searchInput.getText(), searchInput.getText().length());
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// The label set here is the state onClick reads for the search icon. Example: typing one
		// character into an empty box switches 取消 with the voice icon to 搜索 with the plain search
		// icon.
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
		// shadows the field, which is reached through this.
		if (resultCode == RESULT_OK) {
			String departmentName = data.getStringExtra("departmentName");
			if (departmentName != null) {
				departmentButton.setText(departmentName);
			}
			departmentButton.setBackgroundResource(R.drawable.but_normal);
			// Reloads only on a changed name: with "" stored, a returned name starts a load, while
			// returning the same name again just resets the button background.
			if (departmentName != null && !departmentName.equals(this.departmentName)) {
				this.departmentName = departmentName;
				loadingView.setVisibility(View.VISIBLE);
				new ExpertLoadTask2(this).execute("");
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.icon_search:
			// Branches on the button label rather than on the text: with the search label the icon
			// empties the box and refocuses it, otherwise it starts voice input, whose text comes
			// back through appendText.
			if (actionButton.getText().toString().equals("搜索")) {
				searchInput.setText("");
				searchInput.requestFocus();
			} else {
				voiceHelper.start();
			}
			break;
		case R.id.tv_ask_question:
			startActivity(new Intent(this, AskQuestionActivity.class));
			break;
		case R.id.tv_call:
			// The number comes from AccountUtil; the dialog shows it and passes it to
			// DialPhoneListener for the confirm action.
			String toNumber = AccountUtil.getInstance(this).getPhoneNumber();
			new AlertDialogBuilder(this).setCancelText("取消").setConfirmText("拨打").setMessage(toNumber).create()
					.setOnConfirmListener(new DialPhoneListener(this, toNumber)).show();
			break;
		case R.id.btn_provider:
			hideKeyboard();
			dropdownView.setVisibility(View.GONE);
			break;
		case R.id.btn_search:
			// Whitespace-only input counts as empty: "  " finishes the activity, while "a" runs
			// resetSearch.
			if (!searchInput.getText().toString().trim().equals("")) {
				resetSearch();
			} else {
				finish();
			}
			break;
		case R.id.btn_select_area:
			StatService.onEvent(this, "askexpertlist", "城市");
			// The focused background and blue text are applied before the popup opens; the select
			// and dismiss listeners both receive this activity.
			cityButton.setBackgroundResource(R.drawable.spinner_focused);
			cityButton.setTextColor(Color.parseColor("#3DB0E4"));
			SelectCityPopupWindow window = new SelectCityPopupWindow(getApplicationContext(), cityName);
			window.setOnSelectAreaListener(new CitySelectListener(this));
			window.setOnDismissListener(new CityDismissListener(this));
			window.showAsDropDown(cityButton);
			break;
		case R.id.btn_select_department:
			StatService.onEvent(this, "askexpertlist", "科室");
			departmentButton.setBackgroundResource(R.drawable.spinner_focused);
			Intent intent = new Intent(this, SelectDepartmentActivity.class);
			// Department picking opens SelectDepartmentActivity with request code 0, and its
			// answer arrives in onActivityResult.
			intent.putExtra("hospitalID", 1);
			intent.putExtra("from", 0);
			startActivityForResult(intent, 0);
			break;
		case R.id.btn_sorting:
			sortButton.setBackgroundResource(R.drawable.spinner_left_focused);
			sortButton.setTextColor(Color.parseColor("#3DB0E4"));
			SelectSortingPopupWindow sortWindow = new SelectSortingPopupWindow(this, sortItems, sortType);
			sortWindow.setOnSortingClickListener(new SortSelectListener(this));
			sortWindow.setOnDismissListener(new SortDismissListener(this));
			sortWindow.showAsDropDown(sortButton);
			break;
		case R.id.ll_emptylist:
			// Tapping the empty view retries the load with the current filters.
			loadingView.setVisibility(View.VISIBLE);
			resultView.setVisibility(View.GONE);
			emptyView.setVisibility(View.GONE);
			new ExpertLoadTask2(this).execute("");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_find_expert);

		// Views are looked up before any listener is attached; the other methods use these fields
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
		searchInput.setOnEditorActionListener(new SearchActionListener(this));
		emptyView.setOnClickListener(this);
		askQuestionButton.setOnClickListener(this);
		callButton.setOnClickListener(this);
		dropdownView.setOnClickListener(this);
		expertListView.setOnItemClickListener(new ExpertItemClickListener(this));
		cityButton.setOnClickListener(this);
		departmentButton.setOnClickListener(this);
		sortButton.setOnClickListener(this);
		findViewById(R.id.btn_clear_departmen).setOnClickListener(new ClearSearchListener(this));
		serverErrorView = new ViewServerError(this);
		serverErrorView.setCallback(this);

		sortItems = getResources().getStringArray(R.array.sort_items);
		// Needs sort_items to have at least one entry, since the first one becomes the initial
		// sort choice.
		sortType = sortItems[0];
		cityName = "全国";
		cityButton.setText(cityName);

		SpannableString ss = new SpannableString("请输入疾病、医院、科室或医生名称搜索");
		// The span covers the whole hint at 10 dip (the second argument true selects dip), so only
		// the hint is resized; SpannedString gives an immutable copy for setHint.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(10, true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		searchInput.setHint(new SpannedString(ss));
		searchInput.setText(keyword);

		hotWordData = new HotWordData(this);
		// The adapter is given hotWordData.hotWords, the same data whose positions
		// showHotWordExperts reads back.
		hotWordAdapter = new HotWordAdapter(this, hotWordData.hotWords, 1);
		hotWordListView.setAdapter(hotWordAdapter);
		hotWordListView.setHorizontalSpacing(16);
		hotWordListView.setVerticalSpacing(20);
		hotWordAdapter.setOnHotWordClickListener((new HotWordClickListener(this)));
		hotWordAdapter.setOnHotWordSelectListener(new HotWordSelectListener(this));

		expertData = new ExpertListData(this);
		expertAdapter = new ExpertListAdapter2(this, expertData);
		expertListView.setAdapterAndUpdateTime(expertAdapter);
		// Refresh and footer are disabled and the load-more state is reset before the refresh
		// listener is attached.
		expertListView.setRefreshEnabled(false);
		expertListView.setFooterEnabled(false);
		expertListView.resetLoadMore();
		expertListView.setOnRefreshListener(new ExpertListRefreshListener(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		voiceHelper.release();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with StatService.onResume below, for this activity's page tracking.
		StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
}
