/*
 * Search screen for diseases and drugs with typed or voice input. onCreate takes an optional
 * starting keyword from the intent, wires the input, buttons and result list, and runs SearchTask
 * at once. doSearch, retry and the reload button each run a new SearchTask; doSearch first swaps
 * in a fresh SearchModel and adapter built from the current input. The search button's label
 * decides between finishing and searching, and the icon's action depends on whether that label is
 * 搜索. Voice results arrive through appendText; active mirrors the foreground state, and
 * trackParams is reset on resume and reported on pause.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.adapter.SearchResultAdapter;
import com.caldenex.ask.model.SearchModel;
import com.caldenex.ask.util.ImagePicker;
import com.caldenex.ask.util.SearchInputListener;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.stat.StatHelper;

public class DrugsKeywordActivity extends Activity implements View.OnClickListener, SearchInputListener,
        ViewServerError.StartAsyTask {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.drugs_keyword_activity);
        // The voice input helper is initialized and given this activity as its input listener;
        // onDestroy releases it.
        voiceInput = new ImagePicker(this);
        voiceInput.initialize();
        voiceInput.setInputListener(this);
        keyword = getIntent().getStringExtra("content");
        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchButton = (TextView) findViewById(R.id.search_call);
        ((EditText) findViewById(R.id.search_input)).setHint("搜索疾病、药品名");
        // With a starting keyword, the cursor is placed after it and the icon and button switch to
        // search mode; without one, the icon offers voice input.
        if (keyword != null && !keyword.equals("")) {
            searchInput.setText(keyword);
            CharSequence text = searchInput.getText();
            if (text instanceof Spannable)
                Selection.setSelection((Spannable) text, text.length());
            searchIcon.setImageResource(R.drawable.search_icon);
            searchButton.setText("搜索");
        } else {
            ((EditText) findViewById(R.id.search_input)).setHint("搜索疾病、药品名");
            searchIcon.setImageResource(R.drawable.voice_button_selector);
        }
        // The event is logged even when keyword is null or empty.
        StatService.onEvent(this, "drugkeyword", keyword);
        loadingView = findViewById(R.id.loading);
        refreshButton = findViewById(R.id.reload);
        emptyView = findViewById(R.id.empty_view);
        refreshButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        searchIcon.setOnClickListener(this);
        SearchTextWatcher textWatcher = new SearchTextWatcher(this);
        searchInput.addTextChangedListener(textWatcher);
        searchInput.setOnClickListener(this);
        searchInput.setOnKeyListener(new SearchKeyListener(this));
        resultList = (CustomListView) findViewById(R.id.list);
        // The first model is built from the intent keyword, which may be null.
        searchModel = new SearchModel(this, keyword);
        searchAdapter = new SearchResultAdapter(this, searchModel);
        resultList.setAdapterAndUpdateTime(searchAdapter);
        resultList.setOnLoadMoreListener(new LoadMoreListener(this));
        resultList.setOnItemClickListener(new SearchItemClickListener(this));
        TextView hintText = (TextView) findViewById(R.id.question);
        SpannableStringBuilder style = new SpannableStringBuilder(hintText.getText().toString());
        // Characters 23 to 27 of the hint text are coloured, so the text must be at least 28
        // characters long or setSpan throws.
        style.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.B1)), 23, 28,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        hintText.setText(style);
        suggestionPanel = findViewById(R.id.suggestion_panel);
        suggestionPanel.setOnClickListener(this);
        hintText.setOnClickListener(this);
        // The loading view is shown before the first search starts.
        loadingView.setVisibility(View.VISIBLE);
        serverErrorView = new ViewServerError(this);
        serverErrorView.setCallback(this);
        new SearchTask(this).execute(new String[] { "refresh" });
    }

    EditText searchInput;
    TextView searchButton;
    View refreshButton, emptyView;
    ViewServerError serverErrorView;
    ImageView searchIcon;
    CustomListView resultList;
    View loadingView;
    SearchResultAdapter searchAdapter;
    SearchModel searchModel;
    String keyword, trackParams = "";
    private View suggestionPanel;

    final void doSearch() {
        StatService.onEvent(this, "drugkeyword", keyword);
        // peekDecorView returns null when the window has no decor yet, and then no keyboard hide
        // is attempted.
        View view = this.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        suggestionPanel.setVisibility(View.GONE);
        // Disabling the button keeps repeated taps from starting several searches at once.
        searchButton.setEnabled(false);
        keyword = searchInput.getText().toString();
        // The new model and adapter replace the old ones, so rows from the previous keyword are
        // not mixed into the new search. The list is hidden while the loading view is shown.
        searchModel = new SearchModel(this, keyword);
        searchAdapter = new SearchResultAdapter(this, searchModel);
        resultList.setAdapterAndUpdateTime(searchAdapter);
        resultList.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        refreshButton.setVisibility(View.GONE);
        new SearchTask(this).execute(new String[] { "refresh" });
    }

    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        refreshButton.setVisibility(View.GONE);
        // The reload button is hidden and disabled so it cannot start a second search while this
        // one runs.
        refreshButton.setEnabled(false);
        new SearchTask(this).execute(new String[] { "refresh" });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reload: {
                loadingView.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);
                refreshButton.setEnabled(false);
                new SearchTask(this).execute(new String[] { "refresh" });
                break;
            }
            case R.id.search_call: {
                // The button's label chooses the action: "取消" closes the screen, and any other
                // label runs a search.
                if (searchButton.getText().equals("取消"))
                    finish();
                else
                    doSearch();
                break;
            }
            case R.id.search_input: {
                suggestionPanel.setVisibility(View.VISIBLE);
                break;
            }
            case R.id.search_icon: {
                // In search mode the icon clears the input and refocuses it; otherwise it starts
                // voice input.
                if ("搜索".equals(searchButton.getText().toString())) {
                    searchInput.setText("");
                    searchInput.requestFocus();
                } else {
                    voiceInput.startVoiceInput();
                }
                break;
            }
            // Tapping the suggestion panel hides the keyboard and the panel.
            case R.id.suggestion_panel: {
                InputMethodManager imm =
                        (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                suggestionPanel.setVisibility(View.GONE);
                break;
            }
            case R.id.question: {
                startActivity(new Intent(this, AskQuestionActivity.class));
                break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // active starts true, becomes false on pause and true again on resume.
        active = false;
        StatService.onPause(this);
        MyApplication.getInstance();
        StatHelper.recordPageEnd(MyApplication.getLocationParams() + trackParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        active = true;
        StatService.onResume(this);
        StatHelper.recordPageStart(this);
        trackParams = "";
    }

    boolean active = true;
    private ImagePicker voiceInput;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the voice input helper initialized in onCreate.
        voiceInput.release();
    }

    @Override
    public final void appendText(String text) {
        // Appends the recognized text to what is already typed and moves the cursor to the end, so
        // successive results join up.
        searchInput.setText(searchInput.getText() + text);
        searchInput.setSelection(searchInput.length());
    }
}
