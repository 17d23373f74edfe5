/*
 * Base for a single news list page inside the pager. It inflates a list with pull-to-refresh,
 * reloads when the page becomes visible to the user, and implements the list callback's loading
 * hooks. Subclasses supply loadData and keep the dataLoaded flag.
 */
package com.caldenex.askxywy.domain.news.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.news.NewsCallbacks;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;

//资讯子页面
public abstract class NewsItemBaseFragment<T> extends Fragment implements NewsCallbacks.ListCallback<T>
{
    @Bind(R.id.recyclerView)
    protected RecyclerView mRecyclerView;
    @Bind(R.id.pullToRefresh)
    protected PullToRefreshView mPullToRefresh;
    protected boolean visibleToUser;//对用户可见
    /**
     * Never set in this class; subclasses own its value.
     */
    protected boolean dataLoaded;//数据已经加载
    private Dialog loadingDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_news_tab_item, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    //fragment显示与否处理
    public abstract void loadData();

    /**
     * Runs loadData every time the page turns visible, not only the first time. A change to hidden
     * only updates the flag.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser)
    {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        if (isVisibleToUser)
        {
            loadData();
        }
    }

    @Override
    public void hideLoading()
    {
        // The null checks cover calls after onDestroyView(), when unbind has cleared mPullToRefresh.
        if (mPullToRefresh != null && mPullToRefresh.isRefreshing())
        {
            mPullToRefresh.setRefreshing(false);
        }

        if (loadingDialog != null && loadingDialog.isShowing())
        {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showLoading()
    {
        // The dialog is created lazily on the first call. Later calls show the stored instance.
        if (loadingDialog == null)
        {
            loadingDialog = DialogUtils.createLoadingDialog(getContext());
        }
        else
        {
            loadingDialog.show();
        }
    }


    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
