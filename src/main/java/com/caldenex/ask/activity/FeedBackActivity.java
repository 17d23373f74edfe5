/*
 * Shows the user's feedback conversation. onCreate binds the input bar, chat area and feedback
 * list, with a FeedBackAdapter backed by a FeedBackDataManager. It reads the "hasNew" preference,
 * forces hasNew to true when the "send" extra equals "1", and starts a FeedBackLoadTask. Both the
 * title-bar back button and the hardware Back key store tab index 3 under "TabActivity", start
 * HomeTabActivity and finish. isResumed tracks whether the activity is in the foreground, and
 * statLog is flushed to StatHelper in onPause.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.FeedBackAdapter;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.FeedBackDataManager;
import com.caldenex.ask.util.ImageLoader;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

public class FeedBackActivity extends Activity implements View.OnClickListener, ViewServerError.StartAsyTask {
    View loadingView, emptyView;

    private EditText inputEdit;
    private static final int MAX_SIZE = 500;

    /**
     * True between onResume and onPause, false otherwise.
     */
    private boolean isResumed;
    CustomListView feedBackList;
    private List feedBackItems;
    View contentView;
    private TextView emptyText;
    SharedPreferences prefs;
    TelephonyManager telephonyManager;

    FeedBackDataManager feedBackDataManager;
    FeedBackAdapter feedBackAdapter;
    ViewServerError serverError;

    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        new FeedBackLoadTask(this).execute("");
    }

    boolean isSending = false;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.BackButton:
                // Tab index 3 is written with a synchronous commit before HomeTabActivity starts,
                // and this activity finishes instead of staying on the back stack.
                getSharedPreferences("TabActivity", MODE_PRIVATE).edit().putInt("index", 3).commit();
                startActivity(new Intent(FeedBackActivity.this, HomeTabActivity.class));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        // Null when the extra is absent; only the exact string "1" affects hasNew below.
        sendFlag = getIntent().getStringExtra("send");
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        new TitleBar(this, R.string.feedback);
        findViewById(R.id.BackButton).setOnClickListener(this);
        loadingView = findViewById(R.id.LoadingView);

        // After the ImageLoader is set up for the background image view, the view is forced
        // visible and given chat_bg directly.
        new ImageLoader(this, R.id.LoadingBackgroundImage);
        ImageView loadingBgView = (ImageView) findViewById(R.id.LoadingBackgroundImage);
        loadingBgView.setVisibility(View.VISIBLE);
        loadingBgView.setImageResource(R.drawable.chat_bg);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.InputBar);
        linearLayout.setOnClickListener(new FeedBackInputBarClickListener(this));
        inputEdit = (EditText) findViewById(R.id.InputEditText);
        inputEdit.setOnClickListener(new FeedBackInputClickListener(this));
        prefs = getSharedPreferences("FeedBack", MODE_PRIVATE);
        // Defaults to true when the preference has never been stored.
        hasNew = prefs.getBoolean("hasNew", true);

        feedBackDataManager = new FeedBackDataManager(this);
        feedBackList = (CustomListView) findViewById(R.id.FeedBackListView);
        feedBackList.setLoadingHint();
        feedBackItems = new ArrayList();
        feedBackAdapter = new FeedBackAdapter(this);
        feedBackAdapter.setDataManager(feedBackDataManager);
        // The adapter receives the data manager before it is attached to the list.
        feedBackList.setAdapterAndUpdateTime(feedBackAdapter);
        feedBackList.setDivider(null);
        feedBackList.setFocusable(false);
        emptyView = findViewById(R.id.EmptyView);
        emptyText = (TextView) findViewById(R.id.EmptyTextView);
        emptyText.setText("您暂时还没有反馈");
        getSharedPreferences("askbackgroundimage", MODE_PRIVATE);

        contentView = findViewById(R.id.chat);
        contentView.setOnClickListener(new FeedBackChatClickListener(this));
        feedBackList.setOnRefreshListener(new FeedBackRefreshListener(this));
        serverError = new ViewServerError(this);
        serverError.setCallback(this);
        // sendFlag equal to "1" first sets hasNew to true; every other value keeps the stored
        // preference. Both branches then start a FeedBackLoadTask.
        if (sendFlag != null && !sendFlag.equals("") && sendFlag.equals("1")) {
            hasNew = true;
            new FeedBackLoadTask(this).execute("");
        } else {
            new FeedBackLoadTask(this).execute("");
        }
    }

    boolean hasNew;
    private String sendFlag;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true. It does the same tab-index write, navigation and
        // finish as the title-bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            getSharedPreferences("TabActivity", MODE_PRIVATE).edit().putInt("index", 3).commit();
            startActivity(new Intent(FeedBackActivity.this, HomeTabActivity.class));
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    String statLog = "";

    @Override
    public void onPause() {
        super.onPause();
        isResumed = false;
        StatService.onPause(this);
        // statLog is appended to the application's location parameters and sent, then cleared
        // again in onResume.
        StatHelper.sendLog(MyApplication.getInstance().getLocationParams() + statLog);
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        StatService.onResume(this);
        StatHelper.startPage(this);
        statLog = "";
    }

}
