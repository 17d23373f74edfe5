/*
 * Shows two paged lists of question items for one category: the im list and the club list. They
 * sit in one RecyclerView behind two tabs, with pull-to-refresh and load-more paging. onCreateView
 * binds the views, reads the category id and requests im page 1. Each im response then requests
 * club page 1 while clubPage is still 1, so both caches fill, and a tab click swaps the adapter
 * between imItems and clubItems without a new request. currentTab picks which list
 * onLoadMoreRequested and onRefresh page, and each list keeps its own page number and end flag. A
 * load-more can also ask the activity's listener to refresh, guarded by a stored timestamp checked
 * against today.
 */
package com.caldenex.askxywy.domain.hotqa.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.hotqa.activity.HotQaActivity;
import com.caldenex.askxywy.domain.hotqa.adapter.QaListAdapter;
import com.caldenex.askxywy.model.entity.QAItem;
import com.caldenex.askxywy.model.entity.QAListBean;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;

public class QAFragment extends BaseFragment implements OnLoadMoreListener, PullToRefreshView.OnRefreshListener {
    @Bind(R.id.qa_pull_refresh)
    PullToRefreshView qa_pull_refresh;
    @Bind(R.id.qa_recycle)
    RecyclerView qa_recycle;
    @Bind(R.id.tab_ll)
    LinearLayout tab_ll;
    @Bind(R.id.club_ll)
    LinearLayout club_ll;
    @Bind(R.id.im_tv)
    TextView im_tv;
    @Bind(R.id.im_line)
    View im_line;
    @Bind(R.id.club_tv)
    TextView club_tv;
    @Bind(R.id.club_line)
    View club_line;

    /**
     * Holds the shown rows and view type. loadMoreAdapter wraps it and is the adapter the
     * RecyclerView uses, so changes are announced through loadMoreAdapter.notifyDataChanged.
     */
    private QaListAdapter qaListAdapter;
    private LoadMoreAdapter loadMoreAdapter;
    /**
     * Each is built on the first load of its list and reused for every later page. They read
     * clubPage, imPage and currentTab when a response arrives, not when the request was sent.
     */
    private ResponseCallback clubCallback, imCallback;
    /**
     * Set when a page comes back empty or null. onLoadMoreRequested() then stops paging that list
     * until onRefresh clears the flag.
     */
    private boolean clubEnd = false;
    /**
     * Same rule as clubEnd, applied to the im list.
     */
    private boolean imEnd = false;
    /**
     * Set only once the tip runnable has run; from then on this instance skips the preference
     * check.
     */
    private boolean tipShown = false;
    /**
     * Set through setListener; only the delayed tip runnable in onLoadMoreRequested calls it.
     */
    private HotQaActivity.RefreshListener listener;
    /**
     * 1是俱乐部默精选，2是查看全部
     */
    private int tabState;
    /**
     * 1 means the im list is shown and 2 means the club list is shown. This decides which list
     * onLoadMoreRequested() and onRefresh page.
     */
    private int currentTab;
    /***
     * 俱乐部页码
     */
    private int clubPage = 1;
    private int pageSize = 20;

    public String categoryId;
    /**
     * 查看全部页面
     */
    private int imPage = 1;
    /**
     * The callbacks keep these caches filled even while the other tab is shown, so a tab click can
     * display them at once.
     */
    private ArrayList<QAItem> clubItems = new ArrayList<>();
    private ArrayList<QAItem> imItems = new ArrayList<>();

    /**
     * 查看全部点击事件
     */

    @OnClick(R.id.im_ll)
    void ImClick() {
        // Shows the cached im rows with view type 0. No request is made, so the list is whatever
        // earlier im responses left.
        currentTab = 1;
        updateTabs(currentTab);
        qaListAdapter.setData(imItems);
        qaListAdapter.setViewType(0);

        loadMoreAdapter.notifyDataChanged();
    }

    /**
     * 俱乐部内部点击事件
     */
    @OnClick(R.id.club_ll)
    void clubClick() {
        // Mirrors ImClick for the club cache, using view type 1.
        currentTab = 2;
        updateTabs(currentTab);
        qaListAdapter.setViewType(1);
        qaListAdapter.setData(clubItems);
        loadMoreAdapter.notifyDataChanged();
    }

    public static QAFragment newInstance(String id) {
        // The id stored under "id" is read back as categoryId in onCreateView.
        QAFragment qaFragment = new QAFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        qaFragment.setArguments(bundle);
        return qaFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qa_fragment, container, false);
        // Views must be bound before initViews and the callbacks touch them. getArguments() is
        // null unless the fragment was made through newInstance.
        ButterKnife.bind(this, view);
        categoryId = getArguments().getString("id");
        initViews(view);
        // Starts with tabs enabled and the im tab current; the im callback may still switch to
        // club if the im list comes back empty.
        tabState = 2;
        currentTab = 1;
        loadImList();
        return view;
    }

    private void loadClubList() {
        if (clubCallback == null) {
            clubCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    QAListBean qaListBean = (QAListBean) baseData.getData();
                    /**
                     * 精选有可能会没有数据
                     */
                    if (qaListBean != null && qaListBean.getData() != null) {
                        // Page 1 resets the cache, so a refresh replaces rather than extends it.
                        // The page is stored even while the im tab is shown.
                        if (clubPage == 1) {
                            clubItems.clear();
                        }
                        clubItems.addAll(qaListBean.getData());
                        // The adapter and paging state are only touched while the club tab is
                        // current; otherwise the page just waits in clubItems for clubClick.
                        if (currentTab == 2) {
                            if (qaListBean.getData().size() == 0) {
                                qa_pull_refresh.setRefreshing(false);
                                loadMoreAdapter.setNoMore(true);
                                clubEnd = true;
                            } else {
                                if (clubPage == 1) {
                                    qa_pull_refresh.setRefreshing(false);
                                    clubEnd = false;
                                    // Page 1 was already cleared and added above, so clubItems
                                    // ends up equal to this page before it is handed to the
                                    // adapter.
                                    clubItems.clear();
                                    clubItems.addAll(qaListBean.getData());
                                    qaListAdapter.setData(clubItems);
                                } else {
                                    qaListAdapter.appendData(qaListBean.getData());
                                    loadMoreAdapter.setNoMore(false);
                                    clubEnd = false;
                                }
                            }
                            loadMoreAdapter.notifyDataChanged();
                        }
                    } else {
                        // A null body or list ends the club list whichever tab is current.
                        qa_pull_refresh.setRefreshing(false);
                        loadMoreAdapter.setNoMore(true);
                        clubEnd = true;
                    }
                }
            };
        }
        XywyApi.getQaHotQuestionList(clubCallback, clubPage, pageSize, categoryId);
    }

    public void loadImList() {
        if (imCallback == null) {
            imCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    QAListBean qalistBean = (QAListBean) baseData.getData();
                    if(qalistBean!=null && qalistBean.getData()!=null){
                        // Each page is first added to the cache and the adapter. For page 1 the
                        // block further down replaces both: a refresh with 40 cached rows adds 20
                        // to reach 60, then clears back to this page's 20.
                        imItems.addAll(qalistBean.getData());
                        qaListAdapter.appendData(qalistBean.getData());
                    }

                    if (qalistBean != null && qalistBean.getData() != null) {
                        if (qalistBean.getData().size() == 0) {
                            loadMoreAdapter.setNoMore(true);
                            imEnd = true;
                        } else {
                            loadMoreAdapter.setNoMore(false);
                            imEnd = false;
                        }
                    } else {
                        loadMoreAdapter.setNoMore(true);
                        imEnd = true;
                    }

                    // With no im rows the tabs are hidden and tabState becomes 1. Only
                    // onCreateView sets it back to 2, so from then on each im response switches
                    // the view to the club list.
                    if (imItems.size() == 0) {
                        tab_ll.setVisibility(View.GONE);
                        tabState = 1;
                    } else {
                        tab_ll.setVisibility(View.VISIBLE);
                    }

                    // With tabs, only page 1 stops the spinner and resets the cache; later pages
                    // were appended above.
                    if (tabState == 2) {
                        if (imPage == 1) {
                            qa_pull_refresh.setRefreshing(false);
                            if (qalistBean != null && qalistBean.getData() != null) {
                                imItems.clear();
                                imItems.addAll(qalistBean.getData());
                                qaListAdapter.setData(qalistBean.getData());
                            }
                        }
                        loadMoreAdapter.notifyDataChanged();

                    } else {
                        // Without tabs the club list is the only one shown. clubCallback then sees
                        // currentTab 2 and fills the adapter.
                        currentTab = 2;
                        qaListAdapter.setViewType(1);
                    }
                    // An im response also sends a club request while the club list is still on
                    // its first page.
                    if (clubPage == 1) {
                        loadClubList();
                    }

                }
            };
        }
        XywyApi.getQaQuestionList(imCallback, imPage, pageSize, categoryId);
    }


    private void initViews(View view) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        qa_recycle.setLayoutManager(layoutManager);
        qaListAdapter = new QaListAdapter(getContext());
        qaListAdapter.setViewType(0);
        loadMoreAdapter = new LoadMoreAdapter<>(qaListAdapter, qa_recycle);
        loadMoreAdapter.setOnLoadMoreListener(this);
        qa_recycle.setAdapter(loadMoreAdapter);
        qa_pull_refresh.setRefreshing(true);
        // Load-more starts marked as no more; only a response carrying rows sets it back to false.
        loadMoreAdapter.setNoMore(true);
        qa_pull_refresh.setOnRefreshListener(this);
    }

    public void setListener(HotQaActivity.RefreshListener listener) {
        this.listener = listener;
    }

    // 上拉加载更多
    @Override
    public void onLoadMoreRequested() {
        // Only the current tab's list is paged. An ended list just re-marks no more; otherwise its
        // page goes up by one before the request, e.g. imPage 1 becomes 2.
        if (currentTab == 2) {
            if (clubEnd) {
                loadMoreAdapter.setNoMore(true);
            } else {
                clubPage++;
                loadClubList();
            }
        } else {
            if (imEnd) {
                loadMoreAdapter.setNoMore(true);
            } else {
                imPage++;
                loadImList();
            }
        }
        if (!tipShown) {
            String lastShown = PreferenceHelper.getInstance(getContext()).getString("KEY_QUES_SHOW_ASK_TIP");
            // A tip is scheduled when no time is stored or the stored time is not today. The
            // stored text is the millisecond count written by the runnable below.
            if (lastShown == null || !DateUtils2.isToday(Long.valueOf(Long.parseLong(lastShown)))) {
                Handler handler = new Handler(Looper.getMainLooper());
                // After 300 ms on the main thread, and only if a listener is set, the current time
                // is saved and the listener's onRefresh runs. The check above then stays false for
                // the rest of that day.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        if (listener != null) {
                            // 保存本次刷新的时间
                            long now = System.currentTimeMillis();
                            PreferenceHelper.getInstance(getContext()).putString("KEY_QUES_SHOW_ASK_TIP", String.valueOf(now));
                            tipShown = true;
                            listener.onRefresh();
                        }
                    }
                }, 300);
            }

        }

    }

    @Override
    public void onRefresh() {
        // Restarts the current tab's list at page 1 with its end flag cleared; the other list
        // keeps its page and cache.
        if (currentTab == 2) {
            clubEnd = false;
            clubPage = 1;
            loadClubList();
        } else {
            imEnd = false;
            imPage = 1;
            loadImList();
        }

        qa_pull_refresh.setRefreshing(true);
    }

    public void updateTabs(int currentTab) {
        // Tab 1 colours the im label and shows its underline while hiding the club underline; any
        // other value does the reverse.
        if (currentTab == 1) {
            im_tv.setTextColor(Color.parseColor("#00c8aa"));
            im_line.setVisibility(View.VISIBLE);
            club_tv.setTextColor(Color.parseColor("#333333"));
            club_line.setVisibility(View.GONE);
        } else {
            club_tv.setTextColor(Color.parseColor("#00c8aa"));
            club_line.setVisibility(View.VISIBLE);
            im_tv.setTextColor(Color.parseColor("#333333"));
            im_line.setVisibility(View.GONE);
        }
    }
}
