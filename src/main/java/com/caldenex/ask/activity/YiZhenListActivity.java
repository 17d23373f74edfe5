/*
 * Past clinic sessions list with pull-to-refresh and load-more. onCreate builds the data source
 * and adapter, wires the list's refresh, load-more, click and title listeners, shows the loading
 * view and starts the first load. refresh and loadMore both check the network first. When
 * connected, they disable the list and start the same load task, with "more" as the load-more
 * argument. retry restarts the plain load after a server error.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.ask.view.ViewServerError.StartAsyTask;
import com.caldenex.common.util.NetworkChecker;
import com.caldenex.newslib.adapter.YiZhenListAdapter;
import com.caldenex.newslib.data.YiZhenListData;

/**
 * 往期义诊
 */
public class YiZhenListActivity extends Activity implements ViewServerError.StartAsyTask {
    View backView;
    YiZhenListData dataSource;
    YiZhenListAdapter adapter;

    View loadingView;
    ViewServerError errorHandler;
    /**
     * Set only by refresh, which marks a pull-to-refresh load as distinct from the first load or a
     * load-more.
     */
    boolean refreshing = false;
    CustomListView listView;
    /**
     * The id of the clinic this list was opened from; the item click listener compares each tapped
     * row against it.
     */
    String yiZhenId;

    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        new YiZhenListLoadTask(this).execute("");

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Statistics session tracking is paired: onResume starts it and onPause ends it.
        StatService.onPause(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
    }

    public final void refresh() {

        NetworkChecker checker = new NetworkChecker(this);
        if (!checker.isConnected()) {
            // Ends the pull indicator even though no load runs, so the list does not stay in its
            // refreshing state.
            listView.onRefreshComplete();
            //如果没有连接网络
            Toast toast = Toast.makeText(this, R.string.reminder_network_unconnet, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            // Disables the list before the load starts; the flag then marks this as a
            // pull-to-refresh load.
            listView.setEnabled(false);
            listView.startRefreshing();
            refreshing = true;
            new YiZhenListLoadTask(this).execute("");
        }


    }

    public final void loadMore() {
        NetworkChecker checker = new NetworkChecker(this);
        if (!checker.isConnected()) {
            listView.onRefreshComplete();
            //如果没有连接网络
            Toast toast = Toast.makeText(this, R.string.reminder_network_unconnet, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        } else {
            listView.setEnabled(false);
            // Differs from refresh only in the "more" argument, and in neither setting the refresh
            // flag nor starting the refresh animation.
            new YiZhenListLoadTask(this).execute("more");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yizhen_list_info_page);
        new BackButtonBinder(this, R.id.back_button);
        new TitleBar(this, R.id.TopLinearLayout, "往期义诊");
        yiZhenId = getIntent().getStringExtra("YiZhenId");
        dataSource = new YiZhenListData(this, "35");
        adapter = new YiZhenListAdapter(this);
        adapter.setDataSource(dataSource);

        listView = (CustomListView) this.findViewById(R.id.pull_refresh_list);
        backView = findViewById(R.id.back_view);
        loadingView = findViewById(R.id.bcp_loading_layout);
        backView.setOnClickListener(new YiZhenListBackClickListener(this));

        // Build.VERSION.SDK is a string, so it is parsed before comparing; over-scroll is turned
        // off only from API level 10 upward.
        if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD_MR1) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        listView.setDivider(null);
        listView.setAdapterAndUpdateTime(adapter);
        listView.setOnItemClickListener(new YiZhenListActivity$MyItemClickListener(this));
        listView.setOnRefreshListener(new YiZhenListRefreshListener(this));
        listView.setOnLoadMoreListener(new YiZhenListLoadMoreListener(this));
        // The list starts disabled while the first load runs.
        listView.setEnabled(false);

        findViewById(R.id.titleRight).setVisibility(View.VISIBLE);
        ImageView imageView = (ImageView) this
                .findViewById(R.id.title_right_img);
        imageView.setImageResource(R.drawable.xc_btn_cz_selector);
        imageView.setBackgroundDrawable(null);
        imageView.setOnClickListener(new YiZhenListTitleRightClickListener(this));

        loadingView.setVisibility(View.VISIBLE);
        // Registers this activity so that the error handler can call retry.
        errorHandler = new ViewServerError(this);
        errorHandler.setCallback(YiZhenListActivity.this);
        new YiZhenListLoadTask(this).execute("");
    }

}
