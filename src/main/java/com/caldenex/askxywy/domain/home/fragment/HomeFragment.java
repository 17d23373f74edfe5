/*
 * Builds the app's home screen as a fragment that owns only views, while a HomePresenter owns the
 * data and navigation. Taps and touches on header shortcuts, department tiles, news tabs and the
 * message icon are forwarded to the presenter, and the presenter calls back through the HomeView
 * methods (onDataChanged, showQAList, showRecommendDoctors, showError, showContent and others) to
 * render results. The presenter is created in onCreate because onCreateView already asks it for
 * the layout id. onViewCreated must find every view before listeners are bound, and only then ask
 * the presenter to load tabs. The news list is a RecyclerView whose adapter chain is news adapter,
 * then header wrapper, then load-more adapter, with pull-to-refresh and load-more both routed back
 * to the presenter.
 */
package com.caldenex.askxywy.domain.home.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseFragment;
import com.caldenex.askxywy.domain.home.adapter.HomeDelegateNewsAdapter;
import com.caldenex.askxywy.domain.home.container.HomeQAContainer;
import com.caldenex.askxywy.domain.home.helper.HomePresenter;
import com.caldenex.askxywy.domain.news.model.NewsListBean;
import com.caldenex.askxywy.image.ImageDisplayHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StringUtil;
import com.caldenex.askxywy.util.DimensionUtils;
import com.caldenex.askxywy.model.entity.DoctorRewardHomePage1785Entity;
import com.caldenex.askxywy.views.adapter.LoadMoreAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;
import com.zhy.adapter.recyclerview.wrapper.LoadMoreWrapper.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click, touch, load-more, refresh and HomeView listener, so one instance handles
 * every callback of the screen; the fields below are filled by initViews and read by the handlers.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,
        OnLoadMoreListener, HomePresenter.HomeView, PullToRefreshView.RefreshListener {

    // ---- Views ----
    private View quickAskLayout;
    /**
     * Label inside quickAskLayout; onTouch recolours it while the layout is pressed.
     */
    private TextView quickAskText;
    private View findDoctorLayout;
    private TextView findDoctorText;
    private LinearLayout appointmentLayout, selfCheckLayout, findHospitalLayout,
            encyclopediaLayout, buyMedicineLayout;
    private RelativeLayout famousDoctorLayout, signLayout;
    private TextView appointmentText, selfCheckText, findHospitalText,
            encyclopediaText, buyMedicineText, famousDoctorText, signText;
    /**
     * Host layout in the header into which the HomeQAContainer's root view is added.
     */
    private LinearLayout hotQaContainer;
    /**
     * Rows built by showRecommendDoctors go here; it is emptied before each rebuild.
     */
    private LinearLayout thanksContainer;
    private RelativeLayout thanksRefreshLayout;
    private LinearLayout scanLayout;
    private EditText searchEdit;

    // 科室 Tabs
    private LinearLayout internalMedicineLayout, obstetricsLayout, surgeryLayout;
    private LinearLayout pediatricsL, dermatologyLayout, ophthalmologyLayout, tcmLayout;
    private LinearLayout moreLayout;

    // 健康头条 Tabs
    private TextView experienceTab, healthTab, bisexualTab, headlinesTab;
    private TextView newsMoreText;

    // 消息
    private RelativeLayout messageLayout;
    private ImageView messageRedDot;

    // RecyclerView
    private RecyclerView homeRecyclerView;
    /**
     * Innermost adapter holding the news rows; the header and load-more wrappers delegate to it.
     */
    private HomeDelegateNewsAdapter newsAdapter;
    /**
     * Outermost adapter set on the RecyclerView; it asks this fragment for more data and is told
     * when data changes or no more exists.
     */
    private LoadMoreAdapter loadMoreAdapter;
    private HeaderAndFooterWrapper headerAdapter;
    private PullToRefreshView pullRefreshView;
    /**
     * Inflated once per initViews and attached as the RecyclerView header, so most shortcut views
     * are looked up in it rather than in the fragment root.
     */
    private View headerView;

    // QA 容器
    private HomeQAContainer hotQaView;

    // ---- Presenter ----
    private HomePresenter presenter;

    private List<String> titleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before any view exists, because onCreateView reads the layout resource
        // from it.
        presenter = new HomePresenter(this, getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        // The layout id comes from the presenter, so the fragment does not fix which home layout
        // is shown; attachToRoot is false because the framework attaches the returned view.
        View view = inflater.inflate(presenter.getHomeLayoutRes(), container, false);
        // Paints the whole activity window white while this fragment is created.
        getActivity().getWindow().setBackgroundDrawable(
                getResources().getDrawable(R.color.white));
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Order matters: bindListeners dereferences the fields that initViews assigns, and
        // loadTabs may call back into views that must already exist.
        initViews(view);
        bindListeners();
        presenter.loadTabs();
    }

    @Override
    public void onDestroy() {
        // The presenter is torn down before the fragment's own destroy so it stops calling
        // HomeView methods on a fragment that is going away.
        presenter.destroy();
        super.onDestroy();
    }

    /**
     * Overload taking a position; it only records the analytics event and does not touch the
     * presenter.
     */
    public void onClick(int position) {
        AnalyticsTracker.trackEvent(getContext(), "b_dd_sy_dj");
    }

    // ================================================================
    // View.OnClickListener
    // ================================================================
    @Override
    public void onClick(View v) {
        // Each branch tests a different view id, so for any view at most one branch acts even
        // though they are plain ifs rather than else-ifs.
        if (v.getId() == R.id.thanks_refresh && presenter != null) {
            presenter.showNextDoctorBatch();
        }
        if (v.getId() == R.id.capture_layout && presenter != null) {
            presenter.openCapture();
        }
        if (v.getId() == R.id.query && presenter != null) {
            presenter.openSearch();
        }
        if (v.getId() == R.id.home_neike && presenter != null) {
            // Each department tile passes its Chinese department name as the key the presenter
            // selects on.
            presenter.selectDepartment("内科");
        }
        if (v.getId() == R.id.home_fuchanke && presenter != null) {
            presenter.selectDepartment("妇产科");
        }
        if (v.getId() == R.id.home_waike && presenter != null) {
            presenter.selectDepartment("外科");
        }
        if (v.getId() == R.id.home_erke && presenter != null) {
            presenter.selectDepartment("儿科");
        }
        if (v.getId() == R.id.home_pifuke && presenter != null) {
            presenter.selectDepartment("皮肤科");
        }
        if (v.getId() == R.id.home_wuguanke && presenter != null) {
            presenter.selectDepartment("五官科");
        }
        if (v.getId() == R.id.home_zhongyike && presenter != null) {
            presenter.selectDepartment("中医科");
        }
        if (v.getId() == R.id.home_gengduo && presenter != null) {
            presenter.openMore();
        }
        if (v.getId() == R.id.home_news_more && presenter != null) {
            presenter.openNewsMore();
        }
        if (v.getId() == R.id.message_layout && presenter != null) {
            presenter.openMessages();
        }
        // 经验 Tab
        if (v.getId() == R.id.jingyan_text) {
            // Selected news tab turns #00c8aa and the other three return to #333333, so exactly
            // one tab looks active; the presenter is then told the tab name to switch the list.
            experienceTab.setTextColor(Color.parseColor("#00c8aa"));
            healthTab.setTextColor(Color.parseColor("#333333"));
            bisexualTab.setTextColor(Color.parseColor("#333333"));
            headlinesTab.setTextColor(Color.parseColor("#333333"));
            presenter.selectTab("经验");
        }
        // 养生 Tab
        if (v.getId() == R.id.yangsheng_text) {
            experienceTab.setTextColor(Color.parseColor("#333333"));
            healthTab.setTextColor(Color.parseColor("#00c8aa"));
            bisexualTab.setTextColor(Color.parseColor("#333333"));
            headlinesTab.setTextColor(Color.parseColor("#333333"));
            presenter.selectTab("养生");
        }
        // 两性 Tab
        if (v.getId() == R.id.liangxing_text) {
            experienceTab.setTextColor(Color.parseColor("#333333"));
            healthTab.setTextColor(Color.parseColor("#333333"));
            bisexualTab.setTextColor(Color.parseColor("#00c8aa"));
            headlinesTab.setTextColor(Color.parseColor("#333333"));
            presenter.selectTab("两性");
        }
        // 健康头条 Tab
        if (v.getId() == R.id.toutiao_text) {
            headlinesTab.setTextColor(Color.parseColor("#00c8aa"));
            healthTab.setTextColor(Color.parseColor("#333333"));
            bisexualTab.setTextColor(Color.parseColor("#333333"));
            experienceTab.setTextColor(Color.parseColor("#333333"));
            presenter.selectTab("健康头条");
        }
    }

    // ================================================================
    // View.OnTouchListener
    // ================================================================
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Starts true so every matched layout consumes the whole gesture; only unmatched views
        // fall to the final else and return false.
        boolean handled = true;
        // Returning true on ACTION_DOWN is what keeps the later MOVE/UP/CANCEL events coming to
        // this listener, and it also means any click listener on these layouts does not fire.
        if (v.getId() == R.id.quick_ask_layout) {
            // ACTION_DOWN shows the pressed colour. ACTION_UP and ACTION_CANCEL restore the normal
            // colour, so a cancelled gesture such as a scroll does not leave the label stuck in the
            // pressed colour.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                quickAskText.setTextColor(Color.parseColor("#666666"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                quickAskText.setTextColor(Color.parseColor("#333333"));
            }
            // Navigation runs only on ACTION_UP, so pressing and then cancelling (for example by
            // scrolling the list) recolours the label back without opening anything.
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openQuickAdvice();
            }
        } else if (v.getId() == R.id.finddoc_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                findDoctorText.setTextColor(Color.parseColor("#666666"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                findDoctorText.setTextColor(Color.parseColor("#333333"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openExpertList();
            }
        } else if (v.getId() == R.id.guahao_layout) {
            // The service row below the two big buttons uses a lighter pair of colours: #999999
            // while pressed and #666666 at rest, instead of #666666 and #333333.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                appointmentText.setTextColor(Color.parseColor("#999999"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                appointmentText.setTextColor(Color.parseColor("#666666"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openOrderPhoneDoc();
            }
        } else if (v.getId() == R.id.zicha_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                selfCheckText.setTextColor(Color.parseColor("#999999"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                selfCheckText.setTextColor(Color.parseColor("#666666"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openCheckWeb();
            }
        } else if (v.getId() == R.id.zhaoyiyuan_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                findHospitalText.setTextColor(Color.parseColor("#999999"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                findHospitalText.setTextColor(Color.parseColor("#666666"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                presenter.openMedicine();
            }
        } else if (v.getId() == R.id.baike_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                encyclopediaText.setTextColor(Color.parseColor("#999999"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                encyclopediaText.setTextColor(Color.parseColor("#666666"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openHealthEncyclopedia();
            }
        } else if (v.getId() == R.id.gouyao_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                buyMedicineText.setTextColor(Color.parseColor("#999999"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                buyMedicineText.setTextColor(Color.parseColor("#666666"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openQuickDrug();
            }
        } else if (v.getId() == R.id.mingyi_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                famousDoctorText.setTextColor(Color.parseColor("#666666"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                famousDoctorText.setTextColor(Color.parseColor("#333333"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openFindDoc();
            }
        } else if (v.getId() == R.id.qianyue_layout) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                signText.setTextColor(Color.parseColor("#666666"));
            } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                signText.setTextColor(Color.parseColor("#333333"));
            }
            if (event.getAction() == MotionEvent.ACTION_UP && presenter != null) {
                presenter.openFamilyDoc();
            }
        } else {
            // Any other view is not handled here, letting the framework continue its default touch
            // handling.
            handled = false;
        }
        return handled;
    }

    // ================================================================
    // HomeView 接口实现
    // ================================================================
    @Override
    public void showLoading() {
        // Delegates to the loading dialog provided by BaseFragment.
        showLoadingDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    /**
     * Rebuilds the recommended-doctor thank-you rows from the presenter's list; each row shows
     * avatar, a sentence naming sender and doctor, the note and the amount.
     */
    @Override
    public void showRecommendDoctors(List<DoctorRewardHomePage1785Entity.DataBean.ListBean> doctorList) {
        // A null or empty list returns before removeAllViews, so the rows from the previous call
        // stay on screen.
        if (doctorList == null || doctorList.size() <= 0) {
            return;
        }
        // Clears old rows so repeated calls replace the list rather than append to it.
        thanksContainer.removeAllViews();
        for (final DoctorRewardHomePage1785Entity.DataBean.ListBean item : doctorList) {
            // Inflated with thanksContainer as parent only to resolve layout params; false defers
            // attaching until addView below.
            View thanksItem = LayoutInflater.from(getContext()).inflate(R.layout.item_home_thanks_list, thanksContainer, false);

            // 头像
            if (item.getImage() != null && item.getImage().length() > 0) {
                // An image URL with at least one character is loaded through ImageDisplayHelper;
                // null or empty falls back to the bundled default head drawable.
                ImageDisplayHelper.getInstance().displayFamilyHeader(
                        item.getImage(), (ImageView) thanksItem.findViewById(R.id.thanks_head));
            } else {
                ((ImageView) thanksItem.findViewById(R.id.thanks_head)).setImageResource(R.drawable.home_thanks_head);
            }

            // 名字：最多取 8 个单位宽度，双字节字符计 2
            String name = "";
            // Truncates the sender name by display width: characters for which
            // StringUtil.isDoubleByteChar is true count 2, others 1, and copying stops once the
            // width reaches 8.
            if (item.getUsername() != null) {
                int t = 0;
                String s = item.getUsername();
                // The width is tested before each character is added, so the last one can
                // overshoot: "a" followed by four double-byte characters gives widths 1, 3, 5, 7,
                // 9 and keeps all five characters, while five double-byte characters stop after
                // four at width 8.
                for (int i = 0; t < 8 && i < s.length(); i++) {
                    String a = s.substring(i, i + 1);
                    if (StringUtil.isDoubleByteChar(a)) {
                        t += 2;
                    } else {
                        t++;
                    }
                    name += a;
                }
            }
            // Without a doctor name the whole sentence is blank, even if a sender name exists.
            if (item.getDoctorname() != null) {
                String str = item.getDoctorname();
                int nameLength = str.length();
                // Builds "<sender>给<doctor>医生送心意" so the doctor name can be coloured by character
                // offsets.
                String ming = name + "给" + str + "医生送心意";
                SpannableString spannableString = new SpannableString(ming);
                // Start of the doctor name is the sender length plus one for "给"; for a
                // 2-character sender and a 3-character doctor name the span covers offsets 3 to 6.
                int len = name.length() + "给".length();
                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor("#00c8aa")),
                        len, nameLength + len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((TextView) thanksItem.findViewById(R.id.thanks_name)).setText(spannableString);
            } else {
                ((TextView) thanksItem.findViewById(R.id.thanks_name)).setText("");
            }

            // 留言
            if (item.getNote() != null) {
                ((TextView) thanksItem.findViewById(R.id.thanks_note)).setText(item.getNote());
            } else {
                ((TextView) thanksItem.findViewById(R.id.thanks_note)).setText("");
            }

            // 金额
            if (item.getAmount() != null) {
                // Appends the currency unit 元 to the amount's string form; a null amount shows an
                // empty label.
                String money = item.getAmount() + "元";
                ((TextView) thanksItem.findViewById(R.id.thanks_money)).setText(money);
            } else {
                ((TextView) thanksItem.findViewById(R.id.thanks_money)).setText("");
            }

            // 点击
            thanksItem.setOnClickListener(new View.OnClickListener() {
                // The row and its inner views each get a listener opening the same doctor page,
                // because a child with its own click listener takes the tap before the row would
                // see it.
                @Override
                public void onClick(View view) {
                    if (presenter != null) {
                        presenter.openDoctorPage(item);
                    }
                }
            });
            thanksItem.findViewById(R.id.item_rel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.openDoctorPage(item);
                }
            });
            thanksItem.findViewById(R.id.item_lin).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.openDoctorPage(item);
                }
            });
            thanksItem.findViewById(R.id.thanks_note).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.openDoctorPage(item);
                }
            });
            thanksItem.findViewById(R.id.thanks_name).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.openDoctorPage(item);
                }
            });
            thanksItem.findViewById(R.id.thanks_head).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    presenter.openDoctorPage(item);
                }
            });

            // Each row is given a fixed height of 67dp converted to pixels, full width of the
            // container.
            LinearLayout.LayoutParams t2 = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, DimensionUtils.dpToPx(67.0F));
            thanksContainer.addView(thanksItem, t2);
        }
    }

    @Override
    public void setRedMineVisible(boolean visible) {
        // Shows the unread-message dot; hiding uses GONE, so the dot takes no space when absent.
        if (visible) {
            messageRedDot.setVisibility(View.VISIBLE);
        } else {
            messageRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDataChanged() {
        // Reads the currently selected news tab from the presenter and pulls that tab's list from
        // it, so the adapter always shows the tab the presenter considers active.
        String tabs = presenter.getSelectedTabId();
        List<NewsListBean> newsList = presenter.getNewsList(tabs);
        // A null list leaves the adapter untouched instead of clearing the visible news.
        if (newsList != null) {
            newsAdapter.setData(newsList);
            // The outer load-more adapter is notified, which refreshes the whole wrapped chain
            // including the header.
            loadMoreAdapter.notifyDataChanged();
        }
    }

    @Override
    public void showQAList(List<HomeQAContainer.QaItem> items, String tabId) {
        // Hands the loaded items to the Q&A container for the tab they were requested for,
        // matching the tabId passed to loadQAListForTab.
        hotQaView.setTabItems(tabId, items);
    }

    @Override
    public void onLoadMoreRequested() {
        // Scrolling to the end asks for the next page of the tab that is currently selected.
        presenter.loadNews(presenter.getSelectedTabId());
    }

    @Override
    public void refresh() {
        // Pull-to-refresh reloads news through the presenter; the spinner is stopped later by
        // showContent or showError.
        presenter.reloadNews();
    }

    @Override
    public void showOffline() {
        // Marks the load-more adapter as exhausted so it stops requesting further pages.
        loadMoreAdapter.setNoMore(true);
    }

    @Override
    public void showError() {
        // Stops the refresh spinner and re-renders whatever list the presenter still holds for the
        // current tab.
        pullRefreshView.setRefreshing(false);
        onDataChanged();
    }

    @Override
    public void showContent() {
        // Only stops the refresh spinner; new rows arrive separately through onDataChanged.
        pullRefreshView.setRefreshing(false);
    }

    // ================================================================
    // initView
    // ================================================================
    private void initViews(View mView) {
        ((ImageView) mView.findViewById(R.id.message_icon))
                .setImageDrawable(getResources().getDrawable(R.drawable.xiaoxi));

        // Header is inflated with no parent because the HeaderAndFooterWrapper adds it to the
        // RecyclerView itself; a new header is created each time views are built.
        headerView = View.inflate(getContext(), presenter.getHeaderLayoutRes(), null);

        // The RecyclerView, pull-to-refresh view, search bar, scan button and message views live
        // in the fragment root, while the shortcut and tab views below live in the header.
        homeRecyclerView = (RecyclerView) mView.findViewById(R.id.rv_home_new);
        LinearLayoutManager layoutManager0 = new LinearLayoutManager(getContext());
        homeRecyclerView.setLayoutManager(layoutManager0);
        // Starts with null data; rows appear only after onDataChanged calls setData.
        newsAdapter = new HomeDelegateNewsAdapter(getContext(), null);
        // Wrapping order is fixed: news adapter inside the header wrapper, which sits inside the
        // load-more adapter, so the header scrolls with the list and load-more sits after both.
        headerAdapter = new HeaderAndFooterWrapper(newsAdapter);
        headerAdapter.addHeaderView(headerView);
        loadMoreAdapter = new LoadMoreAdapter(headerAdapter, homeRecyclerView);
        // This fragment answers load-more requests through onLoadMoreRequested.
        loadMoreAdapter.setLoadMoreListener(this);
        homeRecyclerView.setAdapter(loadMoreAdapter);

        pullRefreshView = (PullToRefreshView) mView.findViewById(R.id.home_pull_refresh);
        pullRefreshView.setOnRefreshListener(this);
        // Pull-to-refresh is enabled explicitly and calls refresh on this fragment.
        pullRefreshView.setEnabled(true);

        // ---- 快速问诊 ----
        quickAskLayout = headerView.findViewById(R.id.quick_ask_layout);
        quickAskText = (TextView) headerView.findViewById(R.id.wenzhen_text);
        // The quick-ask label text is supplied by the presenter rather than a string resource.
        quickAskText.setText(presenter.getDefaultLabel());

        if ("wys".equals("wys")) {
            quickAskText.setBackgroundResource(R.drawable.wys_quick_ask_2);
            headerView.findViewById(R.id.mianfei_icon).setVisibility(View.GONE);
        }

        // ---- 找医生 ----
        findDoctorLayout = headerView.findViewById(R.id.finddoc_layout);
        findDoctorText = (TextView) headerView.findViewById(R.id.yisheng_text);
        appointmentLayout = (LinearLayout) headerView.findViewById(R.id.guahao_layout);
        appointmentText = (TextView) headerView.findViewById(R.id.guahao_txt);
        selfCheckLayout = (LinearLayout) headerView.findViewById(R.id.zicha_layout);
        selfCheckText = (TextView) headerView.findViewById(R.id.zicha_txt);
        findHospitalLayout = (LinearLayout) headerView.findViewById(R.id.zhaoyiyuan_layout);
        findHospitalText = (TextView) headerView.findViewById(R.id.zhaoyiyuan_txt);
        encyclopediaLayout = (LinearLayout) headerView.findViewById(R.id.baike_layout);
        encyclopediaText = (TextView) headerView.findViewById(R.id.baike_txt);
        buyMedicineLayout = (LinearLayout) headerView.findViewById(R.id.gouyao_layout);
        buyMedicineText = (TextView) headerView.findViewById(R.id.gouyao_txt);
        famousDoctorLayout = (RelativeLayout) headerView.findViewById(R.id.mingyi_layout);
        famousDoctorText = (TextView) headerView.findViewById(R.id.mingyi_txt);
        signLayout = (RelativeLayout) headerView.findViewById(R.id.qianyue_layout);
        signText = (TextView) headerView.findViewById(R.id.qianyue_txt);

        // ---- 热门问答 ----
        hotQaContainer = (LinearLayout) headerView.findViewById(R.id.hot_qa_container);
        // Selecting a Q&A tab shows the loading dialog first, then asks the presenter for that
        // tab's list, which comes back through showQAList.
        HomeQAContainer.TabSelectListener tabListener = new HomeQAContainer.TabSelectListener() {
            @Override
            public int hashCode() {
                return super.hashCode();
            }

            @Override
            public void onTabSelected(String tabId) {
                HomeFragment.this.showLoading();
                presenter.loadQAListForTab(tabId);
            }
        };
        // The container builds its own view tree; its root is added into the header host layout.
        hotQaView = new HomeQAContainer(getContext(), tabListener);
        hotQaContainer.addView(hotQaView.getRootView());

        // ---- 感谢 ----
        thanksContainer = (LinearLayout) headerView.findViewById(R.id.thanks_container);
        // Tapping this area asks the presenter for the next batch of recommended doctors.
        thanksRefreshLayout = (RelativeLayout) headerView.findViewById(R.id.thanks_refresh);

        // 布局保持隐藏
        thanksContainer.setVisibility(View.GONE);
        // The thanks list and its title start hidden (GONE), so rows added by showRecommendDoctors
        // are not shown while they stay so.
        headerView.findViewById(R.id.thanks_title).setVisibility(View.GONE);

        scanLayout = (LinearLayout) mView.findViewById(R.id.capture_layout);
        searchEdit = (EditText) mView.findViewById(R.id.query);

        // ---- 科室 ----
        internalMedicineLayout = (LinearLayout) headerView.findViewById(R.id.home_neike);
        obstetricsLayout = (LinearLayout) headerView.findViewById(R.id.home_fuchanke);
        surgeryLayout = (LinearLayout) headerView.findViewById(R.id.home_waike);
        pediatricsL = (LinearLayout) headerView.findViewById(R.id.home_erke);
        dermatologyLayout = (LinearLayout) headerView.findViewById(R.id.home_pifuke);
        ophthalmologyLayout = (LinearLayout) headerView.findViewById(R.id.home_wuguanke);
        tcmLayout = (LinearLayout) headerView.findViewById(R.id.home_zhongyike);
        moreLayout = (LinearLayout) headerView.findViewById(R.id.home_gengduo);
        newsMoreText = (TextView) headerView.findViewById(R.id.home_news_more);

        // Message views are looked up in the fragment root, where setRedMineVisible later toggles
        // the dot.
        messageLayout = (RelativeLayout) mView.findViewById(R.id.message_layout);
        messageRedDot = (ImageView) mView.findViewById(R.id.message_red);

        // ---- 头条 Tabs ----
        experienceTab = (TextView) headerView.findViewById(R.id.jingyan_text);
        // Starts with the 经验 tab coloured as selected, matching the colouring onClick applies when
        // that tab is tapped.
        experienceTab.setTextColor(Color.parseColor("#00c8aa"));
        healthTab = (TextView) headerView.findViewById(R.id.yangsheng_text);
        bisexualTab = (TextView) headerView.findViewById(R.id.liangxing_text);
        headlinesTab = (TextView) headerView.findViewById(R.id.toutiao_text);
    }

    // ================================================================
    // initListener
    // ================================================================
    private void bindListeners() {
        // Shortcut layouts use touch listeners so onTouch can recolour their labels during the
        // press and navigate on release.
        quickAskLayout.setOnTouchListener(this);
        findDoctorLayout.setOnTouchListener(this);
        appointmentLayout.setOnTouchListener(this);
        selfCheckLayout.setOnTouchListener(this);
        findHospitalLayout.setOnTouchListener(this);
        encyclopediaLayout.setOnTouchListener(this);
        buyMedicineLayout.setOnTouchListener(this);
        famousDoctorLayout.setOnTouchListener(this);
        signLayout.setOnTouchListener(this);

        // The remaining views are plain click targets dispatched by id in onClick(View).
        thanksRefreshLayout.setOnClickListener(this);
        scanLayout.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        findDoctorLayout.setOnTouchListener(this);

        // Department tiles all share onClick, which maps each id to its department name.
        internalMedicineLayout.setOnClickListener(this);
        obstetricsLayout.setOnClickListener(this);
        surgeryLayout.setOnClickListener(this);
        pediatricsL.setOnClickListener(this);
        dermatologyLayout.setOnClickListener(this);
        ophthalmologyLayout.setOnClickListener(this);
        tcmLayout.setOnClickListener(this);

        moreLayout.setOnClickListener(this);
        newsMoreText.setOnClickListener(this);
        messageLayout.setOnClickListener(this);

        // News tabs also go through onClick, which recolours the four tabs and tells the presenter
        // which one is selected.
        experienceTab.setOnClickListener(this);
        healthTab.setOnClickListener(this);
        bisexualTab.setOnClickListener(this);
        headlinesTab.setOnClickListener(this);
    }

}
