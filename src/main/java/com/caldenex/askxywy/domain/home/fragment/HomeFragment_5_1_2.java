/*
 * Runs the home screen. It shows a pull-to-refresh news list whose header holds a banner carousel
 * with page dots, a horizontal hot doctor row, department shortcuts and two hot posts, and whose
 * footer opens MainActivity. onViewCreated wires the views and listeners, then calls loadHomeData.
 * Its shared callback fills the header through bindHomeData and bindHotPosts, and the list through
 * buildNewsList and showNews. Pull-to-refresh goes through loadMoreNews, which replaces the list,
 * while onLoadMoreRequested reuses loadHomeData to append. The isRefreshing, hasMore and
 * lastNewsId fields carry that mode from request to response, and both request paths use the
 * "home" tag that onDestroyView cancels.
 */
package com.caldenex.askxywy.domain.home.fragment;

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
import com.caldenex.askxywy.activities.PhoneDocListActivity;
import com.caldenex.askxywy.activities.TimedPromotionsActivity;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.ItemCallback;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.home.adapter.HomeAutoPagerAdapter;
import com.caldenex.askxywy.domain.home.adapter.HomeNewsAdapter;
import com.caldenex.askxywy.domain.home.adapter.HotDoctorAdapter;
import com.caldenex.askxywy.domain.home.delagate.HeadDelegate;
import com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity;
import com.caldenex.askxywy.domain.news.NewsRepository;
import com.caldenex.askxywy.domain.news.adapter.NewsItemListener;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.entity.AutoScrollPagerBean;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.HomeV1Entity;
import com.caldenex.askxywy.model.entity.PostBean;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ListUtil;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.askxywy.widget.autoscrollviewpager.AutoScrollViewPager;
import com.caldenex.askxywy.zbar.CaptureActivity;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

/**
 * @Description:主页面fragment 5.1.2
 */

public class HomeFragment_5_1_2 extends BaseFragment implements View.OnClickListener,
        OnLoadMoreListener, PullToRefreshView.RefreshListener {

    /**************************************************View组件***************************************************/
    @Bind(R.id.capture_layout)
    LinearLayout captureLayout;
    @Bind(R.id.icon)
    ImageView icon;
    @Bind(R.id.query)
    EditText query;
    @Bind(R.id.search_clear)
    ImageButton searchClear;
    //头部和底部
    private View headView;
    /**
     * Footer row that showNews places after the news items; tapping its home_foot view opens
     * MainActivity.
     */
    private View footView;
    //下拉刷新
    private PullToRefreshView refreshView;
    /**
     * Shown instead of refreshView by showLoadFailed; showContent hides it again.
     */
    private LinearLayout loadFailedView;
    //资讯列表相关
    private NewsItemListener newsItemListener;
    private RecyclerView newsRecycler;
    private HomeNewsAdapter newsAdapter;
    /**
     * Wraps newsAdapter so that headView is the first row and footView the last. Later updates are
     * notified on this wrapper, so header and footer positions are counted.
     */
    private HeaderAndFooterWrapper headerFooterWrapper;
    //----------------------headView的组件----------------------
    private HeadDelegate headDelegate;
    private AutoScrollViewPager bannerPager;
    private LinearLayout bannerPointGroup; //banner小点
    //热门家庭医生
    private RecyclerView hotDoctorRecycler;
    /**************************************************参数***************************************************/
    //Banner相关
    private HomeAutoPagerAdapter bannerAdapter;
    /**
     * Banners from the latest response. It also sets the dot count and the modulus that maps a
     * pager position to a dot.
     */
    private List<AutoScrollPagerBean> bannerList;
    /**
     * Auto-scroll interval handed to bannerPager.setInterval. It is applied only when the banner
     * adapter is first created, so changing it afterwards does not affect a pager that is already
     * running.
     */
    private int bannerInterval = 3000;                // 滚动播放间隔
    /**
     * One dot per banner, rebuilt by buildBannerPoints. Dot 0 starts selected, and onPageSelected
     * moves the selected image.
     */
    private ImageView[] bannerPoints;                 //广告小点
    //热门家庭
    private HotDoctorAdapter hotDoctorAdapter;
    //资讯列表相关
    private String lastNewsId;
    /**
     * True makes the next response replace newsList (first load or refresh); false makes it append
     * (load more). Starting true means a failed first load shows the failed view instead of a
     * toast.
     */
    private boolean isRefreshing = true;
    /**
     * Cleared by loadHomeData's callback when a response holds no news, and set again by a
     * non-empty refresh in loadMoreNews. While it is false, onLoadMoreRequested calls onNoMoreData
     * instead of requesting.
     */
    private boolean hasMore = true;
    /**
     * The list that showNews hands to newsAdapter, passing the same object on every call.
     * LinkedList provides getLast, which supplies the paging id for the next request.
     */
    private LinkedList<NewsListBean> newsList = new LinkedList<>();
    /**************************************************网络回调相关***************************************************/
    private ResponseCallback homeCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    //顶部icon点击事件监听+RecyclerView设置
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        statistical = "p_dd_sy";
        //绑定View、添加监听器、head底部
        refreshView = (PullToRefreshView) view.findViewById(R.id.pullToRefresh);
        newsRecycler = (RecyclerView) view.findViewById(R.id.rv_home);
        captureLayout.setOnClickListener(this);
        query.setOnClickListener(this);
        refreshView.setOnRefreshListener(this);
        // Header and footer are inflated without a parent because showNews gives them to
        // HeaderAndFooterWrapper, which adds them as list rows.
        headView = View.inflate(getContext(), R.layout.home_item_header, null);
        footView = View.inflate(getContext(), R.layout.home_item_foot, null);

        //Banner
        headDelegate = new HeadDelegate(getContext(), headView);
        bannerPager = (AutoScrollViewPager) headView.findViewById(R.id.home_auto_banner_pager);
        //轮播图小点
        bannerPointGroup = (LinearLayout) headView.findViewById(R.id.home_auto_banner_point_group);
        //资讯列表条目监听
        newsItemListener = new NewsItemListener() {
            @Override
            public void onItemClick() {

            }

            // An adapter-side refresh request runs the same full reload as pull-to-refresh,
            // replacing the list.
            @Override
            public void onRefresh() {
                loadMoreNews();
            }

            // Dismissing an item forwards the adapter's row position to deleteNews, which later
            // removes that row from newsList.
            @Override
            public void onNotInterest(String item_id, String userId, String source_type, int position) {
                deleteNews(item_id, userId, source_type, position);
            }
        };
        //热门医生
        hotDoctorRecycler = (RecyclerView) headView.findViewById(R.id.home_hot_family_doctor_scroll);
        // The hot doctor row inside the header scrolls horizontally, separate from the vertical
        // news list.
        LinearLayoutManager familyDoctorLayoutManager = new LinearLayoutManager(getActivity());
        familyDoctorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        hotDoctorRecycler.setLayoutManager(familyDoctorLayoutManager);
        hotDoctorAdapter = new HotDoctorAdapter(getContext());
        hotDoctorRecycler.setAdapter(hotDoctorAdapter);
        //设置加载失败
        loadFailedView = (LinearLayout) view.findViewById(R.id.load_failed_view);
        //设置各Head中TextView监听器
        bindHeaderClicks(view);
        //加载数据
        loadHomeData();
    }


    /**
     * Routes header and footer taps to onClick. The reload button in the failed view calls
     * loadHomeData directly instead.
     */
    private void bindHeaderClicks(View view) {
        //头部：找医生
        headView.findViewById(R.id.home_find_doc).setOnClickListener(this);
        //家庭医生
        headView.findViewById(R.id.home_hot_family_doctor_more_label).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_family_doctor_more_img).setOnClickListener(this);
        //热门帖子
        headView.findViewById(R.id.home_hot_post_more_label).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_post_more_img).setOnClickListener(this);
        //热门科室
        headView.findViewById(R.id.home_hot_department_more_img).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_department_more_label).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_1).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_2).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_3).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_4).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_5).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_6).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_7).setOnClickListener(this);
        headView.findViewById(R.id.home_hot_depart_8).setOnClickListener(this);
        //加载失败点击
        view.findViewById(R.id.reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with isRefreshing, lastNewsId and hasMore left as they are, so a failed
                // refresh is retried as a refresh.
                loadHomeData();
            }
        });
        //底部
        footView.findViewById(R.id.home_foot).setOnClickListener(this);
    }

    /**
     * Shows the loading dialog, then requests home data. The callback is created only once and
     * reused, so it reads isRefreshing and newsList when the response arrives, not when the call
     * is made.
     */
    private void loadHomeData() {
        showLoadingDialog();
        if (homeCallback == null) {
            homeCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    // A null body, or a body that fails checkResponse (called with false), takes
                    // the error branch below.
                    if (baseData != null && RequestHelper.checkResponse(getActivity(), baseData, false)) {
                        HomeV1Entity data = (HomeV1Entity) baseData.getData();
                        //加载热门医生
                        List<DoctorBean> doctorList = parseDoctors(data);
                        hotDoctorAdapter.setData(doctorList);
                        //加载资讯列表
                        List<NewsListBean> datas = buildNewsList(data);
                        // With no news, the header still updates and the current list is shown
                        // again unchanged. hasMore goes false, which stops further load-more
                        // requests.
                        if (datas == null || datas.isEmpty()) {
                            stopRefreshing();
                            bindHomeData(data);
                            showNews(newsList);
                            bindHotPosts(data);
                            hasMore = false;
                        } else {
                            stopRefreshing();
                            bindHomeData(data);
                            //如果是刷新模式需要clear下
                            if (isRefreshing) {
                                newsList.clear();
                            }
                            // Calls buildNewsList again, which draws a new random window. It
                            // cannot be empty here, because the window size depends only on the
                            // item count, and that count already produced a non-empty sample.
                            newsList.addAll(buildNewsList(data));
                            showNews(newsList);
                            bindHotPosts(data);
                        }
                        showContent();
                    } else {
                        // A failed first load or refresh swaps in the failed view. A failed
                        // load-more keeps the visible list and only shows a toast.
                        if (isRefreshing) {
                            showLoadFailed();
                        } else {
                            showContent();
                            ToastHelper.showShort(XywyApp.getAppContext(), "没有获取到更多数据");
                        }
                        stopRefreshing();
                    }
                }
            };
        }
        // The request is tagged "home" so that onDestroyView() can cancel it.
        XywyApi.getHomeV1(lastNewsId, isRefreshing, 272, 0, 0, 0, 1, 1, 0, 1, homeCallback, "home");
    }

    /**
     * 从主页数据中随机抽取最多6条新闻
     *
     * @param homeEntity 主页数据
     * @return 资讯列表
     */
    public List<NewsListBean> buildNewsList(HomeV1Entity homeEntity) {
        // Converts every topline view into a NewsListBean, then keeps only the indices chosen by
        // randomSample. The result holds at most six items, in a wrapped order: with 10 items and
        // start 7 it is items 7, 8, 9, 0, 1, 2.
        List<NewsListBean> newsList = new ArrayList<>();
        Iterator<HomeV1Entity.DataBean.ToplineListBean.ViewsBean> iterator = null;
        // A missing topline_list or views leaves the iterator null, so the loop is skipped and the
        // method returns an empty list.
        if (homeEntity.getData().getTopline_list() != null && homeEntity.getData().getTopline_list().getViews() != null) {
            iterator = homeEntity.getData().getTopline_list().getViews().iterator();
        }
        while (iterator != null && iterator.hasNext()) {
            HomeV1Entity.DataBean.ToplineListBean.ViewsBean info = iterator.next();
            NewsListBean news = new NewsListBean();
            List<String> imgs = info.getT_json().getImage();
            //资讯模式
            if (imgs == null || imgs.size() == 0 || imgs.size() == 1 || imgs.size() == 2) {
                news.setModel(1);
            } else if (imgs.size() > 2) {
                news.setModel(2);
            }
            news.setTitle(info.getT_json().getTitle());
            news.setId(String.valueOf(info.getId()));
            news.setCreatetime(info.getCreatetime());
            news.setMeidaName(info.getT_json().getName());
            news.setUrl(info.getT_json().getUrl() + "&fromurl=wys_app");
            List<String> photo;
            List<String> thumb;
            // photo receives a copy of every image URL. thumb holds only the share image, so it is
            // an empty list when there is no share image. With no images, neither field is set.
            if (imgs != null && imgs.size() > 0) {
                photo = new ArrayList<>();
                for (String img : imgs) {
                    photo.add(img);
                }
                news.setPhoto(photo);
                thumb = new ArrayList<>();
                //默认图片显示
                if (info.getT_json().getShare() != null && info.getT_json().getShare().getImg() != null) {
                    thumb.add(info.getT_json().getShare().getImg());
                }
                news.setThumb(thumb);
            }
            // Share content and link are set only when a share object exists; the link gets the
            // same suffix as the url.
            if (info.getT_json().getShare() != null) {
                news.setShareContent(info.getT_json().getShare().getContent());
                news.setShareLink(info.getT_json().getShare().getLink() + "&fromurl=wys_app");
            }
            newsList.add(news);
        }
        // Example: 4 items with random start 2 yield indices 2, 3, 0, 1, so all four are kept,
        // starting from item 2.
        List<Integer> randomIndexList = randomSample(newsList.size());
        List<NewsListBean> sampledList = new ArrayList<>();
        for (Integer index : randomIndexList) {
            sampledList.add(newsList.get(index));
        }
        return sampledList;
    }

    /**
     * 从指定范围内随机取最多6个整数。
     *
     * @param upperBound 数值上限。
     * @return 随机抽取出的整数列表。
     */
    private List<Integer> randomSample(int upperBound) {
        // Picks a random start, takes consecutive indices up to upperBound, then wraps to 0. It
        // stops at six indices or when every index is used. Example: upperBound 10 with rand 7
        // gives 7, 8, 9, 0, 1, 2. An upperBound of zero or less returns an empty list without
        // calling nextInt, which requires a positive bound.
        List<Integer> result = new ArrayList<>();
        if (upperBound > 0) {
            int rand = new Random().nextInt(upperBound);
            int i = rand;
            while (i < upperBound && result.size() < 6) {
                result.add(i);
                ++i;
            }
            if (result.size() < 6) {
                i = 0;
                while (i < rand && result.size() < 6) {
                    result.add(i);
                    ++i;
                }
            }
        }
        return result;
    }

    /**
     * Hides the whole list, then picks the icon and text according to whether a network connection
     * is present.
     */
    private void showLoadFailed() {
        dismissLoadingDialog();
        refreshView.setVisibility(View.GONE);
        TextView textView = (TextView) loadFailedView.findViewById(R.id.load_failed_text);
        ImageView imageView = (ImageView) loadFailedView.findViewById(R.id.load_failed_imageview);
        if (WebCookieUtil.isNetworkConnected(getActivity())) {
            imageView.setBackgroundResource(R.drawable.load_failed_icon1);
            textView.setText(R.string.load_failed);
        } else {
            imageView.setBackgroundResource(R.drawable.load_failed_nonet_icon);
            textView.setText(R.string.no_network);
        }
        loadFailedView.setVisibility(View.VISIBLE);
    }

    /**
     * Counterpart of showLoadFailed; both dismiss the loading dialog before swapping visibility.
     */
    private void showContent() {
        dismissLoadingDialog();
        refreshView.setVisibility(View.VISIBLE);
        loadFailedView.setVisibility(View.GONE);
    }

    /**
     * Fills the two hot post slots in the header only when at least two posts exist; otherwise it
     * hides the post section. Nothing here makes post_layout visible again, so once hidden it
     * stays hidden even if a later response has two posts.
     */
    private void bindHotPosts(HomeV1Entity homeEntity) {
        List<PostBean> postList = parsePosts(homeEntity);
        //HOT POST标签点击事件设置
        if (postList.size() >= 2) {
            final PostBean post = postList.get(0);
            // Title, content and circle name are overwritten only when non-empty. An empty value
            // leaves the text from an earlier bind in place.
            if (post.getSubject() != null && post.getSubject().length() > 0) {
                ((TextView) headView.findViewById(R.id.hot_post_title_1)).setText(post.getSubject());
            }
            if (post.getContent() != null && post.getContent().length() > 0) {
                ((TextView) headView.findViewById(R.id.hot_post_content_1)).setText(post.getContent());
            }
            if (post.getCircle_name() != null && post.getCircle_name().length() > 0) {
                ((TextView) headView.findViewById(R.id.hot_post_circle_1)).setText(post.getCircle_name());
                ((TextView) headView.findViewById(R.id.hot_post_circle_1)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each listener captures its own final post, so a slot opens the URL of
                        // the post from the bind that last set it.
                        if (post.getCircle_url() != null && post.getCircle_url().length() > 0) {
                            WebActivity.startActivity(getActivity(), post.getCircle_url());
                        }
                    }
                });
            }
            // A count of zero shows "0 评论"; a negative count clears the text.
            if (post.getComments() >= 0) {
                ((TextView) headView.findViewById(R.id.hot_post_comment_1)).setText(String.valueOf(post.getComments()) + " 评论");
            } else {
                ((TextView) headView.findViewById(R.id.hot_post_comment_1)).setText("");
            }
            ((LinearLayout) headView.findViewById(R.id.hot_post_layout_1)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (post.getUrl() != null && post.getUrl().length() > 0) {
                        WebActivity.startActivity(getActivity(), post.getUrl());
                    }
                }
            });
            // The second slot repeats the first slot's rules with the _2 views.
            final PostBean secondPost = postList.get(1);
            if (secondPost.getSubject() != null && secondPost.getSubject().length() > 0) {
                ((TextView) headView.findViewById(R.id.hot_post_title_2)).setText(secondPost.getSubject());
            }
            if (secondPost.getContent() != null && secondPost.getContent().length() > 0) {
                ((TextView) headView.findViewById(R.id.hot_post_content_2)).setText(secondPost.getContent());
            }
            if (secondPost.getCircle_name() != null && secondPost.getCircle_name().length() > 0) {
                ((TextView) headView.findViewById(R.id.hot_post_circle_2)).setText(secondPost.getCircle_name());
                ((TextView) headView.findViewById(R.id.hot_post_circle_2)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (secondPost.getCircle_url() != null && secondPost.getCircle_url().length() > 0) {
                            WebActivity.startActivity(getActivity(), secondPost.getCircle_url());
                        }
                    }
                });
            }
            if (secondPost.getComments() >= 0) {
                ((TextView) headView.findViewById(R.id.hot_post_comment_2)).setText(String.valueOf(secondPost.getComments()) + " 评论");
            } else {
                ((TextView) headView.findViewById(R.id.hot_post_comment_2)).setText("");
            }
            ((LinearLayout) headView.findViewById(R.id.hot_post_layout_2)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (secondPost.getUrl() != null && secondPost.getUrl().length() > 0) {
                        WebActivity.startActivity(getActivity(), secondPost.getUrl());
                    }
                }
            });
        } else {
            // Fewer than two posts, including none, hides the whole post section.
            headView.findViewById(R.id.post_layout).setVisibility(View.GONE);
            CommonUtils.checkDebugFlag();
        }
    }

    /**
     * 从列表中移除给定位置上的新闻条目，并刷新界面。
     *
     * @param position 位置。
     */
    private void removeNewsAt(int position) {
        // Removes entry position - 1 (position counts the header row) and re-renders. Nothing
        // happens unless newsList holds at least position entries.
        if (newsList != null && newsList.size() >= position) {
            newsList.remove(position - 1);
            showNews(newsList);
        }
    }

    /**
     * 删除一条新闻。
     *
     * @param newsId
     * @param userId
     * @param sourceType
     */
    public void deleteNews(String newsId, String userId, String sourceType, final int position) {
        // Guests only drop the item locally. Signed-in users ask NewsRepository first, and the
        // item is dropped when the callback reports success or calls onHide. A null userId is sent
        // as "0".
        if (!UserManager.getInstance().isLoggedIn()) {
            removeNewsAt(position);
        } else {
            final String userId_f;
            if (userId == null) {
                userId_f = "0";
            } else {
                userId_f = userId;
            }
            NewsRepository repo = new NewsRepository(getActivity());
            repo.deleteNews(newsId, userId_f, sourceType, new ItemCallback<String>() {
                @Override
                public void onSuccess(String response) {
                    removeNewsAt(position);
                }

                @Override
                public void onShow() {
                }

                @Override
                public void onHide() {
                    removeNewsAt(position);
                }
            });
        }
    }

    /**
     * Pull-to-refresh entry point; it shares loadMoreNews with the adapter's refresh request.
     */
    @Override
    public void onRefresh() {
        loadMoreNews();
    }

    /**
     * 刷新资讯列表。
     */
    public void loadMoreNews() {
        // Despite the name, this forces replace mode. lastNewsId is still taken from the current
        // last item and sent with the request.
        isRefreshing = true;
        lastNewsId = (newsList.size() > 0) ? ("" + newsList.getLast().getId()) : null;
        // A new callback is built on every call, unlike loadHomeData's shared one. On an empty or
        // failed response the existing list stays and only a toast is shown; the failed view is
        // never used here.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData baseData) {
                if (baseData != null && RequestHelper.checkResponse(getActivity(), baseData, false)) {
                    HomeV1Entity data = (HomeV1Entity) baseData.getData();
                    //加载热门医生
                    List<DoctorBean> doctorList = parseDoctors(data);
                    hotDoctorAdapter.setData(doctorList);
                    //加载资讯列表
                    List<NewsListBean> datas = buildNewsList(data);
                    if (datas == null || datas.isEmpty()) {
                        stopRefreshing();
                        ToastHelper.showShort(XywyApp.getAppContext(), "没有获取到更多数据");
                    } else {
                        stopRefreshing();
                        bindHomeData(data);
                        //如果是刷新模式需要clear下
                        if (isRefreshing) {
                            newsList.clear();
                        }
                        newsList.addAll(buildNewsList(data));
                        showNews(newsList);
                        // A non-empty refresh turns load more back on after loadHomeData turned it
                        // off.
                        hasMore = true;
                    }
                    // Hot posts are rebound for every successful response, even one without news,
                    // but the header data only updates when news arrived.
                    bindHotPosts(data);
                } else {
                    stopRefreshing();
                    ToastHelper.showShort(XywyApp.getAppContext(), "没有获取到更多数据");
                }
            }
        };
        // Same tag as loadHomeData, so onDestroyView() cancels both.
        XywyApi.getHomeV1(lastNewsId, isRefreshing, 272, 0, 0, 0, 1, 1, 0, 1, callback, "home");
    }

    /**
     * Switches to append mode and records the last item's id as the paging cursor (null for an
     * empty list), then reuses loadHomeData, whose callback appends.
     */
    @Override
    public void onLoadMoreRequested() {
        if (hasMore) {
            isRefreshing = false;
            lastNewsId = (newsList.size() > 0) ? ("" + newsList.getLast().getId()) : null;
            loadHomeData();
        } else {
            onNoMoreData();
        }
    }

    /**
     * 停止刷新控件的刷新效果。
     */
    public void stopRefreshing() {
        refreshView.setRefreshing(false);
    }

    /**
     * Reached when load more is requested after hasMore went false; it does nothing.
     */
    public void onNoMoreData() {
    }

    /**
     * Updates the header delegate and the banner, assigning the bannerList field first because
     * bindBanner tests the field. buildBannerPoints is posted to the main looper, so the dots are
     * rebuilt after the current message finishes. By that time the fragment may be detached, which
     * buildBannerPoints checks.
     */
    public void bindHomeData(HomeV1Entity homeEntity) {
        headDelegate.updateData(homeEntity);
        bannerList = parseBanners(homeEntity);
        bindBanner(bannerList);
        new Handler(getContext().getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                buildBannerPoints();
            }
        });
    }

    /**
     * 显示新闻列表。
     *
     * @param data 新闻列表。
     */
    public void showNews(List<NewsListBean> data) {
        // The first call, or any call after the RecyclerView lost its adapter, builds the layout
        // manager, adapter and header/footer wrapper. Later calls only hand over the data and
        // notify the wrapper.
        if (newsAdapter == null || newsRecycler.getAdapter() == null) {
            LinearLayoutManager newsLayoutManager = new LinearLayoutManager(getContext());
            newsRecycler.setLayoutManager(newsLayoutManager);
            newsAdapter = new HomeNewsAdapter(getContext(), newsItemListener);
            newsAdapter.setData(data);
            headerFooterWrapper = new HeaderAndFooterWrapper<>(newsAdapter);
            headerFooterWrapper.addHeaderView(headView);
            headerFooterWrapper.addFootView(footView);
            newsRecycler.setAdapter(headerFooterWrapper);
        } else {
            newsAdapter.setData(data);
            headerFooterWrapper.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife.unbind nulls the bound fields through the ViewBinder. The header delegate
        // releases its views, and outstanding requests tagged "home", the tag both loaders use,
        // are cancelled.
        ButterKnife.unbind(this);
        headDelegate.unbindViews();
        RequestManager.cancelByTag("home");
    }

    /****************************************事件监听回调***********************************************************/
    @Override
    public void onClick(View v) {
        // capture_layout and query are handled by the switch. The if checks below also run for
        // every id, but they match neither of these two.
        switch (v.getId()) {
            case R.id.capture_layout:
                CaptureActivity.start(getActivity());
                break;
            case R.id.query:
                SearchActivity.start(getActivity(), SearchActivity.EnterType.MainType);
                break;
        }
        if (v.getId() == R.id.home_find_doc) {
            PhoneDocListActivity.startWithType(getActivity(), PhoneDocListActivity.SelectType.normal);
        }
        if (v.getId() == R.id.home_hot_family_doctor_more_label
                || v.getId() == R.id.home_hot_family_doctor_more_img) {
            TimedPromotionsActivity.start(getActivity());
        }
        if (v.getId() == R.id.home_hot_post_more_label
                || v.getId() == R.id.home_hot_post_more_img) {
            WebActivity.startActivity(getActivity(), "http://m.site.example/circle/square");
        }
        if (v.getId() == R.id.home_hot_department_more_img
                || v.getId() == R.id.home_hot_department_more_label) {
            PopularDepartmentActivity.start(getActivity());
        }
        // Each department shortcut opens PopularDepartmentActivity with a fixed department name.
        // Shortcut 7 also sends an analytics event before opening it.
        if (v.getId() == R.id.home_hot_depart_1) {
            PopularDepartmentActivity.start(getActivity(), "外科");
        }
        if (v.getId() == R.id.home_hot_depart_2) {
            PopularDepartmentActivity.start(getActivity(), "皮肤性病科");
        }
        if (v.getId() == R.id.home_hot_depart_3) {
            PopularDepartmentActivity.start(getActivity(), "妇科");
        }
        if (v.getId() == R.id.home_hot_depart_4) {
            PopularDepartmentActivity.start(getActivity(), "精神科");
        }
        if (v.getId() == R.id.home_hot_depart_5) {
            PopularDepartmentActivity.start(getActivity(), "内科");
        }
        if (v.getId() == R.id.home_hot_depart_6) {
            PopularDepartmentActivity.start(getActivity(), "儿科");
        }
        if (v.getId() == R.id.home_hot_depart_7) {
            AnalyticsTracker.trackEvent(getActivity(), "b_home_department_ypbjk");
            PopularDepartmentActivity.start(getActivity(), "药品保健品");
        }
        if (v.getId() == R.id.home_hot_depart_8) {
            PopularDepartmentActivity.start(getActivity(), "五官科");
        }
        if (v.getId() == R.id.home_foot) {
            MainActivity.startActivity(getActivity(), 5);
        }
    }

    /*****************************************************Banner**************************************************************************/
    private void bindBanner(List<AutoScrollPagerBean> bannerResp) {
        // Does nothing for a missing or empty list. The adapter, interval and auto-scroll are set
        // up once; later calls only swap the data.
        if (bannerList != null && bannerList.size() > 0) {
            if (bannerAdapter == null || bannerPager.getAdapter() == null) {
                bannerAdapter = new HomeAutoPagerAdapter(getActivity(), 1, "HomeFragment_5_1_2");
                bannerAdapter.setData(bannerResp);
                bannerPager.setInterval(bannerInterval);
                bannerPager.setAdapter(bannerAdapter);
                bannerPager.startAutoScroll();
            } else {
                bannerAdapter.setData(bannerResp);
            }
            // Starts near position 1000 at a multiple of the banner count. This leaves room to
            // scroll backwards, and position % size lands on banner 0. Example: with 3 banners,
            // 1000 % 3 = 1, so the start is 999 = 3 × 333.
            bannerPager.setCurrentItem(1000 - 1000 % bannerList.size());
            // A new listener replaces the previous one on every bind.
            bannerPager.setOnPageChangeListener(new AutoBannerOnPageChangeListener());
        }
    }

    private void buildBannerPoints() {
        // No dots are built for fewer than two banners, or when getActivity() is null.
        if (getActivity() == null || bannerList == null || bannerList.size() < 2) {
            return;
        }
        // Old dots are removed first, so a refresh with a different banner count does not stack
        // new dots on top of them.
        bannerPointGroup.removeAllViews();
        bannerPoints = new ImageView[bannerList.size()];
        //添加轮播图小点
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            imageView.setPadding(5, 5, 5, 5);
            bannerPoints[i] = imageView;
            // 初始化第一个为选中状态
            if (i == 0) {
                bannerPoints[i].setImageResource(R.drawable.home_banner2);
            } else {
                bannerPoints[i].setImageResource(R.drawable.home_banner1);
            }
            bannerPointGroup.addView(bannerPoints[i]);
        }
    }

    /**
     * 小广告滚动监听
     */
    public class AutoBannerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        /**
         * Maps the pager position to a banner index with a modulus, marks that dot selected and
         * resets the others. Example: with 3 banners, position 1001 gives 1001 % 3 = 2, so dot 2
         * turns selected. It skips when there are no dots, a single dot, or fewer than two
         * banners.
         */
        @Override
        public void onPageSelected(int arg0) {
            if (bannerPoints == null || bannerPoints.length == 1 || bannerList == null || bannerList.size() < 2) {
                return;
            }
            for (int i = 0; i < bannerPoints.length; i++) {
                int realPosition = (arg0 % ListUtil.size(bannerList));
                if (realPosition < bannerList.size()) {
                    bannerPoints[realPosition].setImageResource(R.drawable.home_banner2);
                    if (realPosition != i) {
                        bannerPoints[i].setImageResource(R.drawable.home_banner1);
                    }
                }
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Produces one bean per banner entry even when all its fields are empty; only a non-empty
     * image URL, name and detail URL are copied.
     */
    private List<AutoScrollPagerBean> parseBanners(HomeV1Entity homeEntity) {
        List<AutoScrollPagerBean> bannerList = new ArrayList<>();
        List<HomeV1Entity.DataBean.LunboResponseBean> lunboResponseBeanList = homeEntity.getData().getLunbo_response();
        if (lunboResponseBeanList != null && lunboResponseBeanList.size() > 0) {
            for (HomeV1Entity.DataBean.LunboResponseBean lunboResponseBean : lunboResponseBeanList) {
                AutoScrollPagerBean autoScrollPagerBean = new AutoScrollPagerBean();
                if (CommonUtils.isNotEmpty(lunboResponseBean.getImageUrl())) {
                    autoScrollPagerBean.setImg(lunboResponseBean.getImageUrl());
                }
                if (CommonUtils.isNotEmpty(lunboResponseBean.getName())) {
                    autoScrollPagerBean.setName(lunboResponseBean.getName());
                }
                if (CommonUtils.isNotEmpty(lunboResponseBean.getDeitailUrl())) {
                    autoScrollPagerBean.setWeburl(lunboResponseBean.getDeitailUrl());
                }
                bannerList.add(autoScrollPagerBean);
            }
        }
        return bannerList;
    }

    private List<DoctorBean> parseDoctors(HomeV1Entity homeEntity) {
        return null;
    }

    /**
     * Copies each circle post field by field. A missing list yields an empty list, which
     * bindHotPosts treats as fewer than two posts.
     */
    private List<PostBean> parsePosts(HomeV1Entity homeEntity) {
        List<PostBean> posts = new ArrayList<>();
        if (homeEntity.getData().getQuanzi_list() != null) {
            List<HomeV1Entity.DataBean.QuanziListBean> quanziListBean = homeEntity.getData().getQuanzi_list();
            for (HomeV1Entity.DataBean.QuanziListBean quanziBean : quanziListBean) {
                PostBean postBean = new PostBean();
                postBean.setCid(quanziBean.getCid());
                postBean.setCircle_name(quanziBean.getCircle_name());
                postBean.setCircle_url(quanziBean.getCircle_url());
                postBean.setComments(quanziBean.getComments());
                postBean.setContent(quanziBean.getContent());
                postBean.setSubject(quanziBean.getSubject());
                postBean.setUrl(quanziBean.getUrl());
                posts.add(postBean);
            }
        }
        return posts;
    }

}
