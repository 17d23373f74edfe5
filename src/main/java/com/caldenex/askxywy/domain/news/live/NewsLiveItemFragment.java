/*
 * Shows one live-channel tab as a pull-to-refresh, load-more list driven by a NewsLivePresenter.
 * Tags come from the arguments bundle, the presenter is created in onViewCreated, and refresh and
 * load-more gestures are passed on to it. The presenter calls back onListLoaded with its whole
 * accumulated list and showNoMore when paging ends. A fetch starts only once the view exists and
 * the tab is visible.
 */
package com.caldenex.askxywy.domain.news.live;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.ButterKnife;

import com.caldenex.askxywy.domain.news.adapter.LiveAdapter;
import com.caldenex.askxywy.domain.news.fragment.NewsItemBaseFragment;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.List;

public class NewsLiveItemFragment extends NewsItemBaseFragment<NewsLiveCell> implements OnLoadMoreListener, PullToRefreshView.RefreshListener {

    private LiveAdapter adapter;
    private LoadMoreAdapter recyclerAdapter;
    private String stateTag;
    private String cateTag;

    private NewsLivePresenter presenter;

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        mPullToRefresh.setOnRefreshListener(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            stateTag = bundle.getString("STATE_TAG");
            cateTag = bundle.getString("CATE_TAG");
        }
        presenter = new NewsLivePresenter(new NewsLiveRequest(getContext()), this);
        presenter.setTags(cateTag, stateTag);
        // dataLoaded marks the view as ready, but loadData still checks visibleToUser, so a tab
        // that is not yet visible skips the fetch here.
        dataLoaded = true;
        loadData();
    }

    @Override
    public void loadData() {
        if (visibleToUser && dataLoaded) {
            presenter.loadFirstPage();
        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadMore();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showNoMore() {
        // recyclerAdapter is created only in onListLoaded, so this relies on a first page having
        // been delivered.
        recyclerAdapter.setNoMore(true);
    }

    @Override
    public void onListLoaded(List<NewsLiveCell> items) {
        if (mRecyclerView == null) {
            return;
        }
        // adapter is null on first load and after onDestroyView(), so a re-created view gets fresh adapters
        // bound to its own RecyclerView.
        if (adapter == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
            mRecyclerView.setLayoutManager(mLayoutManager);
            adapter = new LiveAdapter(getContext(), presenter);
            adapter.setData(items);
            recyclerAdapter = new LoadMoreAdapter<>(adapter, mRecyclerView);
            recyclerAdapter.setLoadMoreListener(this);
            mRecyclerView.setAdapter(recyclerAdapter);
        } else {
            // The presenter passes the same list object every time, so setData plus a notify on
            // the wrapper redraws rows that were appended or cleared.
            adapter.setData(items);
            recyclerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        adapter = null;
    }
}
