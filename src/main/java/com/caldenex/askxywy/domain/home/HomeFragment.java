/*
 * Builds the app's home screen: a pull-to-refresh RecyclerView of news items wrapped with a header
 * (banner carousel, hot doctors, hot posts, department shortcuts) and a "view more" footer.
 * onViewCreated inflates and wires the header and footer and then starts the first load through
 * ApiClient.getHomeData under the tag "home", which onDestroyView cancels. The fields
 * isRefreshing, lastNewsId, hasMoreNews and newsList carry the paging state between the first
 * load, pull-to-refresh and load-more. Results come back through callback objects built with this
 * fragment. applyHomeData, showNewsList, showLoadFailed, stopRefreshing and showBannerPoints are
 * the entry points that update the UI. Every click in the header and footer is routed through
 * onClick.
 */
package com.caldenex.askxywy.domain.home;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.MainActivity;
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.activities.PopularDepartmentActivity;
import com.caldenex.askxywy.activities.SearchActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.api.ApiClient;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.home.adapter.HomeAutoPagerAdapter;
import com.caldenex.askxywy.domain.home.adapter.HotDoctorAdapter;
import com.caldenex.askxywy.domain.home.adapter.NewsListAdapter;
import com.caldenex.askxywy.domain.home.delagate.HeadDelegate;
import com.caldenex.askxywy.domain.news.NewsDataRequest;
import com.caldenex.askxywy.domain.news.listener.NewsAdapterListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.AutoScrollPagerBean;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.HomeV1Entity;
import com.caldenex.askxywy.model.entity.PostBean;
import com.caldenex.askxywy.utils.CommonUtil;
import com.caldenex.askxywy.util.ListUtil;
import com.caldenex.askxywy.util.NetworkUtil;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.askxywy.widget.autoscrollviewpager.AutoScrollViewPager;
import com.caldenex.askxywy.zbar.CaptureActivity;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.RequestCallback;
import com.caldenex.oauth.account.AccountManager;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.loadmore.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * The fragment is its own click, load-more and pull-to-refresh listener, so every callback it
 * registers with itself lands in onClick, onLoadMore or onRefresh.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, OnLoadMoreListener,
        PullToRefreshView.OnRefreshListener {

    /**
     * The bound fields are package-visible rather than private because HomeFragment$$ViewBinder
     * assigns them directly.
     */
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    @Bind(R.id.capture_layout)
    LinearLayout captureLayout;

    /**
     * 下拉控件
     */
    private PullToRefreshView refreshView;
    private RecyclerView newsRecycler;

    /**
     * 加载失败View
     */
    private LinearLayout loadFailedView;

    /**
     * Both views are inflated once per view creation and reused by the wrapper adapter. The header
     * holds the banner, hot doctors, hot posts and department cells.
     */
    private View footerView, headerView;

    /**
     * Created in onViewCreated and released in onDestroyView. applyHomeData passes the whole
     * response to it to fill the header widgets.
     */
    private HeadDelegate headDelegate = null;

    /**
     * 新闻列表
     */
    private NewsListAdapter newsAdapter;
    private HeaderAndFooterWrapper newsWrapperAdapter;
    private NewsAdapterListener newsListener;

    /***********************
     * 头部的热点
     *********************************************/
    private RecyclerView hotDoctorRecycler;   //热门医生
    HotDoctorAdapter hotDoctorAdapter;

    // banner 头部的视图
    private AutoScrollViewPager bannerPager; // 轮播控制器
    private HomeAutoPagerAdapter bannerAdapter; // banner 数据
    private List<AutoScrollPagerBean> bannerList;
    private LinearLayout bannerPointGroup; // 圆点组
    /**
     * One indicator per banner, in banner order, so an index into this array is also a banner
     * index.
     */
    private ImageView[] bannerPoints; // 圆点数据

    /**
     * Passed to setInterval only when the banner adapter is first created in showBanners.
     */
    private int bannerIntervalMs = 3000;

    /**
     * Sent to getHomeData as the refresh flag. It starts true for the first load, refreshHomeData
     * sets it true, and onLoadMore sets it false.
     */
    boolean isRefreshing = true; // 是否为刷新数据
    /**
     * onLoadMore requests another page only while this is true; otherwise it calls noMoreData.
     */
    boolean hasMoreNews = true; // 是否还有后续的数据
    /**
     * Backing list for the news adapter. The id of its last element becomes lastNewsId for the
     * next request.
     */
    LinkedList<NewsListBean> newsList = new LinkedList<>(); // 新闻数据链表
    /**
     * Null while newsList is empty; otherwise the last item's id as a string.
     */
    private String lastNewsId; // 拉取更多的时候需要
    /**
     * Reused by every requestHomeData call. refreshHomeData does not use it and builds its own
     * callback each time.
     */
    private RequestCallback homeCallback; // 防止反复创建

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment's container attaches the returned
        // root itself.
        View viewRoot = inflater.inflate(R.layout.fragment_home, container, false);
        // Must run before onViewCreated, which uses the bound captureLayout and query fields.
        ButterKnife.bind(this, viewRoot);
        return viewRoot;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // pageName is inherited from BaseFragment and set here before any request is made.
        pageName = "p_dd_sy";
        refreshView = (PullToRefreshView) view.findViewById(R.id.pullToRefresh);

        newsRecycler = (RecyclerView) view.findViewById(R.id.rv_home); // 新闻列表控制

        captureLayout.setOnClickListener(this); // 搜索相关
        query.setOnClickListener(this);

        refreshView.setOnRefreshListener(this); // 上拉下拉刷新

        // Inflated with no parent. They appear on screen only once showNewsList wraps the news
        // adapter and adds them as header and footer.
        headerView = View.inflate(getContext(), R.layout.home_item_header, null);// 头部视图
        footerView = View.inflate(getContext(), R.layout.home_item_foot, null);// 尾部视图

        // 更新头部数据用的一个类
        headDelegate = new HeadDelegate(getContext(), headerView);

        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.home_auto_banner_pager); // 轮播
        bannerPointGroup = (LinearLayout) headerView.findViewById(R.id.home_auto_banner_point_group);

        // Held here and handed to NewsListAdapter when showNewsList first builds the adapter.
        newsListener = new NewsItemListener(this);

        hotDoctorRecycler = (RecyclerView) headerView.findViewById(R.id.home_hot_family_doctor_scroll); // 热门医生
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // The hot-doctor row scrolls horizontally inside the vertically scrolling header.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotDoctorRecycler.setLayoutManager(linearLayoutManager);
        hotDoctorAdapter = new HotDoctorAdapter(getContext());
        hotDoctorRecycler.setAdapter(hotDoctorAdapter);

        loadFailedView = (LinearLayout) view.findViewById(R.id.load_failed_view); // 加载失败

        // Must come after headerView and footerView are inflated, because it looks up their
        // children.
        bindHeaderClicks(view);

        // The first load runs with isRefreshing true and lastNewsId null.
        requestHomeData();
    }


    /**
     * Routes every header shortcut and the footer to onClick. The view argument is used only for
     * the reload button, which lives in the fragment layout rather than the header.
     */
    private void bindHeaderClicks(View view) {
        headerView.findViewById(R.id.home_find_doc).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_family_doctor_more_label).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_family_doctor_more_img).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_post_more_label).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_post_more_img).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_department_more_img).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_department_more_label).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_1).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_2).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_3).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_4).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_5).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_6).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_7).setOnClickListener(this);
        headerView.findViewById(R.id.home_hot_depart_8).setOnClickListener(this);

        view.findViewById(R.id.reload).setOnClickListener(new ReloadClickListener(this));// 点击重新加载

        footerView.findViewById(R.id.home_foot).setOnClickListener(this); // 查看更多
    }

    /**
     * 调用加载数据方法，并将结果回调
     */
    final void requestHomeData() {
        // Shows BaseFragment's loading state. The callback's result path is expected to hide it
        // via hideLoadFailed or showLoadFailed, both of which call hideLoading.
        showLoading();

        // Created lazily once and then shared by the first load and every load-more request.
        if (homeCallback == null) {
            homeCallback = new HomeLoadCallback(this);
        }

        // Sends the current lastNewsId and isRefreshing with fixed numeric arguments. The "home"
        // tag is what onDestroyView uses to cancel the request.
        ApiClient.getHomeData(
                lastNewsId,
                isRefreshing,
                272,
                0,
                0,
                1,
                1,
                1,
                0,
                1,
                homeCallback,
                "home"
        );
    }

    /**
     * Flattens the response's topline views into NewsListBean items, then returns at most 6 of
     * them, chosen by randomIndices. A null topline list or null views list yields an empty
     * result.
     */
    public List<NewsListBean> convertToNewsList(HomeV1Entity dataBean) {
        List<NewsListBean> newsItems = new ArrayList<>();

        HomeV1Entity.DataBean.ToplineListBean topline_list = dataBean.getData().getTopline_list();
        List<HomeV1Entity.DataBean.ToplineListBean.ViewsBean> list = null;
        if (topline_list != null) {
            list = topline_list.getViews();
        }

        Iterator<HomeV1Entity.DataBean.ToplineListBean.ViewsBean> iterator = null;
        if (list != null) {
            iterator = list.iterator();
        }

        // A null iterator means there was nothing to convert, so the loop is skipped.
        while (iterator != null && iterator.hasNext()) {
            HomeV1Entity.DataBean.ToplineListBean.ViewsBean bean = iterator.next();

            NewsListBean newsItem = new NewsListBean();

            // 没有图片或不超过 2 张图片时 model 为 1，多于 2 张时为 2
            List<String> image = bean.getT_json().getImage();
            // The layout model depends only on image count: 0, 1 or 2 images (or null) give model
            // 1, and 3 or more give model 2.
            if (image == null || image.size() == 0 || image.size() == 1 || image.size() == 2) {
                newsItem.setModel(1);
            } else {
                if (image != null && image.size() > 2) {
                    newsItem.setModel(2);
                }
            }

            newsItem.setTitle(bean.getT_json().getTitle());
            newsItem.setId(String.valueOf(bean.getId()));
            newsItem.setCreatetime(bean.getCreatetime());
            newsItem.setMeidaName(bean.getT_json().getName());
            // The same suffix is added to the share link below.
            newsItem.setUrl(bean.getT_json().getUrl() + "&fromurl=wys_app");

            // 设置新闻的图片
            if (image != null && image.size() > 0) {
                // 普通列表图片，至少有一张图
                List<String> photos = new ArrayList<>();
                // Copies the URLs into a new list rather than handing over the response's own
                // list.
                for (String url : image) {
                    photos.add(url);
                }
                newsItem.setPhoto(photos);

                // 分享图片
                List<String> thumb = new ArrayList<>();
                if (bean.getT_json().getShare() != null) {
                    if (bean.getT_json().getShare().getImg() != null)
                        thumb.add(bean.getT_json().getShare().getImg());
                }
                newsItem.setThumb(thumb);
            }

            // Share content and link are set whenever share data exists, regardless of whether
            // there are images.
            if (bean.getT_json().getShare() != null) {
                newsItem.setShareContent(bean.getT_json().getShare().getContent());
                newsItem.setShareLink(bean.getT_json().getShare().getLink() + "&fromurl=wys_app");
            }

            newsItems.add(newsItem);
        }

        // 从随机位置开始选取最多 6 条后返回结果
        List<Integer> randomList = randomIndices(newsItems.size());
        List<NewsListBean> tmpNewsItems = new ArrayList<>();
        for (Integer randomIndex : randomList) {
            tmpNewsItems.add(newsItems.get(randomIndex));
        }


        return tmpNewsItems;
    }

    /**
     * 从随机位置开始依次取最多 6 个下标，不足时从头补齐
     *
     * @param length 列表长度
     */
    private List<Integer> randomIndices(int length) {
        List<Integer> result = new ArrayList<>();

        if (length > 0) {
            // 保证条数
            int random = new Random().nextInt(length);
            int i = random;

            while (i < length && result.size() < 6) {
                result.add(i);
                i++;
            }

            // Wraps around only up to the start index, so no index is added twice.
            if (result.size() < 6) {
                int j = 0;
                while (j < random && result.size() < 6) {
                    result.add(j);
                    j++;
                }
            }
        }

        return result;
    }

    /**
     * 加载失败
     */
    final void showLoadFailed() {
        hideLoading();
        refreshView.setVisibility(View.GONE);
        TextView failedText = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
        ImageView imageView = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
        // Chooses between the generic failure image and text and the no-network ones, based on
        // current connectivity.
        if (NetworkUtil.isNetworkAvailable(getActivity())) {
            imageView.setBackgroundResource(R.drawable.load_failed_icon1);
            failedText.setText(R.string.load_failed);
        } else {
            imageView.setBackgroundResource(R.drawable.load_failed_nonet_icon);
            failedText.setText(R.string.no_network);
        }
        loadFailedView.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成功
     */
    final void hideLoadFailed() {
        hideLoading();
        refreshView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.GONE);
    }

    /**
     * Fills the two fixed hot-post slots from the first two parsed posts. With fewer than two
     * posts, the whole post section is hidden instead.
     */
    private void bindHotPosts(HomeV1Entity homeEntity) {
        List<PostBean> postList = parsePosts(homeEntity);

        if (postList.size() >= 2) {
            PostBean postBean = postList.get(0);
            // Null or empty subject, content or circle name leaves that view's previous text in
            // place.
            if (postBean.getSubject() != null && postBean.getSubject().length() > 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_title_1)).setText(postBean.getSubject());
            }

            if (postBean.getContent() != null && postBean.getContent().length() > 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_content_1)).setText(postBean.getContent());
            }

            if (postBean.getCircle_name() != null && postBean.getCircle_name().length() > 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_circle_1)).setText(postBean.getCircle_name());
                ((TextView) headerView.findViewById(R.id.hot_post_circle_1)).setOnClickListener(new OpenCircleListener(this, postBean));
            }

            // A negative comment count shows empty text instead of a number.
            if (postBean.getComments() >= 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_comment_1)).setText(String.valueOf(postBean.getComments()) + " 评论");
            } else {
                ((TextView) headerView.findViewById(R.id.hot_post_comment_1)).setText("");
            }

            ((LinearLayout) headerView.findViewById(R.id.hot_post_layout_1)).setOnClickListener(new OpenPostListener(this, postBean));

            PostBean postBean2 = postList.get(1);

            if (postBean2.getSubject() != null && postBean2.getSubject().length() > 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_title_2)).setText(postBean2.getSubject());
            }

            if (postBean2.getContent() != null && postBean2.getContent().length() > 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_content_2)).setText(postBean2.getContent());
            }

            if (postBean2.getCircle_name() != null && postBean2.getCircle_name().length() > 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_circle_2)).setText(postBean2.getCircle_name());
                ((TextView) headerView.findViewById(R.id.hot_post_circle_2)).setOnClickListener(new OpenCircleSecondListener(this, postBean2));
            }

            if (postBean2.getComments() >= 0) {
                ((TextView) headerView.findViewById(R.id.hot_post_comment_2)).setText(String.valueOf(postBean2.getComments()) + " 评论");
            } else {
                ((TextView) headerView.findViewById(R.id.hot_post_comment_2)).setText("");
            }

            ((LinearLayout) headerView.findViewById(R.id.hot_post_layout_2)).setOnClickListener(new OpenPostSecondListener(this, postBean2));
        } else {
            headerView.findViewById(R.id.post_layout).setVisibility(View.GONE);
            CommonUtil.onDataEmpty();
        }
    }

    /**
     * The position comes from the wrapped adapter, where the header occupies position 0, so item n
     * is at newsList index n-1. After removal, the list is re-rendered.
     */
    private void removeNewsAt(int position) {
        if (newsList != null && newsList.size() >= position) {
            newsList.remove(position - 1); // 因为上面有head，所以，下标需要-1
            showNewsList(newsList);
        }
    }

    /**
     * 请求删除数据，进行回调。
     */
    public void deleteNewsItem(String id, String useId, String msgType, int position) {
        if (!AccountManager.getInstance().isLogin()) {
            removeNewsAt(position);
            return;
        }

        // A null user id is sent as "0".
        if (useId == null) {
            useId = "0";
        }

        new NewsDataRequest(getActivity()).deleteNews(id, useId, msgType, new NewsActionCallback(this, position));
    }

    @Override
    public void onRefresh() {
        // 刷新数据
        refreshHomeData();
    }

    /**
     * 刷新的是最新的数据
     */
    public void refreshHomeData() {
        isRefreshing = true;
        // For example, if the last item's id is 42, this sends "42". An empty list sends null.
        lastNewsId = newsList.size() > 0 ? "" + newsList.getLast().getId() : null;

        final RequestCallback homeCallback = new HomeRefreshCallback(this);
        ApiClient.getHomeData(
                lastNewsId,
                isRefreshing,
                272,
                0,
                0,
                1,
                1,
                1,
                0,
                1,
                homeCallback,
                "home"
        );
    }

    /**
     * Asks for the next page only while hasMoreNews is true. Paging continues from the current
     * last item, with the refresh flag off.
     */
    @Override
    public void onLoadMore() {
        // 显示更多的数据
        if (hasMoreNews) {
            isRefreshing = false; // 关闭刷新状态
            lastNewsId = newsList.size() > 0 ? "" + newsList.getLast().getId() : null;
            requestHomeData();
        } else {
            noMoreData();
        }
    }

    /**
     * Logs one fixed statistics event whichever entry was clicked.
     */
    public void trackEntryClick(int position) {
        StatisticsUtil.onEvent(getContext(), "b_dd_sy_dj");
    }

    /**
     * Order matters: the bound views are nulled and the header delegate is released, then every
     * request tagged "home" from either load path is cancelled.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        headDelegate.destroy();
        RequestManager.cancelRequests("home");
    }

    /**
     * 停止加载
     */
    public void stopRefreshing() {
        refreshView.setRefreshing(false);
    }

    /**
     * 没有更多数据时调用，目前不做处理
     */
    public void noMoreData() {
    }

    /**
     * 正常的数据拉取结果
     */
    public void applyHomeData(HomeV1Entity homeEntity) {

        // 头部各种部件的数据处理
        headDelegate.setData(homeEntity);
        bannerList = parseBanners(homeEntity);
        showBanners(bannerList);

        // 再展示 banner 圆点。
        Handler handler = new Handler(getContext().getMainLooper());
        handler.post(new BannerIndicatorRunnable(this));
    }

    /**
     * 展示新闻列表
     *
     * @param newsList 数据链表
     */
    public void showNewsList(final List<NewsListBean> newsList) {

        if (newsAdapter == null || newsRecycler.getAdapter() == null) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            newsRecycler.setLayoutManager(linearLayoutManager);
            newsAdapter = new NewsListAdapter(getContext(), newsListener); // 首页
            newsAdapter.setData(newsList);
            // In the wrapper, the header is position 0, the news items follow, and the footer
            // comes last.
            newsWrapperAdapter = new HeaderAndFooterWrapper<>(newsAdapter);
            newsWrapperAdapter.addHeaderView(headerView);
            newsWrapperAdapter.addFootView(footerView);
            newsRecycler.setAdapter(newsWrapperAdapter);
        } else {
            newsAdapter.setData(newsList);
            // Notifies the wrapper rather than the inner adapter, so the header and footer offsets
            // are recalculated with the data.
            newsWrapperAdapter.notifyDataSetChanged(); // 数据有变化得时候通知刷新
        }
    }

    @Override
    public void onClick(View v) {

        // The switch handles the search-bar entries. The independent checks below handle header
        // and footer ids, and since the ids differ, at most one branch runs per click.
        switch (v.getId()) {
            case R.id.capture_layout:
                // 扫一扫
                CaptureActivity.launch(getActivity());
                break;
            case R.id.query: // search
                SearchActivity.launch(getActivity(), SearchActivity.EnterType.MainType);
                break;
        }

        if (v.getId() == R.id.home_find_doc) {
            StatisticsUtil.onEvent(getActivity(), "b_home_finddoc");
            PhoneDocListActivity.launch(getActivity(), PhoneDocListActivity.SelectType.normal);
        }
        // 限时惠点击 更多
        if (v.getId() == R.id.home_hot_family_doctor_more_label || v.getId() == R.id.home_hot_family_doctor_more_img) {
            StatisticsUtil.onEvent(getActivity(), "b_home_sale_more");
            TimedPromotionsActivity.launch(getActivity());
        }
        // 热门帖子 更多
        if (v.getId() == R.id.home_hot_post_more_label || v.getId() == R.id.home_hot_post_more_img) {
            StatisticsUtil.onEvent(getActivity(), "b_home_rmtz_intocircle");
            WebActivity.startActivity(getActivity(), "http://wap.healthapp.example/circle/square");
        }
        // 按科室找医生
        if (v.getId() == R.id.home_hot_department_more_img || v.getId() == R.id.home_hot_department_more_label) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_all");
            PopularDepartmentActivity.launch(getActivity());
        }

        // Each department cell logs its own event, then opens the department screen with that
        // cell's fixed department name.
        if (v.getId() == R.id.home_hot_depart_1) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_wk");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "外科");
        }
        if (v.getId() == R.id.home_hot_depart_2) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_pfxb");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "皮肤性病科");
        }
        if (v.getId() == R.id.home_hot_depart_3) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_fk");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "妇科");
        }
        if (v.getId() == R.id.home_hot_depart_4) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_jsxl");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "精神科");
        }
        if (v.getId() == R.id.home_hot_depart_5) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_nk");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "内科");
        }
        if (v.getId() == R.id.home_hot_depart_6) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_erk");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "儿科");
        }
        if (v.getId() == R.id.home_hot_depart_7) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_ypbjk");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "药品保健品");
        }
        if (v.getId() == R.id.home_hot_depart_8) {
            StatisticsUtil.onEvent(getActivity(), "b_home_department_wgk");
            PopularDepartmentActivity.launchWithDepartment(getActivity(), "五官科");
        }

        if (v.getId() == R.id.home_foot) {
            StatisticsUtil.onEvent(getActivity(), "b_home_toutiao_viewmore");
            MainActivity.startActivity(getActivity(), 5);
        }
    }

    /**
     * 展示轮播图
     */
    private void showBanners(List<AutoScrollPagerBean> bannerList) {
        if (this.bannerList != null && this.bannerList.size() > 0) {
            if (bannerAdapter == null || bannerPager.getAdapter() == null) {
                // The adapter is created, and auto-scroll started, only once per pager. Later data
                // only replaces the adapter's list.
                bannerAdapter = new HomeAutoPagerAdapter(getActivity(), 1, "HomeFragment");
                bannerAdapter.setData(bannerList);
                bannerPager.setInterval(bannerIntervalMs);
                bannerPager.setAdapter(bannerAdapter);
                bannerPager.startAutoScroll();
            } else {
                bannerAdapter.setData(bannerList);
            }
            // Jumps to a large position that is a multiple of the banner count, so position % size
            // is 0. For example, 3 banners give 1000 - 1 = 999, and 999 % 3 = 0.
            bannerPager.setCurrentItem(10 * 100 - 10 * 100 % this.bannerList.size());
            // A new listener replaces the old one on every call.
            bannerPager.setOnPageChangeListener(new AutoBannerOnPageChangeListener());
        }
    }

    /**
     * 获取到了数据后，初始化圆点
     */
    final void showBannerPoints() {
        if (bannerList != null && bannerList.size() >= 2) {
            bannerPointGroup.removeAllViews();

            bannerPoints = new ImageView[bannerList.size()];
            for (int i = 0; i < bannerList.size(); i++) {
                // 创建一个
                ImageView imageView = new ImageView(getActivity());

                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                imageView.setPadding(5, 5, 5, 5);

                bannerPoints[i] = imageView; // 创建的 imageView 另存一份
                // Point 0 starts with the selected drawable, matching the pager's start at
                // position % size == 0.
                if (i == 0) { // 第一个和其他的不一样
                    bannerPoints[i].setImageResource(R.drawable.home_banner2);
                } else {
                    bannerPoints[i].setImageResource(R.drawable.home_banner1);
                }
                bannerPointGroup.addView(bannerPoints[i]); // 这个图片，添加到 banner 点指示区域
            }
        }
    }

    /**
     * 头部 banner 型的轮播
     */
    public class AutoBannerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (bannerPoints == null || bannerPoints.length == 1 || bannerList == null || bannerList.size() < 2) {
                return;
            }

            for (int i = 0; i < bannerPoints.length; i++) {
                int currentPosition = position % ListUtil.getSize(bannerList);

                if (currentPosition < bannerList.size()) {
                    bannerPoints[currentPosition].setImageResource(R.drawable.home_banner2);
                    if (currentPosition != i) {
                        bannerPoints[i].setImageResource(R.drawable.home_banner1);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * banner 轮播图的数据。
     */
    private List<AutoScrollPagerBean> parseBanners(HomeV1Entity entity) {
        List<AutoScrollPagerBean> banners = new ArrayList<>();

        List<HomeV1Entity.DataBean.LunboResponseBean> lunbo_response = entity.getData().getLunbo_response();
        if (lunbo_response != null && lunbo_response.size() > 0) {
            for (HomeV1Entity.DataBean.LunboResponseBean bean : lunbo_response) {
                AutoScrollPagerBean autoScrollPagerBean = new AutoScrollPagerBean();
                if (CommonUtil.isNotEmpty(bean.getImageUrl())) {
                    autoScrollPagerBean.setImg(bean.getImageUrl());
                }
                if (CommonUtil.isNotEmpty(bean.getName())) {
                    autoScrollPagerBean.setName(bean.getName());
                }
                if (CommonUtil.isNotEmpty(bean.getDeitailUrl())) {
                    autoScrollPagerBean.setWeburl(bean.getDeitailUrl());
                }

                banners.add(autoScrollPagerBean);
            }
        }


        return banners;
    }

    /***
     *
     * 热门家庭医生
     *
     */
    private List<DoctorBean> parseDoctors(HomeV1Entity entity) {
        List<DoctorBean> doctors = new ArrayList<>();


        List<HomeV1Entity.DataBean.SaleJtysListBean.ListBean> list = entity.getData().getSale_jtys_list().getList();
        DoctorBean bean;
        for (HomeV1Entity.DataBean.SaleJtysListBean.ListBean item : list) {
            bean = new DoctorBean();
            bean.setName(item.getRealname());
            bean.setPhoto(item.getPhoto());
            bean.setDepartment(item.getDepart());
            bean.setJob(item.getJob());
            bean.setHot_doctor_price(item.getWeekprice()); // 原价
            bean.setHot_doctor_discount_price(String.valueOf(item.getZheweekprice())); // 现价
            bean.setDoctor_id(item.getUid());
            doctors.add(bean);
        }

        return doctors;
    }

    /**
     * 热帖数据
     */
    private List<PostBean> parsePosts(HomeV1Entity entity) {
        List<PostBean> posts = new ArrayList<>();
        List<HomeV1Entity.DataBean.QuanziListBean> quanzi_list = entity.getData().getQuanzi_list();
        if (quanzi_list != null) {
            PostBean bean;
            for (HomeV1Entity.DataBean.QuanziListBean item : quanzi_list) {
                bean = new PostBean();
                bean.setCid(item.getCid());
                bean.setCircle_name(item.getCircle_name());
                bean.setCircle_url(item.getCircle_url());
                bean.setComments(item.getComments());
                bean.setContent(item.getContent());
                bean.setSubject(item.getSubject());
                bean.setUrl(item.getUrl());
                posts.add(bean);
            }
        }

        return posts;
    }
}
