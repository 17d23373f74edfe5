/*
 * Shows one news category as a pull-to-refresh, load-more list of headline articles fetched
 * through XywyApi.getToplineNews and converted from ToplineNews1678Entity into NewsListBean rows.
 * The BaseFragmentV1 hooks come in pairs that share the field newsList and two time cursors:
 * requestData with onDataLoaded and onContentReady for the first load, refreshData with
 * onRefreshed for pull-to-refresh (cursor topTime), and loadMore with onLoadMoreData for paging
 * (cursor bottomTime). For the "推荐" tag, the first two items of each refresh go into headerList
 * and are shown in a horizontal TopHeaderView above the list. onCreateView must run before
 * initView, because initView reads cateTag and, for "推荐", the header created there.
 */
package com.caldenex.askxywy.domain.news.news;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.recycler.adapter.wrapper.HeaderRecyclerAdapter;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.ItemCallback;
import com.caldenex.askxywy.domain.base.BaseFragmentV1;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.adapter.NewsMixedAdapter;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DialogUtils;
import com.caldenex.askxywy.model.entity.ToplineNews1678Entity;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Description:  新版 新闻Fragment
 */
public class NewsTabItemFragmentNew extends BaseFragmentV1 {
    /**
     * Read from the "CATE_TAG" argument; "推荐" turns on the top header and sends a null category in
     * requests, any other value is sent as the category and picks the analytics names.
     */
    private String cateTag;

    private RecyclerView recyclerView;
    private PullToRefreshView pullToRefresh;

    /**
     * Sent as the first argument of every getToplineNews call.
     */
    private final int pageSize = 20;
    /**
     * Intime of the first row in newsList, sent as the cursor argument of refreshData; before any
     * data it is 0, the same value requestData sends.
     */
    private int topTime = 0;

    /**
     * Intime of the last row in newsList, sent as the cursor argument of loadMore.
     */
    private int bottomTime = 0;

    /**
     * The only list bound to newsAdapter, changed in place by every callback; a LinkedList so
     * getFirst and getLast give the cursors.
     */
    private LinkedList<NewsListBean> newsList = new LinkedList<>();
    private List<NewsListBean> pendingList = new LinkedList<>();
    /**
     * Holds the header items for "推荐"; it is refilled only by a refresh whose response has views,
     * so an empty refresh keeps the old header.
     */
    private List<NewsListBean> headerList = new ArrayList<>();

    private NewsMixedAdapter newsAdapter;
    /**
     * Wraps newsAdapter so the top header view can sit above the rows; it is itself wrapped by
     * headerWrapper.
     */
    private HeaderRecyclerAdapter loadMoreAdapter;
    /**
     * Outermost adapter set on recyclerView; every notifyDataSetChanged goes through it, and
     * getLoadMoreController returns it.
     */
    private LoadMoreAdapter headerWrapper;

    private NewsItemListener itemListener;
    // top header
    private TopHeaderView header;
    /**
     * Sent by requestData and refreshData; loadMore sends "1" in this place instead.
     */
    private final int requestType = 2;

    @Override
    public Dialog createLoadingDialog() {
        return DialogUtils.createUnshownLoadingDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_tab_item, container, false);
        Bundle bundle = getArguments();
        if (null != bundle) {
            cateTag = bundle.getString("CATE_TAG");
        }
        //如果以获取数据就不需要自动请求网络了
        if (newsList.size() > 0) {
            setAutoLoad(false);
        } else {
            setAutoLoad(true);
        }
        // The header is made once per fragment instance and then reused when the view is rebuilt.
        if (cateTag.equals("推荐") && header == null) {
            // HeaderClickListener declares no methods, so an empty anonymous class is enough.
            TopHeaderView.HeaderClickListener l = new TopHeaderView.HeaderClickListener() {
            };
            header = new TopHeaderView(getContext(), l);
        }
        return rootView;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * 初始化点击事件(适配器里面调用)
     */
    @Override
    public void initView(View view) {
        // Passed to NewsMixedAdapter, which calls these methods from the rows.
        itemListener = new NewsItemListener() {

            @Override
            public void onItemClick() {
                // Sends one analytics event per known tag; other tags send none.
                if (cateTag != null && cateTag.equals("饮食")) {
                    AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_topline_diet_essay");
                }
                if (cateTag != null && cateTag.equals("养生")) {
                    AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_topline_health_essay");
                }
                if (cateTag != null && cateTag.equals("搞笑")) {
                    AnalyticsTracker.trackEvent(XywyApp.getAppContext(), "b_topline_Funny_essay");
                }
            }

            @Override
            public void onRefresh() { // 直接调用基类的 refresh
                handleAction("BASE_FRAG_ACTION_REFRESH");
            }

            @Override
            public void onNotInterest(final String articleId, final String typeId, final String sourceId, final int position) {
                // A logged-out user's row is removed at once; a logged-in user's row is removed
                // only after the delete request answers, and the bounds checks skip the removal if
                // the list has become too short for position.
                if (!UserManager.getInstance().isLoggedIn()) {
                    // 如果还没登录,则直接删除
                    if (null != newsList && newsList.size() > position) {
                        newsList.remove(position);
                        newsAdapter.setData(newsList);
                        headerWrapper.notifyDataSetChanged();
                    }
                } else {
                    // A null typeId is sent as "0".
                    final String typeR = (null == typeId) ? "0" : typeId;
                    final ItemCallback<String> itemCallback = new ItemCallback<String>() {
                        @Override
                        public void onShow() {
                        }

                        @Override
                        public void onHide() {
                            if (null != newsList && newsList.size() > position) {
                                newsList.remove(position);
                                newsAdapter.setData(newsList);
                                headerWrapper.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void onSuccess(String tips) {
                            if (null != newsList && newsList.size() > position) {
                                newsList.remove(position);
                                newsAdapter.setData(newsList);
                                headerWrapper.notifyDataSetChanged();
                            }
                        }
                    };
                    XywyApi.deleteArticle(articleId, typeR, sourceId, new ResponseCallback() {
                        @Override
                        public void onResponse(BaseData result) {
                            // A null result or a failed check goes to onHide, which removes the
                            // row just as onSuccess does.
                            boolean isSuc = result != null && RequestHelper.checkResponse(getContext(), result, false);
                            if (isSuc) {
                                itemCallback.onSuccess("删除成功");
                            } else {
                                itemCallback.onHide();
                            }
                        }
                    }, null);
                }
            }

        };
        // Builds the adapter chain newsAdapter, then the header adapter, then the load-more
        // adapter, which becomes the RecyclerView's adapter.
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        pullToRefresh = (PullToRefreshView) view.findViewById(R.id.pullToRefresh);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        newsAdapter = new NewsMixedAdapter(getContext(), itemListener, true);
        //添加Header可以添加的View
        loadMoreAdapter = new HeaderRecyclerAdapter(newsAdapter);
        if (cateTag.equals("推荐")) {
            // The reused header view can still be attached to the previous view's list, so it is
            // taken out of that parent before being added to the new header adapter.
            if (header.getHeaderView().getParent() != null) {
                ((ViewGroup) header.getHeaderView().getParent()).removeView(header.getHeaderView());
            }
            loadMoreAdapter.addHeaderView(header.getHeaderView());
        }
        headerWrapper = new LoadMoreAdapter(loadMoreAdapter, recyclerView);
        // The fragment itself handles load-more events.
        headerWrapper.setOnLoadMoreListener(this);
        recyclerView.setAdapter(headerWrapper);
    }

    @Override
    public String getPageName() {
        // Analytics page name for the three known tags; "推荐" and any other tag give null.
        if (cateTag != null && cateTag.equals("饮食")) {
            return "b_topline_diet";
        } else if (cateTag != null && cateTag.equals("养生")) {
            return "b_topline_health";
        } else if (cateTag != null && cateTag.equals("搞笑")) {
            return "b_topline_Funny";
        } else
            return null;
    }

    @Override
    public void setupViews(View rootView) {

    }

    @Override
    public void requestData(ResponseCallback callback) {
        if (cateTag != null && cateTag.equals("推荐")) {
            // First page uses cursor "0"; only the category argument differs between the two
            // branches.
            XywyApi.getToplineNews(String.valueOf(pageSize), String.valueOf(requestType), String.valueOf(0), null, null, null, null, null, callback, "");
        } else {
            XywyApi.getToplineNews(String.valueOf(pageSize), String.valueOf(requestType), String.valueOf(0), null, null, cateTag, null, null, callback, "");
        }
    }

    @Override
    public void onContentReady() {
        // Binds what onDataLoaded stored, and for "推荐" the header items as well.
        newsAdapter.setData(newsList);
        headerWrapper.notifyDataSetChanged();
        if (cateTag.equals("推荐")) {
            header.adapter.setData(headerList);
            header.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDataLoaded(BaseData data) {
        //获取到数据
        List<NewsListBean> receiveList = convertToNewsList((ToplineNews1678Entity) data.getData(), true);
        // An empty first response keeps the current rows and calls updateLoadMore(false); for "推荐"
        // a response of two or fewer views ends up here while headerList is still filled.
        if ((receiveList != null) && (!receiveList.isEmpty())) {
            newsList.clear();
            newsList.addAll(receiveList);
            // Example: rows with intimes 500, 480 and 300 give topTime 500 and bottomTime 300.
            topTime = newsList.get(0).getIntime();
            bottomTime = newsList.getLast().getIntime();
        } else {
            updateLoadMore(false);
        }
    }

    /**
     * The local newsList hides the field, which is not touched here; filling headerList is the
     * only side effect on fragment state.
     */
    private List<NewsListBean> convertToNewsList(ToplineNews1678Entity entity, boolean isRef) {
        List<NewsListBean> newsList = new ArrayList<>();
        List<ToplineNews1678Entity.DataBean.ViewsBean> viewsBeans = entity.getData().getViews();
        if (viewsBeans != null) {
            // The header is cleared only for a refresh that brings views, so load-more and empty
            // responses leave it as it is.
            if (isRef && !viewsBeans.isEmpty()) {
                headerList.clear();
            }
            int index = 0;
            for (ToplineNews1678Entity.DataBean.ViewsBean viewsBean : viewsBeans) {
                // One-based position over all views, counting the ones that go to the header.
                index++;
                NewsListBean newsListBean = new NewsListBean();
                List<String> photo = viewsBean.getT_json().getImage();
                // Zero to two images give layout model 1, three or more give model 2.
                if (photo.size() == 0 || photo.size() == 1 || photo.size() == 2) {
                    newsListBean.setModel(1);
                } else if (photo.size() > 2) {
                    newsListBean.setModel(2);
                }
                newsListBean.setTitle(viewsBean.getT_json().getTitle());
                newsListBean.setId(String.valueOf(viewsBean.getId()));
                newsListBean.setArti_id(viewsBean.getT_json().getArticle_id());
                newsListBean.setCreatetime(viewsBean.getCreatetime());
                newsListBean.setMeidaName(viewsBean.getT_json().getName());
                // The same "&fromurl=wys_app" query parameter is added to the detail link and the
                // share link.
                newsListBean.setUrl(viewsBean.getT_json().getUrl() + "&fromurl=wys_app");
                newsListBean.setIntime(viewsBean.getIntime());
                // Images are copied into a new list, and the thumb list, holding the share image
                // when there is one, is set only when the article has images.
                if (photo.size() > 0) {
                    List<String> photoList = new ArrayList<>();
                    for (String s : photo) {
                        photoList.add(s);
                    }

                    newsListBean.setPhoto(photoList);

                    List<String> ma = new ArrayList<>();
                    if (viewsBean.getT_json().getShare() != null && viewsBean.getT_json().getShare().getImg() != null) {
                        ma.add(viewsBean.getT_json().getShare().getImg());
                    }
                    newsListBean.setThumb(ma);
                }

                if (viewsBean.getT_json().getShare() != null) {
                    newsListBean.setShareContent(viewsBean.getT_json().getShare().getContent());
                    newsListBean.setShareLink(viewsBean.getT_json().getShare().getLink() + "&fromurl=wys_app");
                }

                //前两条，而且是刷新才加进去
                if (cateTag.equals("推荐") && index <= 2 && isRef) {
                    headerList.add(newsListBean);
                } else {
                    newsList.add(newsListBean);
                }
            }

        }
        return newsList;
    }


    /**
     * 外部可以监听请求失败
     */
    @Override
    public void onDataFailed(BaseData data) {

    }

    /**
     * 返回下拉Refresh View
     *
     */
    @Override
    public PullToRefreshView getRefreshView() {
        return pullToRefresh;
    }

    /**
     * 刷新回调
     */
    @Override
    public void onRefreshed(BaseData data) {
        ToplineNews1678Entity entity = (ToplineNews1678Entity) data.getData();
        List<NewsListBean> receiveList = convertToNewsList(entity, true);
        // Index 0 replaces all rows and both cursors; any other index puts the new rows in front,
        // so rows A, B with new row X become X, A, B and only topTime moves.
        if (entity.getData().getIndex() == 0) {
            if (receiveList != null && !receiveList.isEmpty()) {
                newsList.clear();
                newsList.addAll(receiveList);
                topTime = newsList.getFirst().getIntime();
                bottomTime = newsList.getLast().getIntime();
            }
        } else {
            if (receiveList != null && !receiveList.isEmpty()) {
                List<NewsListBean> tempList = new ArrayList<>();
                tempList.addAll(receiveList);
                tempList.addAll(newsList);
                newsList.clear();
                newsList.addAll(tempList);
                topTime = newsList.getFirst().getIntime();
            }
        }
        // Ends the refresh state before the lists are bound again.
        stopLoading(false);
        //请求到数据就可以刷新界面了
        newsAdapter.setData(newsList);
        headerWrapper.notifyDataSetChanged();
        // The header is bound again even when no new rows came, because convertToNewsList may have
        // refilled headerList.
        if (cateTag.equals("推荐")) {
            header.adapter.setData(headerList);
            header.adapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新调用
     */
    @Override
    public void refreshData(ResponseCallback callback) {
        if (cateTag != null && cateTag.equals("推荐")) {
            // Refresh sends topTime as the cursor plus "100" in the fifth argument, which the
            // other requests leave null.
            XywyApi.getToplineNews(String.valueOf(pageSize), String.valueOf(requestType), String.valueOf(topTime), null, "100", null, null, null, callback, "");
        } else {
            XywyApi.getToplineNews(String.valueOf(pageSize), String.valueOf(requestType), String.valueOf(topTime), null, "100", cateTag, null, null, callback, "");
        }
    }

    @Override
    public LoadMoreAdapter getLoadMoreController() {
        return headerWrapper;
    }

    /**
     * @param callback 网络回调
     */
    @Override
    public void loadMore(ResponseCallback callback) {
        if (cateTag != null && cateTag.equals("推荐")) {
            // Paging sends "1" as the type and bottomTime as the cursor.
            XywyApi.getToplineNews(String.valueOf(pageSize), "1", String.valueOf(bottomTime), null, null, null, null, null, callback, "");
        } else {
            XywyApi.getToplineNews(String.valueOf(pageSize), "1", String.valueOf(bottomTime), null, null, cateTag, null, null, callback, "");
        }
    }

    @Override
    public void onLoadMoreData(BaseData response) {
        // isRef is false, so every view becomes a row and headerList stays as it is.
        List<NewsListBean> receiveList = convertToNewsList((ToplineNews1678Entity) response.getData(), false);
        if ((receiveList != null) && (!receiveList.isEmpty())) {
            newsList.addAll(receiveList);
            // Only the bottom cursor moves when paging; topTime stays with the newest row.
            bottomTime = newsList.getLast().getIntime();
            newsAdapter.setData(newsList);
            headerWrapper.notifyDataSetChanged();
        } else {
            updateLoadMore(false);
        }
    }

}
