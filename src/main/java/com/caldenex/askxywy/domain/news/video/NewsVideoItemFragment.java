/*
 * Loads a paged video list into a RecyclerView: pulling to refresh restarts from page 1, and a
 * load-more request fetches the next page. onCreateView wraps a VideoAdapter in a LoadMoreAdapter
 * and sends the first request. requestData sends pageNo and pageSize to XywyApi.getVideoList and
 * routes each reply to one shared handler, which replaces the list for page 1, appends for later
 * pages, and sets the no-more-data flag. refreshCount tags each request so that replies arriving
 * after a newer refresh are dropped.
 */
package com.caldenex.askxywy.domain.news.video;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.caldenex.askxywy.domain.news.adapter.VideoAdapter;
import com.caldenex.askxywy.domain.news.fragment.NewsItemBaseFragment;
import com.caldenex.askxywy.model.entity.VideoListEntity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.service.network.RequestHelper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.List;

/**
 * 频道“视频”Fragment
 */
public class NewsVideoItemFragment extends NewsItemBaseFragment implements OnLoadMoreListener, PullToRefreshView.RefreshListener {
    /**
     * This is the adapter the RecyclerView actually holds, so change notifications must go through
     * it rather than the inner VideoAdapter.
     */
    private LoadMoreAdapter loadMoreAdapter;
    private VideoAdapter adapter;
    /**
     * A 1-based page number. onRefresh resets it to 1, onLoadMoreRequested raises it, and a failed
     * reply for a page above 1 lowers it again.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * This handler is created on the first request and reused for every later reply, so it always
     * reads the current pageNo.
     */
    private ResponseCallback listener;
    /**
     * Incremented on every refresh and compared against the value captured when each request was
     * sent.
     */
    private int refreshCount;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new VideoAdapter(getContext());
        //下拉刷新
        mPullToRefresh.setOnRefreshListener(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        loadMoreAdapter = new LoadMoreAdapter<>(adapter, mRecyclerView);
        adapter.setListener(loadMoreAdapter);
        //上拉加载
        loadMoreAdapter.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(loadMoreAdapter);

        // The flag starts set and is cleared only when a reply carries at least one item.
        loadMoreAdapter.setNoMoreData(true);
        requestData();

        return view;
    }

    @Override
    public void loadData() {
    }

    @Override
    public void onListLoaded(List list) {
    }

    private void requestData() {

        showLoading();

        if (listener == null) {
            listener = new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    hideLoading();
                    // On failure, page 1 is left as it is, while a later page number steps back.
                    // For example, if page 3 fails, pageNo goes from 3 to 2, so the next load-more
                    // asks for page 3 again.
                    if (RequestHelper.handleResponse(getContext(), response, true)) {

                        VideoListEntity responseData = (VideoListEntity) response.getData();

                        // An empty reply only sets the no-more-data flag and leaves the adapter's
                        // items unchanged. A refresh that returns nothing therefore keeps the old
                        // items on screen.
                        if (responseData.getData().size() > 0) {

                            loadMoreAdapter.setNoMoreData(false);

                            if (pageNo == 1) {
                                adapter.setData(responseData.getData());
                                loadMoreAdapter.notifyDataSetChanged();
                            } else {
                                adapter.appendData(responseData.getData());
                                loadMoreAdapter.notifyDataSetChanged();
                            }
                        } else {
                            loadMoreAdapter.setNoMoreData(true);
                        }
                    } else if (pageNo > 1) {
                        pageNo -= 1;
                    }
                }
            };
        }
        // For example, if page 2 is still pending when the user refreshes, refreshCount goes from
        // 0 to 1, and the page 2 reply, which captured 0, is discarded.
        final int requestRefresh = refreshCount;
        XywyApi.getVideoList("1", pageNo, pageSize, new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                // A response to a request sent before the latest refresh is ignored.
                if (requestRefresh == refreshCount) {
                    listener.onResponse(response);
                }
            }
        });
    }

    @Override
    public void showNoMore() {
        loadMoreAdapter.setNoMoreData(true);
    }

    @Override
    public void onRefresh() {
        pageNo = 1;
        // The counter must rise before requestData so that the new request captures the new value.
        refreshCount += 1;
        requestData();
    }

    @Override
    public void onLoadMoreRequested() {
        // pageNo advances before the request is sent; a failed response moves it back.
        pageNo += 1;
        requestData();
    }
}
