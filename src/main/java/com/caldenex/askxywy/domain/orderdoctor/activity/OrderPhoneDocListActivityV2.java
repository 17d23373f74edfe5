/*
 * Shows a paged list of phone-bookable doctors filtered by two condition tabs, hospital (grouped
 * by province) and department. A background thread builds both filters from bundled asset JSON and
 * intent extras, then removes a named LatchRegistry entry that onCreate registered. The tab
 * callback waits on that entry before it posts to the main looper, reads the chosen ids from the
 * tabs, resets paging and requests page 1. Load-more raises pageIndex, and one shared response
 * callback reads that field to decide whether to replace the adapter or append to it. A location
 * fix may update currentCity, which picks the default province if it arrives before the filters
 * are built.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.permission.request.util.PermissionUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.OrderPhoneDocListAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.LatchRegistry;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.LocationHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.StatusBarUtils;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.HospitalEntity;
import com.caldenex.askxywy.model.entity.OrderDocList1821;
import com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 预约挂号医生列表
 */
public class OrderPhoneDocListActivityV2 extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    /**
     * Builds the filter data off the main thread; onDestroy interrupts it, and an interrupted
     * thread skips removing the latch entry.
     */
    private Thread loadThread;//加载筛选条件线程

    /**
     * These four ids come from the current tab selections and are reused unchanged by every
     * load-more request.
     */
    private String deptParentId;
    private String deptId;
    private String hospitalId;
    private String hospitalParentId;

    private static String SHOW_TYPE_KEY = "show_type";
    private OrderPhoneDocListAdapter doctorAdapter; //列表适配器

    private LocationHelper locationHelper;//百度定位
    private String currentCity;//当前位置城市名称
    /**
     * Parent department mapped to its sub-departments; LinkedHashMap keeps the order of the asset
     * file, which is the order the filter lists show.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentMap = new LinkedHashMap<>();//科室数据
    /**
     * Province mapped to its hospitals, filled in first-seen order from the hospital asset.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> provinceMap = new LinkedHashMap<>();//省市数据
    /**
     * Page counter shared by the tab callback (reset to 1), load-more (incremented) and the
     * response callback (read to choose replace or append, decremented on failure).
     */
    private int pageIndex = 1;

    @Override
    public void setStatistical() {

        // Page id read by the base activity for statistics.
        statistical = "p_dhyscard_list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_doc__activity_layout);
        StatusBarUtils.setStatusBarDark(this, true);
        ButterKnife.bind(this);
        // Must be registered before initView starts the loader thread, so the tab callback finds
        // an entry to wait on until the filters are ready.
        LatchRegistry.getInstance().register("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        //初始化当前城市
        currentCity = NearbyHospitalManager.getInstance().getFilter();
        //百度定位
        locationHelper = new LocationHelper(getApplicationContext(), new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                try {
                    // Only a non-empty city replaces the current one; it is also saved to
                    // NearbyHospitalManager so the next screen starts from it.
                    if (bdLocation.getCity() != null && bdLocation.getCity().length() > 0) {
                        currentCity = bdLocation.getCity();
                        NearbyHospitalManager.getInstance().setFilter(currentCity);
                    }
                    // Stops after the first fix, so one location result is enough.
                    locationHelper.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //权限检查
        PermissionUtil.getInstance().requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, 10001, new PermissionUtil.PermissionCallback() {
            @Override
            public void runTask() {
                locationHelper.start();
            }
        });
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.title_back) {
            finish();
        }
        if (v.getId() == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class).putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            // Only the first result is checked, since a single permission was requested.
            if ((requestCode == 10001) && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationHelper.start();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Interrupting stops the loader thread from removing the latch entry after it finishes;
        // the entry is unregistered below anyway.
        loadThread.interrupt();//关闭初始化线程
        // Cancelling by tag keeps a late response from reaching the callback after the views are
        // gone.
        RequestManager.cancelRequest(requestTag);
        locationHelper.stop();
        locationHelper = null;

        LatchRegistry.getInstance().unregister("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        super.onDestroy();
    }

    private void initView() {
        (findViewById(R.id.title_back)).setOnClickListener(this);
        (findViewById(R.id.search)).setOnClickListener(this);

        // Reading and parsing both asset files happens here rather than on the main thread.
        loadThread = new Thread(new Runnable() {
            @Override
            public void run() {
                loadConditionData();
                if (!loadThread.isInterrupted()) {
                    LatchRegistry.getInstance().remove("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
                }
            }
        });
        loadThread.start();

        // These texts are shown when setContentVisible(false) is called for an empty or failed
        // first page.
        mMainView.setLoadFailedText(getResources().getString(R.string.phone_doctor_not_found), getResources().getString(R.string.phone_doctor_not_found_show));

        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(final ArrayList<View> tabViews) {
                //等待筛选条件初始化完成
                LatchRegistry.getInstance().await("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
                // The callback has just waited on the latch and may be on a worker thread, so view
                // changes and the request are posted to the main looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.mainView).setVisibility(View.VISIBLE);
                        //更改导航栏显示
                        for (int i = 0; i < tabViews.size(); i++) {
                            DoctorFilterOptions conditionOption = (DoctorFilterOptions) tabViews.get(i).getTag();
                            if (conditionOption != null) {
                                String title;
                                // When the second choice is the catch-all entry whose name
                                // contains 全部, the tab shows the first choice's name instead of
                                // that entry.
                                if(conditionOption.getSecondItem()!=null&&conditionOption.getFirstItem()!=null&&conditionOption.getSecondItem().getName().contains("全部")){
                                    title = conditionOption.getFirstItem().getName();
                                }else{
                                    title = conditionOption.getSecondItem().getName();
                                }

                                mMainView.setTabText(tabViews.get(i), title);
                            }
                        }
                        // With no tabs there is nothing to read, so no request is made.
                        if (tabViews.size() == 0) return;
                        //加载列表
                        DoctorFilterOptions conditionDepartment = (DoctorFilterOptions) tabViews.get(1).getTag();
                        deptParentId = conditionDepartment.getSecondItem().getId();
                        deptId = conditionDepartment.getFirstItem().getId();

                        DoctorFilterOptions conditionHospital = (DoctorFilterOptions) tabViews.get(0).getTag();
                        hospitalParentId = conditionHospital.getSecondItem().getId();
                        hospitalId = conditionHospital.getFirstItem().getId();

                        // A response still pending for the old filter is cancelled so it cannot be
                        // mixed into the new list.
                        RequestManager.cancelRequest(requestTag);
                        // Page 1 makes the response callback build a fresh adapter instead of
                        // appending.
                        pageIndex = 1;
                        // Clears the state set when an earlier filter ran out of pages, so
                        // load-more works again for the new filter.
                        mMainView.mMainLV.setLoading(false);
                        showDialog();
                        requestDoctorList(deptParentId, hospitalParentId, hospitalId, deptId, pageIndex);
                    }
                });
            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType type) {
                if (type == ConditionsChoiceListView.TabType.left) {
                    AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV2.this, "b_dhyslist_keshi");
                } else if (type == ConditionsChoiceListView.TabType.right) {
                    AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV2.this, "b_dhyslist_yiyuan");
                }
            }
        });
        // Created once and reused; it sends the next page with the ids saved from the last tab
        // change.
        if (loadMoreListener == null) {
            loadMoreListener = new MyLoadMoreListView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Raised before the request; the response callback lowers it again if the
                    // check fails.
                    pageIndex++;
                    requestDoctorList(deptParentId, hospitalParentId, hospitalId, deptId, pageIndex);
                }
            };
        }
        mMainView.mMainLV.setLoadMoreListen(loadMoreListener);
        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV2.this, "b_dhyslist_list");
                // Only doctors with a non-empty user id open the doctor page.
                if (!TextUtils.isEmpty(doctorAdapter.getDoctor(i).getUserid())) {
                    String docId = doctorAdapter.getDoctor(i).getUserid();
                    if (docId != null) {
                        DocPageActivity.start(OrderPhoneDocListActivityV2.this,docId,"预约挂号");
                    }
                }
            }
        });

        showDialog();
        // notifyTabs runs on its own thread; the tab callback above waits for the condition data
        // and then posts its UI work to the main looper.
        new Thread(new Runnable() {
            @Override
            public void run() {
                mMainView.notifyTabs();
            }
        }).start();
    }

    /**
     * Shared by every list request, so one cancel stops all of them.
     */
    private String requestTag = "req_tag";
    private MyLoadMoreListView.LoadMoreListener loadMoreListener;
    private ResponseCallback requestCallback;
    /**
     * Filled once by loadConditionData: hospital options at index 0, department options at index
     * 1.
     */
    private ArrayList<DoctorFilterOptions> conditionList = new ArrayList<>();

    private void requestDoctorList(String parentId, String parentHospitalId, String hospitalId, String deptId, final int page) {
        // The callback is made once and reads pageIndex when the response arrives, not the page
        // argument.
        if (requestCallback == null) {
            requestCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    showSuccessView();
                    boolean isPass = RequestHelper.checkResponse(OrderPhoneDocListActivityV2.this, data, true);
                    if (isPass) {
                        OrderDocList1821 om = (OrderDocList1821) data.getData();
                        // Example: after a tab change pageIndex is 1, so a non-empty list replaces
                        // the adapter; after one load-more it is 2 and the doctors are appended.
                        if (om.getData().getList().size() > 0) {
                            mMainView.setContentVisible(true);
                            if (pageIndex == 1) {
                                doctorAdapter = new OrderPhoneDocListAdapter(om.getData().getList(), OrderPhoneDocListActivityV2.this);
                                mMainView.setMainAdapter(doctorAdapter);
                            } else {
                                doctorAdapter.addDoctors(om.getData().getList());
                            }
                            mMainView.mMainLV.hideLoadingFooter();
                        } else {
                            // An empty later page means no more results: the footer is hidden and
                            // setLoading(true) marks the end of the list; an empty first page
                            // hides the content instead.
                            if (pageIndex > 1) {
                                mMainView.mMainLV.hideLoadingFooter();
                                mMainView.mMainLV.setLoading(true);
                            } else {
                                mMainView.setContentVisible(false);
                            }
                        }
                    } else if (pageIndex > 1) {
                        pageIndex--;
                        mMainView.mMainLV.hideLoadingFooter();
                    } else {
                        mMainView.setContentVisible(false);
                    }
                }
            };
        }
        XywyApi.getOrderDocList(parentId, parentHospitalId, hospitalId, deptId, page, requestCallback, requestTag);
    }

    /**
     * 检测数据并初始化，避免卡顿
     */
    private void loadConditionData() {
        //科室初始化
        String jsonDepartments = CommonUtils.readAssetText("zhuanjiawang_department.json", this);
        // Each parent department becomes a key (name pname, id pid) whose value is its
        // sub-departments converted by toCommonEntries.
        zhuanjiawangDepartmentEntity data = GsonHelper.getInstance().fromJson(jsonDepartments, zhuanjiawangDepartmentEntity.class);
        DoctorFilterOptions depts = new DoctorFilterOptions();
        ArrayList<zhuanjiawangDepartmentEntity.DataEntity> departmentsEntity = new ArrayList<>();
        departmentsEntity.addAll(data.getData());
        for (zhuanjiawangDepartmentEntity.DataEntity entity : departmentsEntity
                ) {
            departmentMap.put(new CommonStringEntry(entity.getPname(), entity.getPid()), toCommonEntries(entity.getSubs()));
        }
        depts.setFilterMap(departmentMap);
        //医院
        String jsonHospitals = CommonUtils.readAssetText("zhuanjiawang_hospital.json", this);
        HospitalEntity dataH = GsonHelper.getInstance().fromJson(jsonHospitals, HospitalEntity.class);
        DoctorFilterOptions hos = new DoctorFilterOptions();

        ArrayList<HospitalEntity.DataEntity> hospitalsEntity = new ArrayList<>();
        LinkedHashMap<String, ArrayList<CommonStringEntry>> mapHospitalsPc = new LinkedHashMap<>();
        LinkedHashMap<String, String> mapProvinceId = new LinkedHashMap<>();
        hospitalsEntity.addAll(dataH.getData());
        // Groups hospitals by province name; the province id is taken from the first hospital seen
        // for each province. Example: A and B in province X, then C in Y, gives X:[A, B] and
        // Y:[C].
        for (HospitalEntity.DataEntity entity : hospitalsEntity
                ) {
            if (!mapHospitalsPc.containsKey(entity.getProvince())) {
                mapHospitalsPc.put(entity.getProvince(), new ArrayList<CommonStringEntry>());
                mapProvinceId.put(entity.getProvince(), entity.getProvince_id());
            }
            mapHospitalsPc.get(entity.getProvince()).add(new CommonStringEntry(entity.getHospital(), entity.getId()));
        }

        // The 北京市 entry is the fallback default when currentCity matches no province.
        CommonStringEntry beijing = null;
        CommonStringEntry currentProvice = null;
        final Iterator<String> ito = mapHospitalsPc.keySet().iterator();
        while (ito.hasNext()) {
            String key = ito.next();
            CommonStringEntry entry = new CommonStringEntry(key, mapProvinceId.get(key));
            if (key.equals("北京市")) {
                beijing = entry;
            }
            // currentCity is compared by exact equality with a province name, so it only matches
            // when a city's name is also a province key, as with 北京市.
            if (currentCity != null && currentCity.equals(key)) {
                currentProvice = entry;
            }
            provinceMap.put(entry, mapHospitalsPc.get(key));
        }
        hos.setFilterMap(provinceMap);
        // The default hospital-tab first item is the located province, else Beijing, which stays
        // null if the asset has no 北京市.
        if (currentProvice != null) {
            hos.setFirstItem(currentProvice);
        } else {
            hos.setFirstItem(beijing);
        }

        // A SelectType extra other than normal preselects the first parent department whose name
        // contains its text; for example neike picks the first name containing 内科.
        SelectType type = (SelectType) getIntent().getExtras().get(SHOW_TYPE_KEY);
        CommonStringEntry department = null;
        if (type != null && type != SelectType.normal) {
            String typeString = type.getType();
            Iterator<CommonStringEntry> it = departmentMap.keySet().iterator();
            while (it.hasNext()) {
                CommonStringEntry next = it.next();

                if (next.getName().contains(typeString)) {
                    department = next;
                    break;
                }
            }
        }
        depts.setFirstItem(department);
        //指定查询
        //科室查询
        String level_2 = (String) getIntent().getExtras().get("level_2");
        String level_1 = (String) getIntent().getExtras().get("level_1");
        CommonStringEntry level2 = null, level1 = null;
        //所选科室
        if (level_1 != null && level_1.length() > 0) {
            Iterator<CommonStringEntry> it = departmentMap.keySet().iterator();
            while (it.hasNext()) {
                CommonStringEntry next = it.next();

                if (next.getId().equals(level_1)) {
                    level1 = next;
                    if (level_2 != null && level_2.length() > 0) {
                        Iterator<CommonStringEntry> it_1 = departmentMap.get(next).iterator();
                        while (it_1.hasNext()) {
                            CommonStringEntry sub = it_1.next();
                            if (sub.getId().equals(level_2)) {
                                level2 = sub;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            depts.setFirstItem(level1);
            depts.setSecondItem(level2);
        }
        //医院查询
        String province = (String) getIntent().getExtras().get("province");
        String hosp = (String) getIntent().getExtras().get("hospital");
        String tag = (String) getIntent().getExtras().get("tag");
        CommonStringEntry dataEntity = null, hospitalEntity = null;
        // province and hospital extras are matched by substring on names, taking the first hit in
        // map order.
        if (province != null && province.length() > 0) {
            Iterator<CommonStringEntry> it = this.provinceMap.keySet().iterator();
            while (it.hasNext()) {
                CommonStringEntry key = it.next();
                if (key.getName().contains(province)) {
                    dataEntity = key;
                    if (hosp != null && hosp.length() > 0) {
                        Iterator<CommonStringEntry> it_1 = this.provinceMap.get(key).iterator();
                        while (it_1.hasNext()) {
                            CommonStringEntry next = it_1.next();
                            if (next.getName().contains(hosp)) {
                                hospitalEntity = next;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            //未指定二级科室时不指定省份和医院
            if (level2 == null) {
                dataEntity = null;
                hospitalEntity = null;
            }
            hos.setFirstItem(dataEntity);
            //如果来自推荐医生列表那么不精确到医院
            if (tag != null && tag.equals("TAG_FROM_RECOMMEND_LIST")) {
                hos.setSecondItem(null);
            } else {
                hos.setSecondItem(hospitalEntity);
            }
        }
        // This order fixes the tab indexes read in onTabsChanged: 0 for hospital, 1 for
        // department.
        conditionList.add(hos);
        conditionList.add(depts);
        mMainView.setData(conditionList);
    }

    /**
     * Converts each sub-department to an entry of name sname and id sid, keeping the list order.
     */
    private ArrayList<CommonStringEntry> toCommonEntries(List<zhuanjiawangDepartmentEntity.DataEntity.SubsEntity> subsEntities) {
        ArrayList<CommonStringEntry> entries = new ArrayList<>();
        for (zhuanjiawangDepartmentEntity.DataEntity.SubsEntity entity : subsEntities
                ) {
            entries.add(new CommonStringEntry(entity.getSname(), entity.getSid()));
        }
        return entries;
    }

    /**
     * Passed under the show_type extra; its text is matched as a substring of parent department
     * names in loadConditionData, and normal is skipped there.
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

        private SelectType(String type) {
            this.type = type;
        }


    }
}
