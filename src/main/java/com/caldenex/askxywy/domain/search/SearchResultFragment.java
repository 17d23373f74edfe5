/*
 * One tab of the search results. It turns its CATE_TAG into category flags for
 * XywyApi.searchDoctorIndex, tags each returned item with a type code from 1 to 5, and keeps the
 * results in items, which listAdapter shows through a header/footer wrapper and a LoadMoreAdapter.
 * requestData sets the flags and sends the first request, while refreshData and loadMore reuse
 * those flags with the page reset or advanced. onDataLoaded and onRefreshed replace items,
 * onLoadMoreData appends, and each notifies the outermost adapter.
 */
package com.caldenex.askxywy.domain.search;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseFragmentV1;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.model.entity.SearchResult;
import com.caldenex.askxywy.model.entity.SearchResultItems;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends BaseFragmentV1 {

    /**
     * One of the five category titles set by SearchResultActivity; it picks the request flags, the
     * groups parseItems keeps, and the page name.
     */
    private String cateTag;

    private RecyclerView recyclerView;

    // 最原始的列表适配器
    private SearchResultAdapter listAdapter;

    private NewsItemListener refreshListener2;

    private HeaderAndFooterWrapper headerWrapper;

    // 创建包裹了加载视图的适配器
    private LoadMoreAdapter wrapperAdapter;


    private PullToRefreshView pullToRefreshView;

    /**
     * Result page number: 1 for the first request, reset to 1 by refreshData, and incremented by
     * loadMore before each request.
     */
    private int page = 1;

    /**
     * The list shown by listAdapter; every data callback rewrites or extends this same list and
     * passes it back through setData.
     */
    private List<SearchResultItems> items = new ArrayList<>();

    private String keyword;

    /**
     * Each flag is "" when its group is not wanted and "1" when it is, except jibFlag, which
     * carries "jib". requestData only ever sets them, so refreshData and loadMore send whatever it
     * last chose, and all stay "" if it has not run.
     */
    private String hospitalFlag = "";

    private String doctorFlag = "";

    private String diseaseFlag = "";

    private String expertFlag = "";

    private String toplineFlag = "";

    private String jibFlag = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news_tab_item, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cateTag = bundle.getString("CATE_TAG");
            keyword = bundle.getString("keyword");
        }
        // A fresh instance has no items and loads automatically; if this instance already holds
        // results when its view is rebuilt, automatic loading is switched off.
        if (items.size() > 0) {
            setAutoLoad(false);
        } else {
            setAutoLoad(true);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void initView(View view) {
        // Of this listener's callbacks only onRefresh acts, sending the base refresh action; the
        // listener is handed to listAdapter.
        refreshListener2 = new NewsItemListener() {
            @Override
            public void onItemClick() {
            }

            @Override
            public void onRefresh() {
                handleAction("BASE_FRAG_ACTION_REFRESH");
            }

            @Override
            public void onNotInterest(String id, String content, String tag, int position) {
            }
        };
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        listAdapter = new SearchResultAdapter(getActivity(),refreshListener2);
        // Adapters nest as listAdapter inside HeaderAndFooterWrapper inside LoadMoreAdapter, and
        // the RecyclerView holds the outermost one, which is why the callbacks notify
        // wrapperAdapter.
        headerWrapper = new HeaderAndFooterWrapper<>(listAdapter);
        // 创建包裹了加载视图的适配器
        wrapperAdapter = new LoadMoreAdapter(headerWrapper, recyclerView);
        // This fragment receives the load-more events from the wrapper.
        wrapperAdapter.setLoadMoreListener(this);
        recyclerView.setAdapter(wrapperAdapter);
        pullToRefreshView = (PullToRefreshView) view.findViewById(R.id.pullToRefresh);
        // The pull gesture only shows a "刷新" toast and ends the spinner at once; it sends no
        // request.
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.RefreshListener() {
            @Override
            public void onRefresh() {
                ToastUtils.showToast(getActivity(), "刷新", Toast.LENGTH_SHORT);
                pullToRefreshView.setRefreshing(false);
            }
        });
        pullToRefreshView.setEnabled(true);
    }

    @Override
    public void setupViews(View view) {

    }

    @Override
    public PullToRefreshView getRefreshView() {
        return pullToRefreshView;
    }

    @Override
    public String getPageName() {
        // Returns "b_topline_diet" only for the "饮食" tag; the null check comes first, so a missing
        // tag yields null.
        if ( cateTag != null && cateTag.equals("饮食") ) {
            return "b_topline_diet";
        } else {
            return null;
        }
    }

    @Override
    public Dialog createLoadingDialog() {
        return DialogUtils.createUnshownLoadingDialog(getActivity());
    }

    @Override
    public void requestData(ResponseCallback callback) {

        // cateTag must not be null, since a switch on a null String throws NullPointerException.
        // For "医生" the request asks for doctors and experts ("1") and leaves the other flags as
        // they were; a tag matching no case sets nothing.
        switch (cateTag){
            case "全部":
                hospitalFlag = "1";
                doctorFlag = "1";
                diseaseFlag = "1";
                expertFlag = "1";
                toplineFlag = "1";
                jibFlag = "jib";
                break;
            case "医院":
                hospitalFlag = "1";
                break;
            case "医生":
                doctorFlag = "1";
                expertFlag = "1";
                break;
            case "疾病":
                diseaseFlag = "1";
                expertFlag = "1";
                jibFlag = "jib";
                break;
            case "头条":
                toplineFlag = "1";
                break;
        }
        // The current page and keyword go with the six flags; the response is delivered through
        // the callback the caller passed in.
        XywyApi.searchDoctorIndex(hospitalFlag, doctorFlag, diseaseFlag, expertFlag,
                toplineFlag, jibFlag, page, keyword,
                callback, "");

        if ( cateTag != null && cateTag.equals("推荐") ) {
        }
        // This runs right after sending the request, so it shows the items already held, not the
        // new response.
        listAdapter.setData(items);
        listAdapter.notifyDataSetChanged();

    }

    @Override
    public void onContentReady() {

    }

    @Override
    public void onDataLoaded(BaseData data) {
        // A non-empty first page replaces items entirely; an empty one leaves the list as it is
        // and turns load-more off.
        List<SearchResultItems> searchResultItems = parseItems((SearchResult) data.getData(),true);
        if (searchResultItems == null || searchResultItems.isEmpty()) {
            updateLoadMore(false);
        } else {
            items.clear();
            items.addAll(searchResultItems);
            listAdapter.setData(items);
            wrapperAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds a new list from the groups the tag covers and stamps each item in place with the code
     * its delegate checks: hospital 1, doctor 2, jib 3, ques 4, topline 5. response and
     * response.getData() must be non-null.
     */
    private List<SearchResultItems> parseItems(SearchResult response,boolean is_fresh){

        // =====根据不同的需求适配不同的数据类型=====
        List<SearchResultItems> tmpList = new ArrayList<>();

        switch (cateTag){
            case "全部":
                // For "全部" every group that is present is added; a null group is skipped.
                if (response.getData().getHospital() != null) {
                    for(SearchResultItems items:response.getData().getHospital().getItems()){ //医院
                        items.setType(1);
                    }
                    tmpList.addAll(response.getData().getHospital().getItems());
                }
                if (response.getData().getDoctor() != null) {
                    for(SearchResultItems items:response.getData().getDoctor().getItems()){ //医生
                        items.setType(2);
                    }
                    tmpList.addAll(response.getData().getDoctor().getItems());
                }
                if (response.getData().getJib() != null) {
                    for(SearchResultItems items:response.getData().getJib().getItems()){ //疾病
                        items.setType(3);
                    }
                    tmpList.addAll(response.getData().getJib().getItems());
                }
                if (response.getData().getQues() != null) {
                    for(SearchResultItems items:response.getData().getQues().getItems()){ //问答
                        items.setType(4);
                    }
                    tmpList.addAll(response.getData().getQues().getItems());
                }
                if (response.getData().getTopline() != null) {
                    for(SearchResultItems items:response.getData().getTopline().getItems()){ //头条
                        items.setType(5);
                    }
                    tmpList.addAll(response.getData().getTopline().getItems());
                }
                break;

            case "医院":
                if (response.getData().getHospital() != null) {
                    for (SearchResultItems items : response.getData().getHospital().getItems()) {
                        items.setType(1);
                    }
                    tmpList.addAll(response.getData().getHospital().getItems());
                }
                break;
            case "医生":
                // The doctor tab needs both the doctor and ques groups; if either is null it adds
                // neither, and when both exist doctors come first, then questions.
                if ((response.getData().getDoctor() != null) && (response.getData().getQues() != null)) {
                    for (SearchResultItems items : response.getData().getDoctor().getItems()) {
                        items.setType(2);
                    }
                    for (SearchResultItems items : response.getData().getQues().getItems()) { //问答
                        items.setType(4);
                    }
                    tmpList.addAll(response.getData().getDoctor().getItems());
                    tmpList.addAll(response.getData().getQues().getItems());
                }
                break;
            case "疾病":
                // The disease tab uses the same both-or-nothing rule with the jib and ques groups,
                // disease items first.
                if ((response.getData().getJib() != null) && (response.getData().getQues() != null)) {
                    for (SearchResultItems items : response.getData().getJib().getItems()) {
                        items.setType(3);
                    }
                    for (SearchResultItems items : response.getData().getQues().getItems()) {
                        items.setType(4);
                    }
                    tmpList.addAll(response.getData().getJib().getItems());
                    tmpList.addAll(response.getData().getQues().getItems());
                }
                break;
            case "头条":
                if (response.getData().getTopline() != null) {
                    for (SearchResultItems items : response.getData().getTopline().getItems()) {
                        items.setType(5);
                    }
                    tmpList.addAll(response.getData().getTopline().getItems());
                }
                break;
        }
        return tmpList;
    }

    @Override
    public void onDataFailed(BaseData data) {
        // A failed request only turns load-more off; items are left as they were.
        updateLoadMore(false);
    }

    @Override
    public void onRefreshed(BaseData data) {
        // Unlike onDataLoaded, an empty refresh keeps the old items, but stopLoading and the
        // adapter update run in every case.
        List<SearchResultItems> searchResultItems = parseItems((SearchResult) data.getData(),true);
        if (searchResultItems != null&&!searchResultItems.isEmpty()) {
            items.clear();
            items.addAll(searchResultItems);
        }
        stopLoading(false);
        listAdapter.setData(items);
        wrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData(ResponseCallback callback) {
        // Restarting at page 1 means the next loadMore asks for page 2.
        page = 1;
        XywyApi.searchDoctorIndex(hospitalFlag, doctorFlag, diseaseFlag, expertFlag,
                toplineFlag, jibFlag, page, keyword,
                callback, "");
    }

    @Override
    public LoadMoreAdapter getLoadMoreController() {
        return wrapperAdapter;
    }

    @Override
    public void loadMore(ResponseCallback callback) {
       // page advances before the request, so the first loadMore after the initial load asks for
       // page 2.
       page++;
        XywyApi.searchDoctorIndex(hospitalFlag, doctorFlag, diseaseFlag, expertFlag,
                toplineFlag, jibFlag, page, keyword,
                callback, "");
    }

    @Override
    public void onLoadMoreData(BaseData data) {
        // New results are appended after the existing items; for example, 10 held items plus a
        // page of 10 gives 20. An empty page means no more data and turns load-more off.
        List<SearchResultItems> searchResultItems = parseItems((SearchResult) data.getData(),false);
        if (searchResultItems == null || searchResultItems.isEmpty()) {//没有更多
            updateLoadMore(false);
        } else {
            items.addAll(searchResultItems);
            listAdapter.setData(items);
            wrapperAdapter.notifyDataSetChanged();
        }
    }
}
