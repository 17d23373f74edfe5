/*
 * Shows a paged list of phone doctors, filtered by three tabs: department, service price, and
 * province with hospital. onCreate registers a latch key, and initView starts a worker that builds
 * the filter maps from bundled JSON (and the app's hospital cache), applies any preselection
 * passed in the intent, hands the three groups to the filter view, and then removes the key. A tab
 * change waits on that key and posts to the main thread. There it reads the chosen ids from the
 * tab tags and restarts the query at page 1. Load-more increments pageIndex and repeats the query
 * with the same filters, and one shared callback either replaces or appends adapter rows depending
 * on the current page.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PhoneDocListAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.LatchRegistry;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.HospitalEntity;
import com.caldenex.askxywy.model.entity.PhoneDocListEntity;
import com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.ConditionsChoiceListView1;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * 功  能：电话医生列表
 */
public class PhoneDocListActivity extends BaseActivity {
    @Bind(R.id.mainView)
    ConditionsChoiceListView1 mMainView;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    /**
     * Maps each province entry (province name, province id) to the hospitals in that province, in
     * first-seen order; loadFilterData fills it on a worker thread.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> hospitalMap = new LinkedHashMap<>();
    /**
     * Each price label is a key whose id is its array index; the value is null because price has
     * no second level.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> priceMap = new LinkedHashMap<>();
    /**
     * Maps each top-level department from the bundled JSON to its sub-department entries, keeping
     * the JSON order.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentMap = new LinkedHashMap<>();
    /**
     * This index is 1-based. It is reset to 1 on every filter change and incremented by load-more,
     * and the response callback reads it to choose between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Starts with no doctors and is attached to the list view only when the first non-empty page 1
     * arrives.
     */
    private PhoneDocListAdapter doctorAdapter = new PhoneDocListAdapter(null, this);
    /**
     * Filled in the order department, price, hospital; onTabsChanged reads the tab tags at indices
     * 0, 1 and 2 in that same order.
     */
    private ArrayList<DoctorFilterOptions> filterGroups = new ArrayList<>();
    /**
     * Index 0 is the tab's label and means "no price filter"; any other chosen label is sent as
     * the price value itself, for example "150".
     */
    private final String[] priceOptions = {"服务价格", "100", "150", "200", "250", "300", "350", "400", "450", "500"};

    /**
     * These filter values are set in onTabsChanged and reused unchanged by load-more, so later
     * pages use the same query as page 1.
     */
    private String parentDeptId;
    /**
     * Stays null when the price tab still shows its placeholder label.
     */
    private String priceFilter = null;
    private String provinceId;
    private String hospitalId;
    private String deptId;
    /**
     * Every doctor-list request carries this tag, so cancelAll can drop this screen's pending
     * requests on a filter change or on destroy.
     */
    private Object requestTag = new Object();
    /**
     * Built once on the first request and shared by all later pages and filter changes; it reads
     * the current fields, not the arguments of the call that created it.
     */
    private ResponseCallback requestCallback;
    /**
     * Guards setMainAdapter so the adapter is attached once; later page-1 results only replace its
     * data.
     */
    private boolean firstLoad = true;
    private MyLoadMoreListView.LoadMoreListener loadMoreListener;

    @Override

    public void setStatistical() {
        // Sets the page identifier held in BaseActivity's statistical field.
        statistical = "p_jtyslist";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_doc__activity_layout1);
        ButterKnife.bind(this);
        // On API 23 and above, the status bar turns white with dark icons, and content is laid out
        // behind the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        // Registered before initView because initView starts the worker that later removes this
        // key, and tab changes wait on it.
        LatchRegistry.getInstance().register("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");

        initView();
    }

    @Override
    public void onDestroy() {
        // Also cancels any outstanding list requests, so the shared callback does not run against
        // a destroyed screen.
        LatchRegistry.getInstance().unregister("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        RequestManager.cancelAll(requestTag);
        super.onDestroy();
    }

    private void initView() {

        // Reads the asset JSON and builds the maps off the main thread; the key is removed only
        // after mMainView.setData has been handed the groups.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadFilterData();
                LatchRegistry.getInstance().remove("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
            }
        }).start();

        mMainView.setLoadFailedText(getResources().getString(R.string.phone_doctor_not_found), getResources().getString(R.string.phone_doctor_not_found_show));
        mMainView.setBack(new ConditionsChoiceListView1.BackListener() {
            @Override
            public void back() {
                finish();
            }
        });
        // A tab change triggers a fresh page-1 query; a tab type selection only records an
        // analytics event.
        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView1.ChoiceListener() {

            @Override
            public void onTabsChanged(final ArrayList<View> tabs) {
                // Waits on the key that the filter-loading thread removes, so the tab tags this
                // callback reads are not used before loadFilterData finishes.
                LatchRegistry.getInstance().await("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");

                // initView fires notifyChoiceListener from a worker thread, so labels, fields and
                // the request are applied on the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Tab labels come from each tab's DoctorFilterOptions tag; tabs with no
                        // tag keep their label.
                        if (tabs != null && tabs.size() > 0) {
                            findViewById(R.id.mainView).setVisibility(View.VISIBLE);
                            for (int i = 0; i < tabs.size(); i++) {
                                DoctorFilterOptions info = (DoctorFilterOptions) tabs.get(i).getTag();
                                if (info != null) {
                                    String textString = "";
                                    // When not expanded, a second item whose name contains "全部"
                                    // shows the first item's name instead. For example, first "内科"
                                    // with second "全部" shows "内科", while any other second item
                                    // shows its own name. When expanded, the first item's name is
                                    // shown.
                                    if (!info.isExpandedState()) {
                                        if (info.getSecondItem() != null && info.getFirstItem() != null &&
                                                info.getSecondItem().getName().contains("全部")) {
                                            textString = info.getFirstItem().getName();
                                        } else {
                                            textString = info.getSecondItem().getName();
                                        }
                                    } else {
                                        textString = info.getFirstItem().getName();
                                    }
                                    mMainView.setTabLabel(tabs.get(i), textString);
                                    mMainView.setTabTitle(i, textString);
                                }
                            }
                            // Tab 0 is the department group: its second item's id becomes
                            // parentDeptId and its first item's id becomes deptId.
                            DoctorFilterOptions info = (DoctorFilterOptions) tabs.get(0).getTag();
                            parentDeptId = (info.getSecondItem().getId());
                            deptId = (info.getFirstItem().getId());

                            //服务价格
                            info = (DoctorFilterOptions) tabs.get(1).getTag();
                            String s = info.getFirstItem().getName();
                            // The placeholder label (priceOptions[0]) is logged as its own event
                            // and turned into null, so no price is sent.
                            if (s.equals(priceOptions[0])) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price");
                                s = null;
                            }
                            // priceFilter holds the label text, such as "200", not the entry's
                            // index id; the equality checks below only log the matching price
                            // event.
                            priceFilter = s;
                            if (priceFilter != null && priceFilter.equals("100")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_100");
                            }
                            if (priceFilter != null && priceFilter.equals("150")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_150");
                            }
                            if (priceFilter != null && priceFilter.equals("200")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_200");
                            }
                            if (priceFilter != null && priceFilter.equals("250")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_250");
                            }
                            if (priceFilter != null && priceFilter.equals("300")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_300");
                            }
                            if (priceFilter != null && priceFilter.equals("400")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_400");
                            }
                            if (priceFilter != null && priceFilter.equals("450")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_450");
                            }
                            if (priceFilter != null && priceFilter.equals("500")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_500");
                            }
                            if (priceFilter != null && priceFilter.equals("600")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_600");
                            }
                            if (priceFilter != null && priceFilter.equals("900")) {
                                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_screen_price_900");
                            }
                            // Tab 2 is the hospital group: its second item's id becomes provinceId
                            // and its first item's id becomes hospitalId.
                            info = (DoctorFilterOptions) tabs.get(2).getTag();
                            provinceId = (info.getSecondItem().getId());
                            hospitalId = (info.getFirstItem().getId());

                            // Pending pages from the previous filters are cancelled before the
                            // reset, because their responses would go through the same callback,
                            // which reads the new pageIndex.
                            RequestManager.cancelAll(requestTag);
                            pageIndex = 1;
                            // Clears the loading flag that an empty later page sets, so load-more
                            // works again for the new filters.
                            mMainView.mMainLV.setLoading(false);
                            requestDoctorList(parentDeptId, provinceId, hospitalId, deptId, pageIndex, priceFilter);
                        }
                    }
                });
            }

            @Override
            public void onTabTypeSelected(ConditionsChoiceListView1.TabType type) {
                if (type == ConditionsChoiceListView1.TabType.left) {
                    AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_keshi");
                } else if (type == ConditionsChoiceListView1.TabType.right) {
                    AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_yiyuan");
                }
            }
        });

        // An optional "title" extra overrides the default title text.
        String title = getIntent().getStringExtra("title");
        if (title != null && title.length() > 0) {
            mTitlebarTimedPromotions.setTitleText(title);
        } else {
            mTitlebarTimedPromotions.setTitleText("电话医生");
        }
        mTitlebarTimedPromotions.setLeftBtnText("返回");
        mTitlebarTimedPromotions.setRightImageVisibility(View.VISIBLE);
        mTitlebarTimedPromotions.setRightImageRes(R.drawable.doc_search_logo);
        mTitlebarTimedPromotions.setRightImageClickable(false);
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        mTitlebarTimedPromotions.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onLeftBtnClick() {
                return false;
            }

            @Override
            public boolean onRightImageClick() {
                // Tapping the search icon opens doctor search.
                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyscard_list_sobutton");
                SearchActivity.start(PhoneDocListActivity.this, SearchActivity.EnterType.DOC_SEARCH);
                return false;
            }

            @Override
            public boolean onRightBtnClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }
        });

        // Load-more bumps pageIndex before requesting, so the response callback sees a page above
        // 1 and appends.
        if(loadMoreListener==null){
            loadMoreListener= new MyLoadMoreListView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex++;
                    requestDoctorList(parentDeptId, provinceId, hospitalId, deptId, pageIndex, priceFilter);
                }
            };
        }
        mMainView.mMainLV.setLoadMoreListen(loadMoreListener);
        mMainView.mMainLV.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                AnalyticsTracker.trackEvent(PhoneDocListActivity.this, "b_dhyslist_list");
                // The adapter index is the list position minus 2; for example, position 2 opens
                // the first doctor. The doctor page is opened only when doctor_id is non-empty,
                // but it is started with userid.
                if (!TextUtils.isEmpty(doctorAdapter.getDoctor(position - 2).getDoctor_id()))
                    DocPageActivity.start(PhoneDocListActivity.this, doctorAdapter.getDoctor(position - 2).getUserid(), "电话咨询");
            }
        });

        // The dialog stays up until the first list response calls showSuccessView.
        showDialog();

        // Triggers the first onTabsChanged, which produces the initial page-1 request once the
        // filter data is ready.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mMainView.notifyChoiceListener();
            }
        }).start();
    }

    /**
     * The callback is created lazily; each call then fires a request tagged with requestTag and
     * carrying the given filters and page.
     */
    private void requestDoctorList(String parentDeptId, String provinceId, String hospitalId, String deptId, int pageIndex, String price) {
        if (requestCallback ==null) {
            requestCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData baseData) {
                    // The waiting view is dismissed on every response, whether or not
                    // checkResponse accepts it.
                    showSuccessView();
                    if (RequestHelper.checkResponse(PhoneDocListActivity.this, baseData, true)) {
                        PhoneDocListEntity contactDoctorEntity = (PhoneDocListEntity) baseData.getData();
                        // A non-empty page on page 1 replaces the adapter rows, while later pages
                        // append. Both paths first pass the current price filter to the adapter.
                        if (contactDoctorEntity.getData().getList().size() > 0) {
                            mMainView.setContentVisible(true);
                            if (PhoneDocListActivity.this.pageIndex == 1) {
                                doctorAdapter.setDoctors(contactDoctorEntity.getData().getList());
                                //记住价格过滤项
                                doctorAdapter.setPriceFilter(priceFilter);
                                if (firstLoad) {
                                    firstLoad = false;
                                    mMainView.setMainAdapter(doctorAdapter);
                                }
                            } else {
                                doctorAdapter.setPriceFilter(priceFilter);//记住价格过滤项
                                doctorAdapter.addDoctors(contactDoctorEntity.getData().getList());
                            }
                            mMainView.mMainLV.hideLoadingFooter();
                        } else {
                            // An empty later page hides the footer and sets the loading flag; an
                            // empty page 1 hides the content, which shows the load-failed text set
                            // in initView.
                            if (PhoneDocListActivity.this.pageIndex > 1) {
                                mMainView.mMainLV.hideLoadingFooter();
                                mMainView.mMainLV.setLoading(true);
                            } else {
                                mMainView.setContentVisible(false);
                            }
                        }
                    } else {
                        // A rejected response hides the content as if nothing were found.
                        mMainView.setContentVisible(false);
                    }
                }
            };
        }
        XywyApi.getPhoneDoctorList(parentDeptId, provinceId, hospitalId, deptId, pageIndex, price, requestCallback, requestTag);
    }


    /**
     * Runs on a worker thread. It builds three DoctorFilterOptions (department, price, hospital),
     * applies intent preselection, and passes them to the filter view in that order.
     */
    private void loadFilterData() {
        //科室
        String string = CommonUtils.readAssetText("zhuanjiawang_department.json", this);
        zhuanjiawangDepartmentEntity departments = GsonHelper.getInstance().fromJson(string, zhuanjiawangDepartmentEntity.class);
        DoctorFilterOptions info = new DoctorFilterOptions();
        ArrayList<zhuanjiawangDepartmentEntity.DataEntity> dataEntities = new ArrayList<>();
        // Each top-level department becomes a key (pname, pid) whose value is its sub-departments
        // converted by toEntries.
        dataEntities.addAll(departments.getData());
        for (zhuanjiawangDepartmentEntity.DataEntity data : dataEntities) {
            CommonStringEntry departmentEntry = new CommonStringEntry(data.getPname(), data.getPid());
            departmentMap.put(departmentEntry, toEntries(data.getSubs()));
        }
        info.setFilterMap(departmentMap);

        //医院
        HospitalEntity hospitals = XywyApp.hospitalCache.getHospital();
        // The hospital cache on XywyApp is used when present; otherwise the bundled hospital JSON
        // is parsed.
        if (hospitals == null) {
            String string2 = CommonUtils.readAssetText("zhuanjiawang_hospital.json", this);
            hospitals = GsonHelper.getInstance().fromJson(string2, HospitalEntity.class);
        }
        DoctorFilterOptions hospitalInfo = new DoctorFilterOptions();
        ArrayList<HospitalEntity.DataEntity> hospitalEntities = new ArrayList<>();
        // groups collects hospitals by province name, and groupIds keeps the province_id seen with
        // the first hospital of each province.
        LinkedHashMap<String, ArrayList<CommonStringEntry>> groups = new LinkedHashMap<>();
        LinkedHashMap<String, String> groupIds = new LinkedHashMap<>();
        hospitalEntities.addAll(hospitals.getData());
        for (HospitalEntity.DataEntity data : hospitalEntities) {
            ArrayList<CommonStringEntry> groupList;
            // Both LinkedHashMaps keep first-seen order. For example, hospitals A (P1), B (P2), C
            // (P1) give P1 → [A, C] and P2 → [B].
            if (!groups.containsKey(data.getProvince())) {
                groups.put(data.getProvince(), new ArrayList<CommonStringEntry>());
                groupIds.put(data.getProvince(), data.getProvince_id());
            }
            groupList = groups.get(data.getProvince());
            groupList.add(new CommonStringEntry(data.getHospital(), data.getId()));
        }
        // Each province becomes a key entry (name, id) pointing at its hospital list.
        for (String key : groups.keySet()) {
            CommonStringEntry departmentEntry = new CommonStringEntry(key, groupIds.get(key));
            hospitalMap.put(departmentEntry, groups.get(key));
        }
        hospitalInfo.setFilterMap(hospitalMap);

        String type = null;
        // Without a show_type extra, or with normal, no department is preselected; otherwise the
        // first department whose name contains the type text is chosen.
        SelectType selectType = (SelectType) getIntent().getExtras().get(showTypeKey);
        if (selectType == null || selectType==SelectType.normal)  {
            info.setFirstItem(null);
        } else {

            type = selectType.getType();

            //科室(传过来的类型单独处理)
            Set<CommonStringEntry> keys = departmentMap.keySet();
            CommonStringEntry department = null;
            for (CommonStringEntry entry : keys) {
                // Matching is by substring, in JSON order; if no name contains the type, the first
                // item is set to null.
                if(entry.getName().contains(type)){
                    department = entry;
                    break;
                }
            }
            info.setFirstItem(department);
        }
        String level_2 = (String) getIntent().getExtras().get("level_2");
        String level_1 = (String) getIntent().getExtras().get("level_1");
        // A level_1 id, when given, overrides any show_type choice; level_2 is looked up by id
        // only among that department's subs, and stays null if absent.
        if (level_1 != null && level_1.length() > 0) {
            //科室(传过来的类型单独处理)
            Set<CommonStringEntry> keys = departmentMap.keySet();
            CommonStringEntry department = null;
            CommonStringEntry second = null;
            for (CommonStringEntry entry : keys) {
                if(entry.getId().equals(level_1)){
                    department = entry;
                    if(level_2!=null&& level_2.length()>0){
                        ArrayList<CommonStringEntry> seconds = departmentMap.get(department);
                        for (CommonStringEntry column : seconds) {
                            if(column.getId().equals(level_2)){
                                second = column;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            info.setFirstItem(department);
            info.setSecondItem(second);
        }
        String province = (String) getIntent().getExtras().get("province");
        String hospital = (String) getIntent().getExtras().get("hospital");
        // Province and hospital are matched by name substring, not id; the first province whose
        // name contains the extra is chosen, then the first hospital in it whose name contains the
        // hospital extra.
        if (province != null && province.length() > 0) {
            //医院(传过来的类型单独处理)
            Set<CommonStringEntry> keys = hospitalMap.keySet();
            CommonStringEntry department = null;
            CommonStringEntry second = null;
            for (CommonStringEntry entry : keys) {
                if(entry.getName().contains(province)){
                    department = entry;
                    if(hospital!=null&& hospital.length()>0){
                        ArrayList<CommonStringEntry> seconds = hospitalMap.get(department);
                        for (CommonStringEntry column : seconds) {
                            if(column.getName().contains(hospital)){
                                second = column;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            hospitalInfo.setFirstItem(department);
            hospitalInfo.setSecondItem(second);
        }



        //价格
        DoctorFilterOptions option = new DoctorFilterOptions();
        // The price group starts expanded, with the placeholder label as its first item, so its
        // tab first shows that label and no price is sent.
        option.setExpanded(true);
        for (int i = 0; i < priceOptions.length; i++) {
            // The id is the index as a string; for example, "100" gets id "1". The query later
            // uses the name, not this id.
            CommonStringEntry departmentEntry = new CommonStringEntry(priceOptions[i], String.valueOf(i));
            priceMap.put(departmentEntry, null);
            if (i == 0) {
                option.setFirstItem(departmentEntry);
            }
        }
        option.setFilterMap(priceMap);

        // This add order sets the tab order that onTabsChanged reads by index 0, 1 and 2.
        filterGroups.add(info);
        filterGroups.add(option);
        filterGroups.add(hospitalInfo);
        mMainView.setData(filterGroups);
    }

    /**
     * Converts sub-departments to entries (sname, sid) in list order.
     */
    private ArrayList<CommonStringEntry> toEntries(List<zhuanjiawangDepartmentEntity.DataEntity.SubsEntity> subs) {
        ArrayList<CommonStringEntry> entries = new ArrayList<>();
        for (zhuanjiawangDepartmentEntity.DataEntity.SubsEntity sub : subs) {
            entries.add(new CommonStringEntry(sub.getSname(), sub.getSid()));
        }
        return entries;
    }

    /**
     * Intent key for the SelectType extra written by startWithType and read in loadFilterData.
     */
    private static String showTypeKey = "show_type";

    /**
     * Only show_type is passed, so no level_1 or level_2 preselection applies.
     */
    public static void startWithType(Activity context, SelectType selectType) {
        Intent intent = new Intent();
        intent.putExtra(showTypeKey, selectType);
        intent.setClass(context, PhoneDocListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Passes department ids; level_1 selects the top-level department and level_2 its
     * sub-department.
     */
    public static void startWithLevels(Activity context, String level1, String level2) {
        Intent intent = new Intent();
        intent.putExtra("level_1", level1);
        intent.putExtra("level_2", level2);
        intent.setClass(context, PhoneDocListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Each constant carries department text that loadFilterData matches by substring against
     * top-level department names; normal is handled before any matching, so it never preselects.
     */
    public enum SelectType {
        fuke("妇产科"),
        waike("外科"),
        jingshenxinlike("精神心理科"),
        neike("内科"),
        pifuxingbingke("皮肤性病科"),
        zhongyixue("中医学"),
        zhongliuke("肿瘤科"),
        ganranzhongxin("感染中心"),
        erke("儿科学"),
        normal("");
        private String type;

        public String getType() {
            return type;
        }

        SelectType(String type) {
            this.type = type;

        }
    }
}
