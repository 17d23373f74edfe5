package com.caldenex.askxywy.activities;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.recyclerview.header.wrapper.adapter.HeaderRecyclerAdapter;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.ConsultOnlinePagerAdapter;
import com.caldenex.askxywy.adapters.DoctorListAdapter;
import com.caldenex.askxywy.domain.askquestion.activity.SpecialDocVisitActivity;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.interactor.IndexHomeInteractor;
import com.caldenex.askxywy.model.entity.AutoScrollPagerBean;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.IndexHome3InteractorEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ListUtil;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.askxywy.widget.autoscrollviewpager.AutoScrollViewPager;
import com.caldenex.core.app.AppContextProvider;
import com.caldenex.callback.ResultCallback;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;

import java.util.ArrayList;
import java.util.List;

public class ConsultingOnlineActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshView.RefreshListener {

    private RelativeLayout titleLayout;
    private PullToRefreshView refreshView;
    private RecyclerView listView;
    private DoctorListAdapter doctorAdapter;
    /**
     * Wraps doctorAdapter so that headerView appears as the first row of listView, with the doctor
     * rows after it.
     */
    private HeaderRecyclerAdapter headerAdapter;
    private View headerView;
    private AutoScrollViewPager bannerPager;
    // 轮播图
    private List<AutoScrollPagerBean> bannerList;
    /**
     * Created by updateBanner on the first response that carries banners. reloadData refreshes
     * banner items only while this field is non-null.
     */
    private ConsultOnlinePagerAdapter bannerAdapter;
    private LinearLayout pointGroup;
    /**
     * One dot per banner, indexed like bannerList. It stays null until a response with at least
     * two banners arrives, and the page listener checks for that.
     */
    private ImageView[] pointViews;
    /**
     * Replaced as a whole by each successful response, then handed to doctorAdapter.
     */
    private List<DoctorBean> doctorList = new ArrayList<DoctorBean>();

    /**
     * Read only in updateBanner's first-time branch, when the pager is given its interval and auto
     * scroll starts.
     */
    private int bannerInterval = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultingonline);
        initViews();
    }

    private void initViews() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_view);
        refreshView = (PullToRefreshView) findViewById(R.id.consult_pull_refresh);
        refreshView.setOnRefreshListener(this);
        refreshView.setEnabled(true);
        listView = (RecyclerView) findViewById(R.id.online_consult_list);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        listView.setLayoutManager(manager);
        doctorAdapter = new DoctorListAdapter(this);
        headerAdapter = new HeaderRecyclerAdapter(doctorAdapter);
        headerView = View.inflate(ConsultingOnlineActivity.this, R.layout.consult_online_header, null);
        headerAdapter.addHeaderView(headerView);
        listView.setAdapter(headerAdapter);
        // The banner pager and the dot group live inside the inflated header, so they are looked
        // up on headerView rather than on the activity.
        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.consult_auto_banner_pager);
        pointGroup = (LinearLayout) headerView.findViewById(R.id.consult_auto_banner_point_group);
        // Listeners and the first load come last, after every view field they use has been
        // assigned.
        bindClickListeners();
        loadIndexData();
    }

    private void bindClickListeners() {
        // The title buttons belong to the activity layout and the rest belong to the header. Each
        // label and image pair shares one branch in onClick, so tapping either half of an entry
        // does the same thing.
        findViewById(R.id.consult_online_title_back).setOnClickListener(this);
        findViewById(R.id.consult_online_title_search).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_all_departments_label).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_all_departments_label_img).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_neike_img).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_neike_label).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_fuke_img).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_fuke_label).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_waike_img).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_waike_label).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_erke_img).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_erke_label).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_more_doctors_label).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_more_doctors_img).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_quick_ask_layout).setOnClickListener(this);
        headerView.findViewById(R.id.online_consult_hot_problem_layout).setOnClickListener(this);
    }

    private void loadIndexData() {
        // Only this first load shows a dialog and switches to the success or error view;
        // reloadData does neither.
        showDialog();
        ResultCallback<BaseData> callback = new ResultCallback<BaseData>() {
            @Override
            public void onResult(BaseData cacheResult) {
                // On failure nothing is parsed and only the error view is shown, so bannerList and
                // doctorList keep their previous values.
                if (RequestHelper.checkResponse(ConsultingOnlineActivity.this, cacheResult, true)) {
                    IndexHome3InteractorEntity entity = (IndexHome3InteractorEntity) cacheResult.getData();
                    bannerList = toBannerList(entity);
                    // 加载轮播图数据
                    updateBanner(bannerList);

                    // Posting to the main looper builds the dots on the UI thread after this
                    // callback returns. By then updateBanner has already set the pager's start
                    // position and page listener.
                    new Handler(getMainLooper()).post(new Runnable() {
                        public void run() {
                            buildPointIndicator();
                        }
                    });

                    doctorList = toDoctorList(entity);
                    doctorAdapter.setData(doctorList);
                    showSuccessView();
                } else {
                    showErrorView();
                }
            }
        };
        // reloadData issues the same request with the same arguments.
        new IndexHomeInteractor(AppContextProvider.getContext(), null, callback, 100, 0, 1, 0, 1).execute();
    }

    /**
     * Copies each carousel entry into a pager bean. Image, name and link are set only when the
     * source text is non-empty, so an entry with blank fields still yields a bean with those
     * fields unset. A null or empty source list gives an empty result, which updateBanner ignores.
     */
    private List<AutoScrollPagerBean> toBannerList(IndexHome3InteractorEntity responseEntity) {
        List<AutoScrollPagerBean> squareAdPagerBeens = new ArrayList<>();
        List<IndexHome3InteractorEntity.DataBean.LunboResponseBean> lunboBeans = responseEntity.getData()
                .getLunbo_response();
        if (lunboBeans != null && lunboBeans.size() > 0) {
            for (IndexHome3InteractorEntity.DataBean.LunboResponseBean b : lunboBeans) {
                AutoScrollPagerBean trueBanner = new AutoScrollPagerBean();
                if (CommonUtils.isNotEmpty(b.getImageUrl())) {
                    trueBanner.setImg(b.getImageUrl());
                }
                if (CommonUtils.isNotEmpty(b.getName())) {
                    trueBanner.setName(b.getName());
                }
                if (CommonUtils.isNotEmpty(b.getDeitailUrl())) {
                    trueBanner.setWeburl(b.getDeitailUrl());
                }
                squareAdPagerBeens.add(trueBanner);
            }
        }
        return squareAdPagerBeens;
    }

    /**
     * Maps each reward doctor into a DoctorBean. Text fields are copied only when non-empty, the
     * id only when positive and the service count only when zero or more, both as strings; for
     * example, docid 0 leaves the id unset, while h_num 0 gives "0". Photo, hospital level, prices
     * and department are copied unconditionally.
     */
    private List<DoctorBean> toDoctorList(IndexHome3InteractorEntity responseEntity) {
        List<DoctorBean> doctorList = new ArrayList<>();
        List<IndexHome3InteractorEntity.DataBean.RewardDoctorListBean> async_list = responseEntity.getData()
                .getReward_doctor_list();
        for (IndexHome3InteractorEntity.DataBean.RewardDoctorListBean bean : async_list) {
            DoctorBean doctorBean = new DoctorBean();
            doctorBean.setPhoto(bean.getPhoto());
            if (CommonUtils.isNotEmpty(bean.getRealname())) {
                doctorBean.setName(bean.getRealname());
            }
            if (CommonUtils.isNotEmpty(bean.getJob())) {
                doctorBean.setJob(bean.getJob());
            }
            if (bean.getDocid() > 0) {
                doctorBean.setDoctor_id(String.valueOf(bean.getDocid()));
            }
            if (bean.getH_num() >= 0) {
                doctorBean.setServiceNum(String.valueOf(bean.getH_num()));
            }
            if (CommonUtils.isNotEmpty(bean.getHospital())) {
                doctorBean.setHospital(bean.getHospital());
            }
            if (CommonUtils.isNotEmpty(bean.getSpeciality())) {
                doctorBean.setSubject(bean.getSpeciality());
            }
            doctorBean.setHospital_level(bean.getHosp_level());
            // The star score arrives as text. parseFloat turns "4.5" into 4.5f and throws
            // NumberFormatException for text that is not a number.
            if (CommonUtils.isNotEmpty(bean.getStarscore())) {
                doctorBean.setRating(Float.parseFloat(bean.getStarscore()));
            }
            doctorBean.setHot_doctor_price(bean.getAmount());
            // Only the discount price is converted with String.valueOf; amount and diff are passed
            // on as they come.
            doctorBean.setHot_doctor_discount_price(String.valueOf(bean.getPaper()));
            doctorBean.setHot_doctor_diff_price(bean.getDiff());
            doctorBean.setDepartment(bean.getSubject());
            doctorList.add(doctorBean);
        }
        return doctorList;
    }

    private void updateBanner(List<AutoScrollPagerBean> banners) {
        // The guard reads the bannerList field, which both callers set to the list they pass in.
        // An empty result therefore leaves the pager and its adapter untouched.
        if (bannerList == null || bannerList.size() <= 0)
            return;
        // The first call creates the adapter, sets the interval, attaches the adapter and starts
        // auto scroll; later calls only swap the items.
        if (bannerAdapter == null) {
            bannerAdapter = new ConsultOnlinePagerAdapter(this, 1, "ConsultingOnlineActivity");
            bannerAdapter.setItems(banners);
            bannerPager.setInterval(bannerInterval);
            bannerPager.setAdapter(bannerAdapter);
            bannerPager.startAutoScroll();
        } else {
            bannerAdapter.setItems(banners);
        }
        // Jumps to the largest multiple of the banner count not above 1000, so position % size is
        // 0 and the first banner matches the first dot. With 3 banners, 1000 % 3 = 1, so the pager
        // starts at 999, and 999 % 3 = 0.
        bannerPager.setCurrentItem(1000 - 1000 % bannerList.size());
        // Each call installs a new listener instance in place of the previous one.
        bannerPager.setOnPageChangeListener(new AutoBannerOnPageChangeListener());
    }

    /**
     * Rebuilds the dots from scratch: old dots are removed, then one ImageView is added per
     * banner, the first using home_banner2 and the rest home_banner1, to match the start position
     * set in updateBanner. With fewer than two banners, the group and pointViews keep their
     * previous state.
     */
    private void buildPointIndicator() {
        if (bannerList == null || bannerList.size() < 2)
            return;
        pointGroup.removeAllViews();
        pointViews = new ImageView[bannerList.size()];
        for (int i = 0; i < bannerList.size(); i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // setPadding takes raw pixels, so the gap between dots does not scale with screen
            // density.
            imageView.setPadding(5, 5, 5, 5);
            pointViews[i] = imageView;
            if (i == 0) {
                pointViews[i].setImageResource(R.drawable.home_banner2);
            } else {
                pointViews[i].setImageResource(R.drawable.home_banner1);
            }

            pointGroup.addView(pointViews[i]);
        }
    }

    @Override
    public void setStatistical() {
        // Supplies this screen's page key through the statistical field inherited from
        // BaseActivity.
        this.statistical = "p_OnVisits";
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, so returning here from a screen opened by this one logs the
        // event again.
        AnalyticsTracker.trackEvent(this, "b_OnVisits_hotdc_list");
    }

    @Override
    public void onRefresh() {
        reloadData();
    }

    /**
     * Refresh path: no dialog and no error view. A failed response only stops the spinner.
     */
    private void reloadData() {
        ResultCallback<BaseData> callback = new ResultCallback<BaseData>() {
            @Override
            public void onResult(BaseData cacheResult) {
                if (RequestHelper.checkResponse(ConsultingOnlineActivity.this, cacheResult, true)) {
                    IndexHome3InteractorEntity entity = (IndexHome3InteractorEntity) cacheResult.getData();
                    bannerList = toBannerList(entity);
                    // the banner adapter only exists once a first load delivered banners
                    if (bannerAdapter != null) {
                        bannerAdapter.setItems(bannerList);
                        // Here the dots are rebuilt directly rather than through a posted task,
                        // and the pager position is not reset as it is in updateBanner.
                        buildPointIndicator();
                    }
                    doctorList = toDoctorList(entity);
                    doctorAdapter.setData(doctorList);
                }
                // The spinner stops on both success and failure, so a failed refresh leaves the
                // old banners and doctors on screen.
                refreshView.setRefreshing(false);
            }
        };
        new IndexHomeInteractor(AppContextProvider.getContext(), null, callback, 100, 0, 1, 0, 1).execute();
    }

    @Override
    public void onClick(View v) {
        // Each branch matches one entry's label and image ids, logs its event and opens the target
        // screen. The four department entries pass their department name to
        // PopularDepartmentActivity.start, while the all-departments and more-doctors entries call
        // it without a name.
        if ((v.getId() == R.id.online_consult_all_departments_label) || (v.getId() == R.id
                .online_consult_all_departments_label_img)) {
            AnalyticsTracker.trackEvent(ConsultingOnlineActivity.this, "b_OnVisits_dpt_more");
            PopularDepartmentActivity.start(ConsultingOnlineActivity.this);
        } else if ((v.getId() == R.id.online_consult_neike_img) || (v.getId() == R.id.online_consult_neike_label)) {
            AnalyticsTracker.trackEvent(ConsultingOnlineActivity.this, "b_OnVisits_dpt_nk");
            PopularDepartmentActivity.start(ConsultingOnlineActivity.this, "内科");
        } else if ((v.getId() == R.id.online_consult_fuke_img) || (v.getId() == R.id.online_consult_fuke_label)) {
            AnalyticsTracker.trackEvent(ConsultingOnlineActivity.this, "b_OnVisits_dpt_fk");
            PopularDepartmentActivity.start(ConsultingOnlineActivity.this, "妇科");
        } else if ((v.getId() == R.id.online_consult_waike_img) || (v.getId() == R.id.online_consult_waike_label)) {
            AnalyticsTracker.trackEvent(ConsultingOnlineActivity.this, "b_OnVisits_dpt_wk");
            PopularDepartmentActivity.start(ConsultingOnlineActivity.this, "外科");
        } else if ((v.getId() == R.id.online_consult_erke_img) || (v.getId() == R.id.online_consult_erke_label)) {
            AnalyticsTracker.trackEvent(ConsultingOnlineActivity.this, "b_OnVisits_dpt_ek");
            PopularDepartmentActivity.start(ConsultingOnlineActivity.this, "儿科");
        } else if (v.getId() == R.id.online_consult_quick_ask_layout) {
            AnalyticsTracker.trackEvent(this, "b_OnVisits_AuickAdvice");
            SpecialDocVisitActivity.start(this);
        } else if (v.getId() == R.id.online_consult_hot_problem_layout) {
            AnalyticsTracker.trackEvent(this, "b_OnVisits_HotAdvice");
            HotProblemActivity.start(this);
        } else if (v.getId() == R.id.consult_online_title_back) {
            // Back closes the screen without logging an event.
            finish();
        } else if (v.getId() == R.id.consult_online_title_search) {
            AnalyticsTracker.trackEvent(ConsultingOnlineActivity.this, "b_OnVisits_so");
            SearchActivity.EnterType type = SearchActivity.EnterType.MainType;
            SearchActivity.start(this, SearchActivity.EnterType.MainType);
        } else if ((v.getId() == R.id.online_consult_more_doctors_label) || (v.getId() == R.id
                .online_consult_more_doctors_img)) {
            AnalyticsTracker.trackEvent(this, "b_OnVisits_hotdc_more");
            PopularDepartmentActivity.start(this);
        }
    }

    /**
     * 广告页面改变调用
     */
    public class AutoBannerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                      int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // There is nothing to highlight with no dots or a single dot; a null pointViews also
            // covers the case where the dots have not been built yet.
            if (pointViews == null || pointViews.length == 1) {
                return;
            }
            if (bannerList == null || bannerList.size() < 2) {
                return;
            }

            // Each pass reduces the position modulo the banner count, marks that dot as current
            // and resets dot i when it differs. For example, with 3 banners, position 1001 gives
            // 1001 % 3 = 2, so dot 2 uses home_banner2 and dots 0 and 1 use home_banner1. Indexing
            // relies on pointViews holding one dot per entry of bannerList, as buildPointIndicator
            // creates it.
            for (int i = 0; i < pointViews.length; i++) {
                int newPosition = position % ListUtil.size(bannerList);
                if (newPosition < bannerList.size()) {
                    pointViews[newPosition].setImageResource(R.drawable.home_banner2);
                    if (newPosition != i) {
                        pointViews[i].setImageResource(R.drawable.home_banner1);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

    }
}
