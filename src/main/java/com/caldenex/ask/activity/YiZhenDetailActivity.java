/*
 * Detail screen for one clinic session, driven by init. init reads the type flag and id from the
 * intent, looks up every view, wires the click listeners, and creates the data source and adapter.
 * It then starts the load task that fills the page. The error handler calls retry to run the same
 * task again. Pressing back opens the launcher screen when the home guide flag is not set;
 * otherwise it just closes this screen.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.view.MyListViewForScroll;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;
import com.caldenex.doc.data.YiZhenDataSource;
import com.caldenex.expertlib.adapter.YiZhenAdapter;

/**
 * 义诊详情
 */
public class YiZhenDetailActivity extends Activity implements ViewServerError.StartAsyTask {
    protected boolean yiZhenType;
    protected String yiZhenId;
    protected Button previousButton;
    protected YiZhenDataSource dataSource;
    /**
     * Numeric status parsed from the loaded data by the load task; values 1 to 3 each select a
     * status background.
     */
    protected int status;
    private int tabType = -1;

    /**
     * Built up by the load task, which appends the loaded title after each successful load.
     */
    public String queryParams = "";
    YiZhenAdapter adapter;
    ViewServerError errorHandler;
    PageLoadCallback callback;
    boolean loadEnabled = true;
    View loadingView;
    View contentView;
    View errorView;

    TextView nameView;
    TextView titleView;
    TextView timeView;
    TextView statusView;
    TextView descView;
    ImageView iconView;
    private MyListViewForScroll listView;

    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        new YiZhenDetailActivity$GetYiZhenAsyncTask(this).execute("");
    }

    /**
     * Every view is looked up by id, so the layout must be set before this runs. The first load
     * starts on the last line, so everything the task touches is assigned above it.
     */
    protected final void init(final int tabType) {
        this.tabType = tabType;
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            yiZhenType = bundle.getBoolean("YiZhenType");
            // The id is read only when the type flag is false; otherwise it stays null, and the
            // data source below is created with null.
            if (!yiZhenType) {
                yiZhenId = bundle.getString("YiZhenId");
            }
        }

        findViewById(R.id.back_button_2).setOnClickListener(new YiZhenDetailBackClickListener(this));
        listView = (MyListViewForScroll) this.findViewById(R.id.list_yizhen);

        nameView = (TextView) findViewById(R.id.yizhen_detail_name);
        titleView = (TextView) findViewById(R.id.yizhen_detail_title);
        timeView = (TextView) findViewById(R.id.yizhen_detail_time);
        descView = (TextView) findViewById(R.id.yizhen_detail_desc);
        statusView = (TextView) findViewById(R.id.yizhen_detail_status);
        iconView = (ImageView) findViewById(R.id.yizhen_detail_icon);

        previousButton = (Button) findViewById(R.id.yizhen_detail_right_button);
        previousButton.setVisibility(View.INVISIBLE);

        contentView = findViewById(R.id.viewGroup);
        loadingView = findViewById(R.id.loading_layout);
        errorView = findViewById(R.id.error_layout);
        errorView.setOnClickListener(new YiZhenDetailErrorClickListener(this));
        // 标签 1 使用另一套文字颜色
        if (tabType == 1) {
            titleView.setTextColor(getResources().getColor(
                    R.color.chat_bg_pressed));
            timeView.setTextColor(getResources().getColor(
                    R.color.yizhen_fragment_time_txt));
        }

        descView.setOnClickListener(new YiZhenDetailDescClickListener(this));

        iconView.setOnClickListener(new YiZhenDetailIconClickListener(this));

        // The data source is shared: the adapter renders from it, and the load task fills it
        // before calling notifyDataSetChanged.
        dataSource = new YiZhenDataSource(this, yiZhenId);
        adapter = new YiZhenAdapter(YiZhenDetailActivity.this, dataSource,
                tabType);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new YiZhenDetailItemClickListener(this));

        errorHandler = new ViewServerError(this);

        // Registers this activity so that the error handler can call retry.
        errorHandler.setCallback(YiZhenDetailActivity.this);
        new YiZhenDetailActivity$GetYiZhenAsyncTask(this).execute("");

    }

    public final void setCallback(PageLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBackPressed() {

        // When the guide flag is false, back opens the Splash launcher entry in a new task and
        // finishes here. If starting it throws, control falls through to the plain finish below.
        if (!HomeTabActivity.guideShown) {
            ComponentName comp = new ComponentName("com.caldenex.ask",
                    "com.caldenex.ask.activity.Splash");
            try {
                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                intent.setComponent(comp);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                return;

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        finish();

        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
