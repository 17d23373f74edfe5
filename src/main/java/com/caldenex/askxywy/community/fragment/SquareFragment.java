/*
 * Shows the square topics as a paged list with pull-to-refresh, load-more and a failure panel.
 * onCreateView binds the views, and initViews wires the reload button, the list and the refresh
 * listener, then starts the first load. loadData and onLoadMore send XywyApi.getSquare requests,
 * and DataResponseListener applies each answer to the adapter, the footer and the failure panel.
 * currentPage and isRefreshing are shared across these callbacks.
 */
package com.caldenex.askxywy.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.community.activity.TopicDetailActivty;
import com.caldenex.askxywy.community.adapter.SquareTopicAdapter;
import com.caldenex.askxywy.community.model.SquareModel;
import com.caldenex.askxywy.community.model.SquareTopicModel;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.HashMap;
import java.util.List;

/**
 * Square tab list. loadData always fetches page 1 (on first show, on the reload button and on
 * pull-to-refresh), and onLoadMore fetches the next page. Each request gets its own
 * DataResponseListener, which keeps the page it asked for and reads isRefreshing when a response
 * arrives to decide what to do.
 */
public class SquareFragment extends BaseFragment implements AdapterView.OnItemClickListener, MyLoadMoreListView.LoadMoreListener {

    @Bind(R.id.square_list)
    MyLoadMoreListView SquareListView;
    @Bind(R.id.square_swipe_layout)
    PullToRefreshView SquareSwipeRefresh;
    @Bind(R.id.load_failed_imageview)
    ImageView loadFailedImageview;
    @Bind(R.id.load_failed_text)
    TextView loadFailedText;
    @Bind(R.id.reload)
    Button reload;
    @Bind(R.id.load_failed_view)
    LinearLayout loadFailedView;

    /**
     * Last page whose response passed checkResponse, and it moves only on success. After pages 1
     * and 2 it is 2, so load-more asks for 3. If page 3 fails, it is asked for again next time.
     */
    private int currentPage = 1;
    private int pageSize = 15;
    /**
     * Page of the request most recently sent. Each listener keeps its own copy to choose between
     * replacing the list (1) and appending to it.
     */
    private int requestPage;
    private SquareTopicAdapter adapter;
    /**
     * True from a pull-to-refresh until its request ends or it is found offline. While it is set,
     * results go to toasts and the spinner rather than to onLoadStart, onLoadSuccess or
     * onLoadFailed.
     */
    private boolean isRefreshing=false;
    private DataResponseListener responseListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_square, container, false);
        // Binding must happen before initViews, which calls methods on reload, SquareListView and
        // SquareSwipeRefresh.
        ButterKnife.bind(this,view);
        initViews();
        return view;
    }

    public void initViews() {

        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadData();
            }
        });
        //帖子
        adapter = new SquareTopicAdapter(getActivity());
        SquareListView.setAdapter(adapter);
        SquareListView.setLoadMoreListen(this);
        SquareListView.setOnItemClickListener(this);
        SquareSwipeRefresh.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Set before loadData so that loadData hides the failure panel instead of calling
                // onLoadStart, and so that the reply is reported by toast.
                isRefreshing=true;
                loadData();
            }
        });
        loadData();
    }


    @Override
    public void onLoadMore() {
        // When offline, shows a toast and hides a visible loading footer; currentPage is left
        // unchanged.
        if (WebCookieUtil.isNetworkConnected(getActivity())) {
            requestPage = currentPage + 1;
            responseListener = new DataResponseListener(requestPage);
            XywyApi.getSquare(requestPage, pageSize, responseListener, DatabaseRequestType.Square );
        } else {
            Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            if (SquareListView.isLoading()) {
                SquareListView.hideLoadingFooter();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.square_list:
                // Guards against a missing adapter or a missing item at position before the cast
                // to SquareTopicModel.
                if (adapter != null && adapter.getItem(position) != null) {
                    SquareTopicModel square = (SquareTopicModel) adapter.getItem(position);
                    HashMap<String, String> map = new HashMap<>();
                    if (square.isTopTopic()) {
                        map.put("置顶", square.getCircle_name());
                    } else {
                        map.put("不置顶", square.getCircle_name());
                    }
                    TopicDetailActivty.start(getActivity(), square.getId(), square.getCircle_name(), square.getIcon_url(), null,true);
                }
                break;

        }
    }
    /**
     * Always asks for page 1. When online, a refresh only hides the failure panel, since its
     * spinner already shows, while other calls go through onLoadStart. When offline, a refresh
     * ends at once with a toast, and other calls use onLoadFailed, which picks the no-network icon
     * and text.
     */
    public void loadData(){
        if (WebCookieUtil.isNetworkConnected(getActivity())) {
            if(isRefreshing){
                loadFailedView.setVisibility(View.GONE);
            }else {
                onLoadStart();
            }
            requestPage = 1;
            responseListener = new DataResponseListener(requestPage);
            XywyApi.getSquare(requestPage, pageSize, responseListener, DatabaseRequestType.Square);
        } else {
            if(isRefreshing){
                isRefreshing=false;
                SquareSwipeRefresh.setRefreshing(false);
                Toast.makeText(getActivity(), R.string.no_network, Toast.LENGTH_SHORT).show();
            }else {
                onLoadFailed();
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, which is why onLoadSuccess and onLoadFailed check
        // SquareSwipeRefresh first.
        ButterKnife.unbind(this);
    }

    @Override
    public void onLoadSuccess() {
        super.onLoadSuccess();
        if(SquareSwipeRefresh!=null){
            SquareSwipeRefresh.setVisibility(View.VISIBLE);
            loadFailedView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onLoadFailed() {
        super.onLoadFailed();
        if(SquareSwipeRefresh!=null){
            SquareSwipeRefresh.setVisibility(View.GONE);
            // Looks up the text and image again inside loadFailedView; these locals hide the bound
            // fields of the same names.
            TextView loadFailedText=(TextView)loadFailedView.findViewById(R.id.load_failed_text);
            ImageView loadFailedImageview=(ImageView)loadFailedView.findViewById(R.id.load_failed_imageview);
            // Connectivity is checked again at failure time: when connected, the generic failure
            // icon and text are used, and when offline, the no-network ones.
            if(WebCookieUtil.isNetworkConnected(getActivity())){
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_icon1);
                loadFailedText.setText(R.string.load_failed);
            }else {
                loadFailedImageview.setBackgroundResource(R.drawable.load_failed_nonet_icon);
                loadFailedText.setText(R.string.no_network);
            }
            loadFailedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels in-flight Square requests. onStart and onResume do not reload, so a cancelled
        // load stays missing until a reload, a refresh or a new view.
        XywyApi.cancelRequest(DatabaseRequestType.Square);
    }

    /**
     * Keeps the page its own request asked for, so a reply is read against that page even if
     * requestPage has moved on.
     */
    private class DataResponseListener implements ResponseCallback {

        private final int page;

        DataResponseListener(int page) {
            this.page = page;
        }

        @Override
        public void onResponse(BaseData response) {
            if (response != null) {
                if (RequestHelper.checkResponse(getActivity(), response, false)) {
                    currentPage = page;
                    SquareModel squareData = (SquareModel) response.getData();
                    int total = ((SquareModel) response.getData()).getTotal();
                    List<SquareTopicModel> topModels = squareData.getData().getTop();
                    List<SquareTopicModel> models = squareData.getData().getList();
                    // Page 1 replaces the list. Each top topic is flagged, the normal topics are
                    // added to the end of the top list, and that list goes to the adapter. With 2
                    // top and 15 normal topics, the adapter gets 17 rows, the first 2 flagged.
                    // Both lists must be non-null here.
                    if (page == 1) {
                        // 第一页：置顶帖子在前，普通帖子在后
                        for (int i = 0; i < topModels.size(); i++) {
                            topModels.get(i).setIsTopTopic(true);
                        }
                        topModels.addAll(models);
                        adapter.setItems(topModels);
                        SquareSwipeRefresh.setRefreshing(false);
                    } else {
                        // Later pages only append the normal list; the top list of those responses
                        // is not used.
                        adapter.appendItems(models);
                    }
                    // Code 50000 is checked first. Otherwise page is compared with total as a page
                    // count: with total 3, page 3 shows the end footer and page 2 hides the
                    // footer. Both footer cases also call setLoading(true).
                    if (response.getCode() == 50000) {
                        SquareListView.setLoading(true);
                        SquareListView.showFooter("暂无数据");
                    }else if (page >= total) {
                        SquareListView.setLoading(true);
                        SquareListView.showFooter("已经到底了");
                    } else {
                        SquareListView.hideLoadingFooter();
                    }
                    // A refresh ends with a success toast and clears the flag; any other load
                    // calls onLoadSuccess to show the list and hide the failure panel.
                    if(isRefreshing){
                        SquareSwipeRefresh.setRefreshing(false);
                        Toast.makeText(getActivity(),"刷新成功",Toast.LENGTH_SHORT).show();
                        isRefreshing=false;
                    }else {
                        onLoadSuccess();
                    }

                }else {
                    // On a rejected response, a refresh stops its spinner and a running load-more
                    // hides its footer. Each of these toasts unless the response is intermediate.
                    // Otherwise, as on a first load or reload, the failure panel is shown.
                    if(isRefreshing){
                        SquareSwipeRefresh.setRefreshing(false);
                        if(!response.isIntermediate()) {
                            Toast.makeText(getActivity(), "刷新失败，请重新刷新", Toast.LENGTH_SHORT).show();
                        }
                        isRefreshing=false;
                    }else if(SquareListView.isLoading()){
                        if(!response.isIntermediate()) {
                            Toast.makeText(getActivity(), "加载失败，请重新加载", Toast.LENGTH_SHORT).show();
                        }
                        SquareListView.hideLoadingFooter();
                    }else {
                        onLoadFailed();
                    }
                }
            }
        }
    }
}
