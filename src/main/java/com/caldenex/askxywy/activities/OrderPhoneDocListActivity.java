/*
 * Builds a screen with two filter tabs, one for a department tree and one for a
 * province-to-hospital tree, and requests paged doctor lists for the chosen filters. onCreate
 * starts a location lookup whose city can preselect a province. setupViews then starts a
 * background thread that builds both trees from bundled JSON assets and intent extras and passes
 * them to the ConditionsChoiceListView. When the tabs change, the selected ids are stored in
 * fields, the page resets to 1 and requestDocList runs; each load-more reuses those fields with
 * the next page. A named latch key links onCreate, the loader thread, onTabsChanged and onDestroy.
 */
package com.caldenex.askxywy.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.HospitalEntity;
import com.caldenex.askxywy.model.entity.OrderPhoneDocListEntity;
import com.caldenex.askxywy.model.entity.zhuanjiawangDepartmentEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.LatchRegistry;
import com.caldenex.askxywy.util.LocationHelper;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleBarListener;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class OrderPhoneDocListActivity extends BaseActivity {
    /**
     * Intent extra key under which loadFilterData expects a SelectType that preselects a
     * department parent.
     */
    private static String showTypeKey = "show_type";
    private ResponseCallback docListCallback;
    private MyLoadMoreListView.LoadMoreListener loadMoreListener;
    /**
     * Created in initData; stopped after the first location callback and again in onDestroy.
     */
    private LocationHelper locationHelper;


    @Override
    public void setStatistical() {
        statistical = "p_dhyscard_list";
    }

    /**
     * Each constant's label is matched as a substring against department parent names in
     * loadFilterData, and the first parent in asset order whose name contains it is preselected;
     * normal is skipped explicitly.
     */
    public enum SelectType{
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

    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;

    /**
     * These four ids hold the last filter chosen in onTabsChanged, and every load-more request
     * reuses them.
     */
    private String departmentParentId;

    private String departmentId;

    private String hospitalParentId;

    private String hospitalId;

    /**
     * Starts as the stored NearbyHospitalManager filter and is replaced by a non-empty located
     * city; loadFilterData compares it with province names.
     */
    private String currentCity;

    /**
     * Maps each parent entry to its child list in asset order; the loader thread fills both maps.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentMap = new LinkedHashMap<>();
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> provinceHospitalMap = new LinkedHashMap<>();

    /**
     * 1-based page number of the latest request, reset to 1 on every filter change.
     */
    private int pageIndex = 1;
    private ArrayList<DoctorFilterOptions> filterTags = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_doc__activity_layout);
        ButterKnife.bind(this);
        // The same key is registered here, removed by the loader thread after loadFilterData,
        // awaited in onTabsChanged and unregistered in onDestroy, so all four calls must use the
        // same string.
        LatchRegistry.getInstance().register("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        initData();
        setupViews();
    }

    private void initData() {
        currentCity = NearbyHospitalManager.getInstance().getFilter();
        // The callback writes a non-empty city back to NearbyHospitalManager and stops the helper,
        // so only one usable fix is taken; a null or empty city leaves currentCity unchanged but
        // still stops the helper.
        locationHelper = new LocationHelper(this, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                try {
                    if (bdLocation.getCity() != null && bdLocation.getCity().length() > 0) {
                        currentCity = bdLocation.getCity();
                        NearbyHospitalManager.getInstance().setFilter(currentCity);
                    }

                    locationHelper.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        // Request code 10001 must match the case in onRequestPermissionsResult, which starts the
        // helper once the permission is granted.
        PermissionUtil.getInstance().requestPermission(OrderPhoneDocListActivity.this, android.Manifest.permission.ACCESS_COARSE_LOCATION, 10001, new PermissionUtil.PermissionCallback() {
            @Override
            public void runTask() {
                locationHelper.start();
            }
        });
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grant array, as returned for a cancelled request, starts nothing.
        if (grantResults.length>0){
            switch (requestCode) {
                case 10001:
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        locationHelper.start();
                    }
                    break;
            }
        }
    }
    @Override
    public void onDestroy(){
        // The latch key is unregistered and location is stopped before super.onDestroy runs.
        LatchRegistry.getInstance().unregister("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        locationHelper.stop();
        super.onDestroy();
    }

    private void setupViews() {
        // 在后台异步加载筛选数据
        new Thread(new Runnable() {
            @Override
            public void run() {
                // loadFilterData runs off the main thread and reads currentCity when it reaches
                // the province loop, so a location that arrives after that point doesn't change
                // the preselected province.
                loadFilterData();
                LatchRegistry.getInstance().remove("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
            }
        }).start();
        // Start Setup Views
        mMainView.setLoadFailedText(getResources().getString(R.string.phone_doctor_not_found),
                getResources().getString(R.string.phone_doctor_not_found_show));
        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(ArrayList<View> tabs) {
                // Waits on the key that the loader thread removes once the filter trees are built.
                LatchRegistry.getInstance().await("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
                findViewById(R.id.mainView).setVisibility(View.VISIBLE);
                // 处理点击筛选条件后，筛选列表更新(UI)
                for (int i = 0; i < tabs.size(); i++) {
                    DoctorFilterOptions option = (DoctorFilterOptions) tabs.get(i).getTag();
                    if (option == null) {
                        continue;
                    }
                    String tabName = null;
                    // The second item's name is shown unless a first item exists and the second
                    // item's name contains '全部'. For example, province P with second item '全部…'
                    // shows P, province P with hospital H shows H, and with no second item the
                    // first item's name is shown.
                    if (option.getSecondItem() != null && (option.getFirstItem() == null || !option.getSecondItem().getName().contains("全部"))) {
                        tabName = option.getSecondItem().getName();
                    } else if (option.getFirstItem() != null) {
                        tabName = option.getFirstItem().getName();
                    }

                    mMainView.setTabText(tabs.get(i), tabName);
                }
                // 处理点击筛选条件后, 发请求
                DoctorFilterOptions option1 = (DoctorFilterOptions) tabs.get(0).getTag();
                // Tab 0 is read as department options and tab 1 as hospital options. Both need
                // their first and second items set, unlike the loop above, which skips null tags.
                // Each second item's id goes into the ParentId field and each first item's id into
                // the plain id field.
                departmentParentId = option1.getSecondItem().getId();
                departmentId = option1.getFirstItem().getId();

                DoctorFilterOptions option2 = (DoctorFilterOptions) tabs.get(1).getTag();
                hospitalParentId = option2.getSecondItem().getId();
                hospitalId = option2.getFirstItem().getId();

                // A new filter restarts paging at page 1 and calls setLoading(false) on the list
                // before the request.
                pageIndex = 1;
                mMainView.mMainLV.setLoading(false);
                showDialog();
                requestDocList(departmentParentId, hospitalParentId, hospitalId, departmentId, pageIndex);
            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType type) {
                // Only left and right tab changes are tracked; any other tab type sends nothing.
                if (type == ConditionsChoiceListView.TabType.left) {
                    AnalyticsTracker.trackEvent(OrderPhoneDocListActivity.this, "b_dhyslist_keshi");
                } else if (type == ConditionsChoiceListView.TabType.right) {
                    AnalyticsTracker.trackEvent(OrderPhoneDocListActivity.this, "b_dhyslist_yiyuan");
                }
            }
        });

        // Start Title Design
        mTitlebarTimedPromotions.setTitleText("预约挂号");
        mTitlebarTimedPromotions.setLeftBtnText("返回");
        // The search icon is shown but set not clickable and the right button is hidden; opening
        // doctor search is handled in onRightClick.
        mTitlebarTimedPromotions.setRightImageVisibility(View.VISIBLE);
        mTitlebarTimedPromotions.setRightImageRes(R.drawable.doc_search_logo);
        mTitlebarTimedPromotions.setRightImageClickable(false);
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        mTitlebarTimedPromotions
                .setTitleViewListener(new TitleBarListener() {

                    @Override
                    public boolean onRightImageClick() {
                        return false;
                    }

                    @Override
                    public boolean onTitleClick() {
                        return false;
                    }

                    /**
                     * 右侧按钮点击
                     */
                    @Override
                    public boolean onRightClick() {
                        AnalyticsTracker.trackEvent(OrderPhoneDocListActivity.this, "b_dhyscard_list_sobutton");
                        // 进入搜索页
                        SearchActivity.start(OrderPhoneDocListActivity.this, SearchActivity.EnterType.DOC_SEARCH);
                        return false;
                    }

                    /**
                     * 左侧按钮点击
                     */
                    @Override
                    public boolean onLeftClick() {
                        return false;
                    }
                });
        // Created once. Each load-more increments pageIndex and reuses the filter ids stored by
        // onTabsChanged, so two load-mores after a filter change request pages 2 and 3.
        if (loadMoreListener == null) {
            loadMoreListener = new MyLoadMoreListView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    pageIndex++;
                    requestDocList(departmentParentId, hospitalParentId, hospitalId, departmentId, pageIndex);
                }
            };
        }

        mMainView.mMainLV.setLoadMoreListen(loadMoreListener);
        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // An item tap only records an analytics event here.
                AnalyticsTracker.trackEvent(OrderPhoneDocListActivity.this, "b_dhyslist_list");
            }
        });

        // Posted to the main looper 200 ms after setup, without waiting for the loader thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mMainView.notifyTabs();
            }
        }, 200);
    }

    private void requestDocList(String departmentParentId, String hospitalParentId,
                                String hospitalId, String departmentId, int pageIndex) {
        // The callback is built on the first request and reused. It reads the activity's pageIndex
        // field, not this method's parameter of the same name.
        if (docListCallback == null) {
            docListCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    // The success view is shown before the response is checked, so a failed check
                    // still reaches the content-hidden state below.
                    showSuccessView();
                    if (RequestHelper.checkResponse(OrderPhoneDocListActivity.this, data, true)) {
                        OrderPhoneDocListEntity result = (OrderPhoneDocListEntity) data.getData();
                        // Counts only the items returned for this page.
                        int count = result.getData().getList().size();
                        if (count > 0) {
                            mMainView.setContentVisible(true);
                            if (OrderPhoneDocListActivity.this.pageIndex == 1) {
                            }
                            mMainView.mMainLV.hideLoadingFooter();
                        } else {
                            if (OrderPhoneDocListActivity.this.pageIndex > 1) {
                                mMainView.mMainLV.hideLoadingFooter();
                                mMainView.mMainLV.setLoading(true);
                            } else {
                                mMainView.setContentVisible(false);
                            }
                        }
                    } else {
                        // A response that fails checkResponse hides the content on any page.
                        mMainView.setContentVisible(false);
                    }
                }
            };
        }

        XywyApi.getOrderPhoneDoctorList(departmentParentId, hospitalParentId,
                hospitalId, departmentId, pageIndex, docListCallback, null);
    }

    /**
     * Keeps the asset order; an empty subs list yields an empty list.
     */
    private ArrayList<CommonStringEntry> convertSubs(List<zhuanjiawangDepartmentEntity.DataEntity.SubsEntity> subs) {
        ArrayList<CommonStringEntry> result = new ArrayList<>();
        for (zhuanjiawangDepartmentEntity.DataEntity.SubsEntity se : subs) {
            result.add(new CommonStringEntry(se.getSname(), se.getSid()));
        }
        return result;
    }

    /**
     * 加载科室树和省份-医院树
     */
    private void loadFilterData() {
        // Both trees come from JSON files bundled in the app's assets and are parsed by GsonHelper
        // into entity classes.
        String departments = CommonUtils.readAssetText("zhuanjiawang_department.json", OrderPhoneDocListActivity.this);
        zhuanjiawangDepartmentEntity departmentEntity =
                GsonHelper.getInstance().fromJson(departments, zhuanjiawangDepartmentEntity.class);
        DoctorFilterOptions departmentFilter = new DoctorFilterOptions();
        ArrayList<zhuanjiawangDepartmentEntity.DataEntity> dataEntities = new ArrayList<>();
        dataEntities.addAll(departmentEntity.getData());
        for (zhuanjiawangDepartmentEntity.DataEntity e : dataEntities) {
            // Each parent becomes a key holding its converted child list, in the order the asset
            // lists them.
            departmentMap.put(new CommonStringEntry(e.getPname(), e.getPid()), convertSubs(e.getSubs()));
        }

        departmentFilter.setFilterMap(departmentMap);

        // 省份和医院树
        String hospitals = CommonUtils.readAssetText("zhuanjiawang_hospital.json", OrderPhoneDocListActivity.this);
        HospitalEntity entities = GsonHelper.getInstance().fromJson(hospitals, HospitalEntity.class);
        DoctorFilterOptions hospitalFilter = new DoctorFilterOptions();
        ArrayList<HospitalEntity.DataEntity> hospitalDataEntities = new ArrayList<>();
        LinkedHashMap<String, ArrayList<CommonStringEntry>> tZjHospitalProvince2Hospital = new LinkedHashMap<>();
        LinkedHashMap<String, String> tzjHospitalProvinceId = new LinkedHashMap<>();
        hospitalDataEntities.addAll(entities.getData());
        // Rows are grouped by province name, and each province's id is taken from its first row;
        // later rows' ids are ignored. For example, rows (P, 1, H1) and (P, 1, H2) give one key P
        // holding [H1, H2].
        for (HospitalEntity.DataEntity e : hospitalDataEntities) {
            if (!tZjHospitalProvince2Hospital.containsKey(e.getProvince())) {
                tZjHospitalProvince2Hospital.put(e.getProvince(), new ArrayList<CommonStringEntry>());
                tzjHospitalProvinceId.put(e.getProvince(), e.getProvince_id());
            }
            tZjHospitalProvince2Hospital.get(e.getProvince()).add(new CommonStringEntry(e.getHospital(), e.getId()));
        }

        // 得到省份-医院树
        CommonStringEntry beijing = null;
        CommonStringEntry myCity = null;
        for (String k : tZjHospitalProvince2Hospital.keySet()) {
            CommonStringEntry entry = new CommonStringEntry(k, tzjHospitalProvinceId.get(k));
            // The entry for '北京市' is kept as the fallback default province.
            if (k.equals("北京市")) {
                beijing = entry;
            }

            // The city must equal a province name exactly to be preselected.
            if (currentCity != null && currentCity.equals(k)) {
                myCity = entry;
            }

            provinceHospitalMap.put(entry, tZjHospitalProvince2Hospital.get(k));
        }

        hospitalFilter.setFilterMap(provinceHospitalMap);
        // If neither the city nor the fallback name matches, the first item is set to null.
        if (myCity != null) {
            hospitalFilter.setFirstItem(myCity);
        } else {
            hospitalFilter.setFirstItem(beijing);
        }

        // A SelectType extra selects the first department parent, in asset order, whose name
        // contains its label; a missing extra or normal leaves it null.
        SelectType type = (SelectType) getIntent().getExtras().get(showTypeKey);
        CommonStringEntry currentType = null;
        if (type != null && type != SelectType.normal) {
            String needType = type.getType();
            for (CommonStringEntry entry : departmentMap.keySet()) {
                if (entry.getName().contains(needType)) {
                    currentType = entry;
                    break;
                }
            }
        }
        departmentFilter.setFirstItem(currentType);

        // 是否配置了科室
        CommonStringEntry departEntry = null;
        String level_2 = (String) getIntent().getExtras().get("level_2");
        String level_1 = (String) getIntent().getExtras().get("level_1");
        CommonStringEntry first = null;
        CommonStringEntry second = null;
        // level_1 and level_2 are matched by exact id. A non-empty level_1 replaces the SelectType
        // choice even if no parent matches, which leaves no parent selected. level_2 is searched
        // only inside the matched parent.
        if (level_1 != null && level_1.length() > 0) {
            for (CommonStringEntry k : departmentMap.keySet()) {
                if (k.getId().equals(level_1)) {
                    first = k;
                    if (level_2 != null && level_2.length() > 0) {
                        for (CommonStringEntry kk : departmentMap.get(k)) {
                            if (kk.getId().equals(level_2)) {
                                second = kk;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            departEntry = second;
            departmentFilter.setFirstItem(first);
            departmentFilter.setSecondItem(second);
        }

        // 是否设置了医院
        CommonStringEntry provinceEntry = null;
        CommonStringEntry hosEntry = null;
        String province = (String) getIntent().getExtras().get("province");
        String hospital = (String) getIntent().getExtras().get("hospital");
        String tag = (String) getIntent().getExtras().get("tag");
        // Province and hospital extras are matched by substring on names, and the first containing
        // entry in map order wins.
        if (province != null && province.length() > 0) {
            for (CommonStringEntry k : provinceHospitalMap.keySet()) {
                if (k.getName().contains(province)) {
                    provinceEntry = k;
                    if (hospital != null && hospital.length() > 0) {
                        for (CommonStringEntry kk : provinceHospitalMap.get(k)) {
                            if (kk.getName().contains(hospital)) {
                                hosEntry = kk;
                                break;
                            }
                        }
                    }
                    break;
                }
            }

            // Province and hospital are kept only when a level_2 department child was matched;
            // otherwise both are cleared. Because setFirstItem runs either way, the city default
            // set above is then replaced by null.
            if (departEntry == null) {
                provinceEntry = null;
                hosEntry = null;
            }

            hospitalFilter.setFirstItem(provinceEntry);
            // When the tag is TAG_FROM_RECOMMEND_LIST, only the province is applied and the
            // hospital is left unset.
            if (tag != null && tag.equals("TAG_FROM_RECOMMEND_LIST")) {
                hospitalFilter.setSecondItem(null);
            } else {
                hospitalFilter.setSecondItem(hosEntry);
            }
        }


        // 设置科室/医院筛选条件
        filterTags.add(departmentFilter);
        filterTags.add(hospitalFilter);
        // Department options are added first and hospital options second, matching the tab indexes
        // that onTabsChanged reads.
        mMainView.setData(filterTags);
    }
}
