/*
 * Base fragment that drives a first load, pull-to-refresh and load-more through three response
 * callbacks built in onCreate. Each callback checks the response with RequestHelper.checkResponse
 * before passing it to a subclass hook, and shows a toast with the server message on failure.
 * onViewCreated connects the optional refresh view and load-more adapter to this fragment. It then
 * either shows the loading dialog and calls requestData, or, when auto-load is off, goes straight
 * to onContentReady. Analytics page start and end follow resume, pause and hidden changes, so
 * setAutoLoad must be called before onViewCreated to have any effect.
 */
package com.caldenex.askxywy.domain.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

/**
 * Fragment基类。
 */
public abstract class BaseFragmentV1 extends Fragment implements OnLoadMoreListener,
        PullToRefreshView.RefreshListener {

    /**
     * Set from getPageName() in onCreate; when it is null or empty, no analytics are recorded.
     */
    public String pageName = "";
    public Dialog loadingDialog;
    /**
     * Last value passed to setUserVisibleHint, protected so subclasses can read it.
     */
    protected boolean userVisible;
    /**
     * autoLoad defaults to true, so the first load runs unless setAutoLoad(false) is called before
     * onViewCreated.
     */
    private boolean autoLoad = true, loaded = true;
    /**
     * Cached in onViewCreated from the subclass getters; null means the feature is turned off and
     * every use checks for it.
     */
    private LoadMoreAdapter loadMoreController;
    private PullToRefreshView refreshView;
    /**
     * Built once per onCreate and reused for every request of the matching kind.
     */
    private ResponseCallback dataListener, refreshListener, loadMoreListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created before the callbacks so dataListener can dismiss it; it may be null, and each
        // use checks for that.
        loadingDialog = createLoadingDialog();
        pageName = getPageName();

        dataListener = new ResponseCallback() {
            @Override
            public void onResponse(BaseData dataNew) {
                // Dismissed before the response is checked, so the dialog closes on success and on
                // failure alike.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // On success the subclass receives the data first and onContentReady runs after
                // it; on failure onDataFailed runs before the server message is shown.
                if (RequestHelper.checkResponse(XywyApp.getInstance(), dataNew, true)) {
                    onDataLoaded(dataNew);
                    onContentReady();
                } else {
                    onDataFailed(dataNew);
                    String msg = dataNew.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getInstance(), msg);
                    }
                }
            }
        };

        refreshListener = new ResponseCallback() {
            @Override
            public void onResponse(BaseData dataNew) {
                if (RequestHelper.checkResponse(XywyApp.getInstance(), dataNew, true)) {
                    onRefreshed(dataNew);
                } else {
                    String msg = dataNew.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getInstance(), msg);
                    }
                }
                // Runs whatever the result, clearing the pull indicator and any dialog opened by
                // handleAction.
                stopLoading(false);
            }
        };

        // Unlike the other two callbacks, this one touches neither the dialog nor the refresh
        // indicator; updateLoadMore is the hook for updating the footer.
        loadMoreListener = new ResponseCallback() {
            @Override
            public void onResponse(BaseData dataNew) {
                if (RequestHelper.checkResponse(XywyApp.getInstance(), dataNew, true)) {
                    onLoadMoreData(dataNew);
                } else {
                    String msg = dataNew.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getInstance(), msg);
                    }
                }
            }
        };
    }

    /**
     * 创建加载对话框。
     * @return 对话框
     */
    public abstract Dialog createLoadingDialog();

    /**
     * 获取页面名称。
     * @return 页面名称
     */
    public abstract String getPageName();

    @Override
    public void onResume() {
        super.onResume();
        if (pageName != null && pageName.length() > 0) {
            AnalyticsTracker.onPageStart(pageName);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (pageName != null && pageName.length() > 0) {
            AnalyticsTracker.onPageEnd(pageName);
        }
    }

    /**
     * 初始化View。
     * @param rootView 根视图
     */
    public abstract void initView(View rootView);

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        initView(rootView);
        // The assignment inside the test caches the view, and refresh is enabled only when the
        // subclass supplies one.
        if ((refreshView = getRefreshView()) != null) {
            refreshView.setOnRefreshListener(this);
            refreshView.setEnabled(true);
        }
        if ((loadMoreController = getLoadMoreController()) != null) {
            loadMoreController.setLoadMoreListener(this);
        }
        // setupViews runs after the listeners are attached and before loading, so refreshView and
        // loadMoreController are already set when it runs.
        setupViews(rootView);

        if (autoLoad) {
            loadData();
        } else {
            onContentReady();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding or showing a fragment in a transaction does not call onPause or onResume, so they
        // are called here to keep analytics page start and end paired.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
    }

    /**
     * 记录是否对用户可见。
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
    }

    /**
     * 获取下拉刷新视图，如果不支持下拉刷新，则返回null。
     * @return PullToRefreshView 下拉刷新视图
     */
    public abstract PullToRefreshView getRefreshView();

    /**
     * 获取加载更多控制器，如果不支持加载更多，则返回null。
     * @return 加载更多控制器
     */
    public abstract LoadMoreAdapter getLoadMoreController();

    /**
     * 配置视图。
     * @param rootView 根视图
     */
    public abstract void setupViews(View rootView);

    @Override
    public void onRefresh() {
        // Pull-to-refresh reuses refreshListener, so its result reaches onRefreshed and then
        // stopLoading(false).
        refreshData(refreshListener);
    }

    @Override
    public void onLoadMoreRequested() {
        loadMore(loadMoreListener);
    }

    /**
     * 加载数据。
     */
    private void loadData() {
        // The dialog is shown only for this first load, and dataListener dismisses it.
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        requestData(dataListener);
    }

    /**
     * 请求数据（首次加载时使用）。
     * @param l 回调
     */
    public abstract void requestData(ResponseCallback l);

    /**
     * 加载完毕。
     * @param data 响应
     */
    public abstract void onDataLoaded(BaseData data);

    /**
     * 加载失败。
     */
    public abstract void onDataFailed(BaseData data);

    /**
     * 手动刷新（下拉刷新使用）。
     * @param l 回调
     */
    public abstract void refreshData(ResponseCallback l);

    /**
     * 刷新完毕。
     * @param data 响应
     */
    public abstract void onRefreshed(BaseData data);

    /**
     * 加载更多。
     * @param l 回调
     */
    public abstract void loadMore(ResponseCallback l);

    /**
     * 加载更多完毕。
     * @param data 响应
     */
    public abstract void onLoadMoreData(BaseData data);

    /**
     * 内容准备完毕（数据加载成功或未开启自动加载时调用）。
     */
    public abstract void onContentReady();

    /**
     * Only BASE_FRAG_ACTION_REFRESH is handled and other actions are ignored; action must not be
     * null. The dialog shown here is closed by refreshListener through stopLoading.
     */
    public void handleAction(String action) {
        if (action.equals("BASE_FRAG_ACTION_REFRESH")) {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
            refreshData(refreshListener);
        }
    }

    private void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    /**
     * 设置刷新状态并关闭加载对话框。
     * @param refreshing 是否显示刷新状态
     */
    public void stopLoading(boolean refreshing) {
        // Passing false hides the pull indicator and passing true keeps it spinning; the dialog is
        // dismissed in either case.
        if (refreshView != null) {
            refreshView.setRefreshing(refreshing);
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 更新加载更多控件。
     * @param hasMore 是否有更多
     */
    public void updateLoadMore(boolean hasMore) {
        // Does nothing when load-more is off; hasMore false puts the adapter into its no-more
        // state.
        if (loadMoreController != null) {
            setLoaded(false);
            loadMoreController.setNoMore(!hasMore);
        }
    }

}
