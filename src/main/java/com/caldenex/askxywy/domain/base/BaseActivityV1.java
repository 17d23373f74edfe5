/*
 * Template for list pages: a subclass calls initPage, which fills in the page from abstract hooks
 * in a fixed order and wires pull-to-refresh and load-more to three response callbacks. Each
 * callback runs RequestHelper.checkResponse and then hands the data to onLoaded, onRefreshed or
 * onLoadMored, or shows the server message on failure. A loading dialog covers the first load, and
 * page tracking runs only once a non-empty statistical name is set.
 */
package com.caldenex.askxywy.domain.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.Stack;

public abstract class  BaseActivityV1 extends Activity implements OnLoadMoreListener,
        PullToRefreshView.OnRefreshListener {

    /**
     * Static, so one stack is shared by every instance of every subclass.
     */
    protected static Stack<Activity> activityStack = new Stack<Activity>();

    /**页面加载时dialog**/
    public Dialog loadingDialog;
    private Toast toast = null;

    private PullToRefreshView refreshView;
    private LoadMoreAdapter contentView;

    private boolean refreshEnabled = true;//是否允许下拉刷新,默认允许下拉
    private boolean autoLoad = true;//打开页面后自动加载

    public  String statistical = "";


    /**
     * initPage is not called here, so a subclass must call it, or no callbacks exist and nothing
     * loads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化page
     */
    public void initPage() {

        handleIntent(getIntent());

        // Before this line statistical is empty, so onResume and onPause skip tracking until
        // initPage has run.
        statistical = getStatisticalName();

       // 创建对话框
        loadingDialog = createLoadingDialog();
        // The callbacks are built before initViews and before the auto-load so that loadData and
        // the refresh and load-more listeners never pass a null callback.
        loadCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {

                // Dismissed before checking the result, so the dialog closes on success and
                // failure alike.
                if(loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }

                if (RequestHelper.checkResponse(BaseActivityV1.this, baseData, true)) {
                    onLoaded(baseData);
                } else {
                    onLoadError(baseData);
                    String msg = baseData.getMsg();
                    if(msg != null && msg.length() > 0) {
                        ToastUtils.showLong(BaseActivityV1.this, msg);
                    }
                }
            }
        };

        refreshCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {

                if (RequestHelper.checkResponse(BaseActivityV1.this, baseData, true)) {
                    onRefreshed(baseData);
                } else {
                    String msg = baseData.getMsg();
                    if(msg != null && msg.length() > 0) {
                        ToastUtils.showLong(BaseActivityV1.this, msg);
                    }
                }
                // Runs after both outcomes, so the spinner stops either way.
                refreshView.setRefreshing(false);
            }
        };

        loadMoreCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                if (RequestHelper.checkResponse(BaseActivityV1.this, baseData, true)) {
                    onLoadMored(baseData);
                } else {
                    String msg = baseData.getMsg();
                    if(msg != null && msg.length() > 0) {
                        ToastUtils.showLong(BaseActivityV1.this, msg);
                    }
                }
            }
        };

        // initViews runs before the create hooks, so they can return views it has already set up.
        initViews();

        refreshView = createRefreshView();
        if(refreshView != null) {
            refreshView.setOnRefreshListener(this);
            refreshView.setEnabled(true);
        }

        contentView = createContentView();
        if(contentView != null) {
            contentView.setLoadMoreListener(this);
        }

        initListeners();

        // autoLoad is private and never changed here, so the first load always starts at this
        // point.
        if(autoLoad) {
            loadData();
        }
    }

    public abstract void initViews();

    public abstract void initListeners();

    @Override
    protected void onResume() {
        super.onResume();
        if (statistical != null && statistical.length() > 0) {
            AnalyticsTracker.onResume(this, statistical);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (statistical != null && statistical.length() > 0) {
            AnalyticsTracker.onPause(this, statistical);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog is not left attached to a finishing
        // window.
        if(loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    /***
     * 数据加载成功后的回调处理
     * @param data
     */
    public abstract void onLoaded(BaseData data);

    /**
     * 加载数据失败后的回调处理
     * @param data
     */
    public abstract void onLoadError(BaseData data);

    /***
     * 下拉刷新回调
     * @param data
     */
    public abstract void onRefreshed(BaseData data);

    @Override
    public void onRefresh() {
        // Subclasses make the request; refreshCallback handles the result.
        requestRefresh(refreshCallback);
    }

    public abstract void requestRefresh(ResponseCallback refreshCallback);

    /**
     * 加载更多回调
     * @param data
     */
    public abstract  void onLoadMored(BaseData data);


    @Override
    public void onLoadMoreRequested() {
        // The adapter calls this through setLoadMoreListener; the subclass issues the request and
        // loadMoreCallback delivers the page to onLoadMored.
        requestLoadMore(loadMoreCallback);
    }

    private ResponseCallback refreshCallback;
    private ResponseCallback loadMoreCallback;
    private ResponseCallback loadCallback;

    public abstract void requestLoadMore(ResponseCallback loadMoreCallback);

    public abstract LoadMoreAdapter createContentView();

    /**
     * Shows the dialog, if one was created, before the request; loadCallback dismisses it on
     * response.
     */
    private void loadData() {
        if(loadingDialog != null) {
            loadingDialog.show();
        }
         requestLoad(loadCallback);
    }

    public abstract void requestLoad(ResponseCallback callback);

    /**
     * 子类实现所有Intent数据的处理（initPage中调用）
     */
    public abstract void handleIntent(Intent intent);

    public abstract String getStatisticalName();

    /**
     * 初始化页面加载时dialog
     */
    public abstract Dialog createLoadingDialog();

    public abstract PullToRefreshView createRefreshView();
}
