/*
 * Expert-finding screen that shows hot doctors in a pull-to-refresh RecyclerView and routes taps
 * to department lists, search and phone ordering. onCreate runs initViews, which starts
 * loadHotDoctors and then builds the list and wires click listeners. loadHotDoctors shows a
 * dialog, runs an IndexHomeInteractor and requests hot doctors through XywyApi. The hot-doctor
 * callback converts the API list with convertDoctors and appends at most 30 entries to the shared
 * doctors list held by the adapter. Pulling to refresh re-runs only the interactor and then stops
 * the refresh indicator.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.DoctorInfoAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.hotdoc.activity.PopularDepartmentActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.interactor.IndexHomeInteractor;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.DoctorHot1765Entity;
import com.caldenex.askxywy.model.entity.IndexHome3InteractorEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.core.app.AppContextProvider;
import com.caldenex.callback.ResultCallback;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

public class ExpertDoctorOrderActivity extends BaseActivity implements View.OnClickListener, PullToRefreshView.RefreshListener {

    private int requestTimeout = 3 * 1000;
    private RelativeLayout titleView;
    private PullToRefreshView refreshView;
    private RecyclerView doctorList;
    private DoctorInfoAdapter adapter;
    /**
     * Backing list handed to the adapter. Each successful hot-doctor response appends to it, and
     * nothing in this class clears it.
     */
    private List<DoctorBean> doctors = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consultingonline);
        initViews();
    }

    public class AutoBannerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * Opens this screen with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExpertDoctorOrderActivity.class);
        context.startActivity(intent);
    }

    private void initViews() {
        loadHotDoctors();
        titleView = (RelativeLayout) findViewById(R.id.title_view);
        ((TextView) findViewById(R.id.consult_online_title_text)).setText("找专家");
        // Pull-to-refresh gestures call onRefresh on this activity.
        refreshView = (PullToRefreshView) findViewById(R.id.consult_pull_refresh);
        refreshView.setOnRefreshListener(this);
        refreshView.setEnabled(true);
        doctorList = (RecyclerView) findViewById(R.id.online_consult_list);
        // Vertical linear layout, which is the LinearLayoutManager default.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        doctorList.setLayoutManager(layoutManager);
        adapter = new DoctorInfoAdapter(this);
        doctorList.setAdapter(adapter);
        bindListeners();
    }

    /**
     * These three views send their clicks to onClick.
     */
    private void bindListeners() {
        findViewById(R.id.expert_order_more_doctors_label).setOnClickListener(this);
        findViewById(R.id.consult_online_title_back).setOnClickListener(this);
        findViewById(R.id.consult_online_title_search).setOnClickListener(this);
    }

    private void loadHotDoctors() {
        // Shows the loading dialog; showSuccessView is called at the start of the hot-doctor
        // callback whatever the result.
        showDialog();
        ResultCallback listener = new ResultCallback<BaseData>() {
            @Override
            public void onResult(BaseData response) {
                if (RequestHelper.checkResponse(ExpertDoctorOrderActivity.this, response, true)) {
                    IndexHome3InteractorEntity indexHomeEntity = (IndexHome3InteractorEntity) response.getData();
                    new Handler(getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        };
        IndexHomeInteractor interactor = new IndexHomeInteractor(
                AppContextProvider.getContext(),
                null,
                listener,
                100,
                1,
                0,
                0, 1);
        interactor.execute();
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                // Called before the response is checked, so the loading state ends on success and
                // failure alike.
                showSuccessView();
                if (RequestHelper.checkResponse(ExpertDoctorOrderActivity.this, response, false)) {
                    DoctorHot1765Entity hotDocList = (DoctorHot1765Entity) response.getData();

                    // A null or empty list leaves doctors and the adapter unchanged.
                    if (hotDocList.getData().getList() != null && hotDocList.getData().getList().size() > 0) {
                        List<DoctorBean> doctorList = convertDoctors(hotDocList);
                        if (doctorList != null && doctorList.size() > 0) {
                            // show at most 30 doctors
                            for (int i = 0; i < 30 && i < doctorList.size(); i++) {
                                // The loop stops at 30 or at the list size, whichever comes first:
                                // 45 converted doctors add indices 0 to 29, while 12 add all 12.
                                DoctorBean bean = doctorList.get(i);
                                doctors.add(bean);
                            }

                            // The adapter receives the same list object, and notifyDataSetChanged
                            // redraws it with everything appended so far.
                            adapter.setData(doctors);
                            adapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    String msg = response.getMsg();
                    // Failures with a null or empty message show no toast.
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(ExpertDoctorOrderActivity.this, msg);
                    }
                }
            }
        };
        XywyApi.getHotDoctors("", 1, 1000, null, callback, "");
    }

    /**
     * Maps each API item to a DoctorBean in the same order. Optional fields are copied only when
     * non-null or non-empty, so absent ones keep the bean's defaults.
     */
    private List<DoctorBean> convertDoctors(DoctorHot1765Entity hotDocList) {
        List<DoctorHot1765Entity.DataBean.ListBean> apiList = hotDocList.getData().getList();
        List<DoctorBean> hospitalDocList = new ArrayList<>();
        for (DoctorHot1765Entity.DataBean.ListBean vo : apiList) {
            DoctorBean md = new DoctorBean();
            if (vo.getAmount() != null) {
                // The amount string is parsed as a float and cast, truncating toward zero, so
                // "99.9" becomes 99. A non-numeric string makes Float.parseFloat throw
                // NumberFormatException.
                int amount = (int) Float.parseFloat(vo.getAmount());
                md.setHot_doctor_price(amount);
            }
            // The numeric doctor id is stored as a string.
            if (vo.getDid() != null) {
                md.setDoctor_id(String.valueOf(vo.getDid()));
            }
            if (vo.getH_num() != null) {
                md.setServiceNum(vo.getH_num());
            }
            // Hospital level and photo are copied without a check, so nulls pass through.
            md.setHospital_level(vo.getHosp_level());
            if (CommonUtils.isNotEmpty(vo.getHospital())) {
                md.setHospital(vo.getHospital());
            }
            if (CommonUtils.isNotEmpty(vo.getJob())) {
                md.setJob(vo.getJob());
            }
            md.setPhoto(vo.getPhoto());
            if (CommonUtils.isNotEmpty(vo.getRealname())) {
                md.setName(vo.getRealname());
            }
            // The API's speciality goes to the bean's subject, and the API's subject goes to the
            // bean's department.
            if (CommonUtils.isNotEmpty(vo.getSpeciality())) {
                md.setSubject(vo.getSpeciality());
            }
            if (CommonUtils.isNotEmpty(vo.getSubject())) {
                md.setDepartment(vo.getSubject());
            }

            md.setHot_doctor_discount_price(String.valueOf(vo.getPaper()));
            md.setHot_doctor_diff_price(vo.getDiff());

            // Only the exact string "1" marks a star doctor; null or any other value gives false.
            if ("1".equals(vo.getIs_star())) {
                md.setStar(true);
            } else {
                md.setStar(false);
            }
            if (vo.getScore() != null) {
                md.setScore(String.valueOf(vo.getScore()));
            }
            hospitalDocList.add(md);
        }
        return hospitalDocList;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged on every resume, not only on first creation.
        AnalyticsTracker.trackEvent(this, "b_yue_expert_hotzz_list");
    }

    @Override
    public void setStatistical() {
        // Page key kept in the inherited statistical field.
        statistical = "p_yue_expert";
    }

    @Override
    public void onRefresh() {
        refreshDoctors();
    }

    /**
     * Re-runs the interactor request only; the hot-doctor list and adapter are not reloaded.
     */
    private void refreshDoctors() {
        ResultCallback listener = new ResultCallback<BaseData>() {
            @Override
            public void onResult(BaseData response) {
                if (RequestHelper.checkResponse(ExpertDoctorOrderActivity.this, response, true)) {
                    IndexHome3InteractorEntity indexHomeEntity = (IndexHome3InteractorEntity) response.getData();
                }
                // Stops the refresh indicator after any response, whether or not checkResponse
                // accepts it.
                refreshView.setRefreshing(false);
            }
        };
        IndexHomeInteractor interactor = new IndexHomeInteractor(
                AppContextProvider.getContext(),
                null,
                listener,
                100,
                1,
                0,
                0, 1);
        interactor.execute();
    }

    @Override
    public void onClick(View v) {
        // Each branch except the fourth department entry logs an analytics event and opens the
        // matching screen. The image id and label id of one entry lead to the same target.
        if (v.getId() == R.id.expert_order_img_1 || v.getId() == R.id.expert_order_label_1) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_dpt_nk");
            // Department names are passed as strings to PopularDepartmentActivity. The
            // order-expert, all-departments and more-doctors entries all pass the same name.
            PopularDepartmentActivity.start(this, "内科");

        } else if (v.getId() == R.id.consult_online_title_back) {
            finish();
        } else if (v.getId() == R.id.consult_online_title_search) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_so");
            SearchActivity.EnterType type = SearchActivity.EnterType.MainType;
            // Always opens search with MainType.
            SearchActivity.start(this, SearchActivity.EnterType.MainType);
        } else if (v.getId() == R.id.expert_order_orderdoctor_layout) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_guahao");
            // Opens the phone-order doctor list with the normal selection type.
            OrderPhoneDocListActivityV1.startWithType(this, OrderPhoneDocListActivityV1.SelectType.normal);
        } else if (v.getId() == R.id.expert_order_orderexpert_layout) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_hotzz");
            PopularDepartmentActivity.start(this, "热门科室");
        } else if (v.getId() == R.id.expert_order_img_2 || v.getId() == R.id.expert_order_label_2) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_dpt_fk");
            PopularDepartmentActivity.start(this, "妇产科");

        } else if (v.getId() == R.id.expert_order_img_3 || v.getId() == R.id.expert_order_label_3) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_dpt_wk");
            PopularDepartmentActivity.start(this, "外科");

        } else if (v.getId() == R.id.expert_order_img_4 || v.getId() == R.id.expert_order_label_4) {
            PopularDepartmentActivity.start(this, "儿科");

        } else if (v.getId() == R.id.expert_order_all_departments_label_img ||
                v.getId() == R.id.expert_order_all_departments_label) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_dpt_more");
            PopularDepartmentActivity.start(this, "热门科室");
        } else if (v.getId() == R.id.expert_order_more_doctors_label ||
                v.getId() == R.id.expert_order_more_doctors_img) {
            AnalyticsTracker.trackEvent(this, "b_yue_expert_hotzz_more");
            PopularDepartmentActivity.start(this, "热门科室");
        }
    }
}
