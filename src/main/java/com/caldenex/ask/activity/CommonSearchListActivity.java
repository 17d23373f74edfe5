/*
 * Runs keyword searches and keeps a search history. Search button taps, the search icon, voice
 * input and server-error retries all reach performSearch; searchFor does the same after first
 * placing given text in the field. Both set keyword, clear resultContainer and start a SearchTask.
 * Past words are stored as one comma-joined string under "history_word_key" in the preferences
 * named by PrefUtil.prefsName. loadHistory parses that string into historyWords, oldest first, and
 * historyItems, newest first, which HistoryAdapter shows. onCreate must set prefsName and create
 * historyAdapter before calling loadHistory.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.caldenex.ask.R;
import com.caldenex.ask.adapter.HistoryAdapter;
import com.caldenex.ask.data.SearchDataHolder;
import com.caldenex.ask.util.DisplayUtil;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.PrefUtil;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.view.MyListViewForScroll;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;

import java.util.ArrayList;
import java.util.List;

public class CommonSearchListActivity extends Activity implements
		OnClickListener, SearchInputListener,StartAsyTask {

	public final void hideLoading() {
		loadingView.setVisibility(View.GONE);

	}

	public final void showLoading() {
		loadingView.setVisibility(View.VISIBLE);

	}

	/** Nothing was found for the searched words (the result views report it). */
	public final void onEmptyResult() {
		// This hint stays visible until onResultFound hides it.
		hintView.setVisibility(View.VISIBLE);
	}

	public final void onDiseaseEmpty() {
		onEmptyResult();
	}

	/** Something was found after all: the "nothing found" hint goes. */
	public final void onResultFound() {
		hintView.setVisibility(View.GONE);
	}

	/**
	 * Unlike performSearch, this first writes the text into the field. Because setText can start
	 * suggestion filtering, the drop-down is dismissed afterwards.
	 */
	public final void searchFor(String text) {
		searchInput.setText(text);
		searchInput.dismissDropDown();
		keyword = searchInput.getText().toString().trim();
		// With a threshold of 100 characters the suggestion list in effect stops appearing after a
		// search; onCreate starts it at 1.
		searchInput.setThreshold(100);
		hideKeyboard();
		resultContainer.removeAllViews();
		new SearchTask(this).execute("");

	}

	@Override
	public final void onTextAppended(String text) {
		// New text is always added at the end, whatever the cursor position, and the cursor is
		// then moved to the end.
		searchInput.setText(searchInput.getText() + text);
		searchInput.setSelection(searchInput.length());

	}

	@Override
	public final void onVoiceSearch() {
		performSearch();

	}

	// resources
	private ImagePicker imagePicker;
	SearchDataHolder searchDataHolder;

	// views
	AutoCompleteTextView searchInput;
	View searchIcon;
	Button searchButton;
	ImageView clearButton;
	View hintView, loadingView;
	RelativeLayout resultContainer;

	ViewServerError serverError;

	String keyword = "";
	List historyWords = new ArrayList();

	// history
	private MyListViewForScroll historyList;
	private HistoryAdapter historyAdapter;
	View historyLayout;
	View emptyHistoryLayout;
	List historyItems = new ArrayList();

	// methods

	// 保存搜索词到历史记录，去掉重复和空的记录
	static void saveHistory(CommonSearchListActivity activity, String word) {
		// Once more than 10 words are held, one oldest entry (index 0) is dropped per call; 11
		// held plus the new word saves 11.
		if (activity.historyWords.size() > 10) {
			activity.historyWords.remove(0);
		}
		// Copies of the new word and empty words are taken out, so the new word is written only
		// once, at the end.
		for (int i = 0; i < activity.historyWords.size(); i++) {
			String historyWord = (String) activity.historyWords.get(i);
			if (historyWord.equals(word) || historyWord.equals("")) {
				activity.historyWords.remove(i);
			}
		}
		String historyRecord = "";
		for (int i = 0; i < activity.historyWords.size(); i++) {
			historyRecord = historyRecord + (String) activity.historyWords.get(i) + ",";
		}
		Context context = activity.getApplicationContext();
		// Each kept word is followed by a comma, then the new word is added, so ["a","b"] plus "c"
		// saves "a,b,c". historyWords itself is not changed here; loadHistory rereads the
		// preference.
		String newRecord = historyRecord + word;
		SharedPreferences.Editor editor = context.getSharedPreferences(
				PrefUtil.prefsName, Activity.MODE_PRIVATE).edit();
		editor.putString("history_word_key", newRecord);
		// commit writes synchronously, so a loadHistory that follows sees the new string.
		editor.commit();
	}

	final void loadHistory() {
		// Both lists are cleared so that repeated calls rebuild them instead of appending
		// duplicates.
		historyWords.clear();
		historyItems.clear();

		SharedPreferences sp = getSharedPreferences(PrefUtil.prefsName,
				Activity.MODE_PRIVATE);
		if (sp.contains("history_word_key")) {
			String historyRecord = getSharedPreferences(PrefUtil.prefsName,
					Activity.MODE_PRIVATE).getString("history_word_key", "");
			// Empty pieces from the split are skipped, so "a,,b" yields a and b.
			String[] historyWordArr = historyRecord.split(",");
			for (int i = 0; i < historyWordArr.length; i++) {
				if (!historyWordArr[i].equals(""))
					historyWords.add(historyWordArr[i]);
			}
		}

		// 把后添加的记录放到前面
		for (int i = historyWords.size() - 1; i >= 0; i--) {
			// A stored "a,b,c" is listed as c, b, a.
			historyItems.add(historyWords.get(i));
		}
		// historyAdapter must already exist; onCreate creates it before calling this method.
		historyAdapter.notifyDataSetChanged();
	}

	private void hideKeyboard() {
		InputMethodManager inputManager = (InputMethodManager) this
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
	}

	public final void performSearch() {
		searchInput.dismissDropDown();
		keyword = searchInput.getText().toString().trim();
		searchInput.setThreshold(100);
		hideKeyboard();
		resultContainer.removeAllViews();
		new SearchTask(this).execute("");

	}

	// events

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.search_btn:
			// Any label other than "搜索" makes this button a cancel button: it hides the keyboard
			// and closes the screen. With that label the case falls through and searches.
			if (!"搜索".equals(searchButton.getText().toString())) {
				hideKeyboard();
				finish();
				break;
			}
			// falls through to search
		case R.id.search_icon:
			performSearch();
			break;

		case R.id.clear_btn:
			// The label decides this button's role too: it clears the input in search mode and
			// starts the image picker otherwise.
			if ("搜索".equals(searchButton.getText().toString())) {
				searchInput.setText("");
			} else {
				imagePicker.start();
			}
			break;

		}
	}

	/**
	 * life cycle
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_eliminating_symptoms);

		// 指定历史搜索记录文件
		PrefUtil.prefsName = "SearchHistory";

		// bind views
		historyList = (MyListViewForScroll) findViewById(R.id.histroy);
		historyLayout = findViewById(R.id.histroy_layout);
		emptyHistoryLayout = findViewById(R.id.empty_history);
		clearButton = (ImageView) findViewById(R.id.clear_btn);
		searchInput = (AutoCompleteTextView) findViewById(R.id.search_input);
		SpannableString ss = new SpannableString("搜索疾病、症状、药品、问题等");
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(12,true);
		ss.setSpan(ass, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		hintView = findViewById(R.id.search_hint);
		searchIcon = findViewById(R.id.search_icon);
		loadingView = findViewById(R.id.loading_layout);
		resultContainer = (RelativeLayout) findViewById(R.id.result_container);
		searchButton = (Button) findViewById(R.id.search_btn);
		// The screen opens with the cancel label, so the first search button tap closes it.
		searchButton.setText("取消");

		// bind listeners
		SearchInputWatcher watcher = new SearchInputWatcher(this);
		searchInput.addTextChangedListener(watcher);
		// The drop-down is 40% of the screen height; a 1920-pixel screen gives 768.
		int autoCompleteHeight = (int) (DisplayUtil.getScreenHeight(this) * 4f / 10f);
		searchInput.setDropDownHeight(autoCompleteHeight);
		// A threshold of 1 shows suggestions from the first typed character.
		searchInput.setThreshold(1);
		searchInput.setOnItemClickListener(new SuggestionClickListener(this));
		findViewById(R.id.s).setOnClickListener(new ClearClickListener(this));
		clearButton.setOnClickListener(this);
		searchButton.setOnClickListener(this);
		searchIcon.setOnClickListener(this);
		historyList.setOnItemClickListener(new HistoryItemClickListener(this));
		searchInput.setOnEditorActionListener(new SearchActionListener(this));

		// setup the history list
		historyAdapter = new HistoryAdapter(this);
		historyAdapter.setData(historyItems);

		// load stored history entries
		loadHistory();
		// Either the history list or the empty-history view is shown, never both.
		if (historyItems == null || historyItems.size() == 0) {
			historyLayout.setVisibility(View.GONE);
			emptyHistoryLayout.setVisibility(View.VISIBLE);
		} else {
			historyLayout.setVisibility(View.VISIBLE);
			emptyHistoryLayout.setVisibility(View.GONE);
		}
		historyList.setAdapter(historyAdapter);

		// setup image picker
		imagePicker = new ImagePicker(this);
		imagePicker.init();
		imagePicker.setListener(this);

		searchDataHolder = new SearchDataHolder(this);

		// open sound reco if needed
		Bundle data = this.getIntent().getExtras();
		// With "openSound" set to true in the extras, the picker starts right away; without extras
		// it does not start.
		if (data != null && data.getBoolean("openSound", false)) {
			imagePicker.start();
		}
		
		serverError = new ViewServerError(this);
		// This activity is the retry callback, and retry reruns performSearch with the current
		// input.
		serverError.setCallback(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The picker set up in onCreate is released when the screen is destroyed.
		imagePicker.release();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// Touches not consumed by a child view hide the keyboard. Without a focused view the touch
		// gets the default handling.
		View focused = getCurrentFocus();
		if (focused == null) {
			return super.onTouchEvent(event);
		}
		// The touch counts as handled only when the keyboard was actually hidden; that is the
		// value returned here.
		return imm.hideSoftInputFromWindow(focused
				.getWindowToken(), 0);
	}

	@Override
	public void retry() {
		performSearch();
	}
}
