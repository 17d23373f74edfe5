/*
 * Shows a paged list of phone-consult doctors filtered by a hospital tab and a department tab, and
 * opens a doctor's page or the doctor search from it. A worker thread started in initView builds
 * both filter trees from two asset JSON files and preselects items from the launch Intent and the
 * stored city, which a location result may update. A latch key is registered in onCreate, removed
 * after loading and awaited in onTabsChanged, which ties tab handling to that loading. Each tab
 * change resets paging and calls requestDoctors, whose shared callback replaces or extends the
 * adapter as pages arrive.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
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

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.OrderPhoneDocListAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.HospitalEntity;
import com.caldenex.askxywy.model.entity.OrderDocList1821;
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

public class OrderPhoneDocListActivityV1 extends BaseActivity {
    /**
     * Department tree: each parent entry (name and id from the asset) maps to its sub-department
     * entries in file order; loadFilterData fills it and then searches it for defaults.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentMap = new LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>();
    /**
     * Hospital tree: each province entry maps to the hospitals listed under it, in order of first
     * appearance in the asset.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> provinceHospitalMap = new LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>();
    /**
     * Ids of the current filter, read from the tab tags in onTabsChanged and reused by every
     * load-more request until the next tab change.
     */
    private String departmentParentId;
    private String departmentId;
    private String hospitalParentId;
    private String hospitalId;
    /**
     * Page last requested. It is set to 1 on each tab change, raised before a load-more request
     * and lowered when that request fails; the response callback reads it to choose between
     * replacing and appending.
     */
    private int pageNo = 1;
    private OrderPhoneDocListAdapter adapter;
    private MyLoadMoreListView.LoadMoreListener loadMoreListener;
    /**
     * Callback for the current filter. It is set to null on tab change, so the next request
     * creates a new one and replies to the old one are ignored.
     */
    private ResponseCallback responseListener;
    private LocationHelper locationHelper;

    /**
     * Filter options passed to the view: index 0 is the hospital filter and index 1 the department
     * filter, the order onTabsChanged relies on when it reads tabs 0 and 1.
     */
    private ArrayList<DoctorFilterOptions> choiceTags = new ArrayList<DoctorFilterOptions>();

    /*默认选中用到*/
    private String currentCity;

    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;

    /**
     * 科室
     */
    public enum SelectType {
        /**
         * Each constant carries a department name that loadFilterData looks for with contains() in
         * the parent department names; normal is skipped there, so it preselects nothing.
         */
        fuke("妇产科"), waike("外科"), jingshenxinlike("精神心理科"), neike("内科"), pifuxingbingke("皮肤性病科"), zhongyixue("中医学"), zhongliuke("肿瘤科"), ganranzhongxin("感染中心"), erke("儿科学"), normal("");

        private String type;

        public String getType() {
            return type;
        }

        SelectType(String type) {
            this.type = type;
        }
    }

    public OrderPhoneDocListActivityV1() {
    }

    @Override
    public void setStatistical() {
        // Sets the inherited statistics key for this page.
        statistical = "p_dhyscard_list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phone_doc__activity_layout);
        ButterKnife.bind(this);
        // Registers the key that the loading thread removes, onTabsChanged awaits and onDestroy
        // unregisters.
        LatchRegistry.getInstance().register("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        // Starts from the city stored by the manager; the location callback may replace it, and
        // loadFilterData compares it with province names to pick the default province.
        currentCity = NearbyHospitalManager.getInstance().getFilter();

        // 1、创建定位对象
        locationHelper = new LocationHelper(this, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                try {
                    // Only a non-empty city overwrites the stored one; location is stopped after
                    // this result whether or not a city came back.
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

        // 2、进行权限请求
        PermissionUtil.getInstance().requestPermission(this, "android.permission.ACCESS_COARSE_LOCATION",
                10001, new PermissionUtil.PermissionCallback() {
            // Passed to PermissionUtil with request code 10001; onRequestPermissionsResult also
            // starts location when that code is granted.
            @Override
            public void runTask() {

                // 3、执行定位
                locationHelper.start();
            }
        });

        initView();
    }

    /**
     * 接收请求权限回调的结果,获取用户是否授予权限
     *
     * @param requestCode  请求权限时提供的请求码
     * @param permissions
     * @param grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 10001:
                // Only the first result is checked because one permission was requested; on
                // denial, location stays off and the stored city remains in use.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // 3、执行定位
                    locationHelper.start();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Stops updates before the helper is dropped, then unregisters the latch key from
        // onCreate.
        locationHelper.stop();
        locationHelper = null;
        LatchRegistry.getInstance().unregister("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
        super.onDestroy();
    }

    private void initView() {


        // Filter data is parsed off the main thread, and the latch key is removed only after
        // loadFilterData returns, which is the step onTabsChanged's await is paired with.
        new Thread(new Runnable() {
            @Override
            public void run() {
                /*******加载本地数据*******/
                loadFilterData();
                LatchRegistry.getInstance().remove("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
            }
        }).start();

      mMainView.setLoadFailedText(getResources().getString(R.string.phone_doctor_not_found), getResources().getString(R.string.phone_doctor_not_found_show));

        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(final ArrayList<View> tabs) {


                // Await on the key comes before any tab tag is read; the UI work is then posted to
                // the main looper so it runs on the main thread.
                LatchRegistry.getInstance().await("CONDITION_WAIT_EXPERT_PHONE_DOCTOR_LIST_INIT");
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        findViewById(R.id.mainView).setVisibility(View.VISIBLE);

                        for (int i = 0; i < tabs.size(); i++) {
                            DoctorFilterOptions obj = (DoctorFilterOptions) tabs.get(i).getTag();
                            if (obj == null)
                                continue;
                            String str;
                            // A second choice whose name contains 全部 stands for the whole first
                            // level, so the tab shows the first-level name; otherwise it shows the
                            // second choice.
                            if (obj.getSecondItem() != null && obj.getFirstItem() != null && obj.getSecondItem().getName().contains("全部")) {
                                str = obj.getFirstItem().getName();
                            } else {
                                str = obj.getSecondItem().getName();
                            }

                            mMainView.setTabText(tabs.get(i), str);
                        }

                        //科室名称
                        DoctorFilterOptions obj = (DoctorFilterOptions) tabs.get(1).getTag();
                        // Tab 1 carries the department filter and tab 0 the hospital filter,
                        // matching the order in which loadFilterData filled choiceTags.
                        departmentParentId = obj.getSecondItem().getId();
                        departmentId = obj.getFirstItem().getId();

                        //医院名称
                        obj = (DoctorFilterOptions) tabs.get(0).getTag();
                        hospitalParentId = obj.getSecondItem().getId();
                        hospitalId = obj.getFirstItem().getId();

                        // A new filter starts over: page 1, a fresh callback so late replies for
                        // the previous filter are dropped, and the list's loading flag reset to
                        // false after an earlier empty page set it to true.
                        pageNo = 1;
                        responseListener = null;
                        mMainView.mMainLV.setLoading(false);
                        showDialog();
                        requestDoctors(departmentParentId, hospitalParentId, hospitalId, departmentId, pageNo);
                    }
                });
            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType position) {
                if (position == ConditionsChoiceListView.TabType.left) {
                    AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV1.this, "b_dhyslist_keshi");

                } else if (position == ConditionsChoiceListView.TabType.right) {
                    AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV1.this, "b_dhyslist_yiyuan");
                }
            }
        });
        mTitlebarTimedPromotions.setTitleText("医院列表");
        mTitlebarTimedPromotions.setLeftBtnText("返回");
        mTitlebarTimedPromotions.setRightImageVisibility(View.VISIBLE);
        mTitlebarTimedPromotions.setRightImageRes(R.drawable.doc_search_logo);
        mTitlebarTimedPromotions.setRightImageClickable(false);
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        mTitlebarTimedPromotions.setTitleViewListener(new TitleBarListener() {
            @Override
            public boolean onLeftClick() {
                return false;
            }

            @Override
            public boolean onRightImageClick() {
                AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV1.this, "b_dhyscard_list_sobutton");
                SearchActivity.start(OrderPhoneDocListActivityV1.this, SearchActivity.EnterType.DOC_SEARCH);
                return false;
            }

            @Override
            public boolean onRightClick() {
                return false;
            }

            @Override
            public boolean onTitleClick() {
                return false;
            }
        });


        // Created once and reused; each trigger requests the next page with the filter ids from
        // the last tab change.
        if (loadMoreListener == null) {
            loadMoreListener = new MyLoadMoreListView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // Raised before sending and lowered by the callback on failure. Example: on
                    // page 2, a failed request for page 3 sets pageNo back to 2, so the next
                    // scroll asks for page 3 again.
                    pageNo = pageNo + 1;
                    requestDoctors(departmentParentId, hospitalParentId, hospitalId, departmentId, pageNo);
                }
            };
        }
        mMainView.mMainLV.setLoadMoreListen(loadMoreListener);
        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsTracker.trackEvent(OrderPhoneDocListActivityV1.this, "b_dhyslist_list");
                // Row positions map straight to adapter rows; a doctor without a user id opens
                // nothing.
                if (!TextUtils.isEmpty(adapter.getDoctor(i).getUserid())) {
                    String userid = adapter.getDoctor(i).getUserid();
                    if (userid != null) {
                        DocPageActivity.start(OrderPhoneDocListActivityV1.this, userid, "预约挂号");
                    }
                }
            }
        });
        // The dialog shown here is closed by showSuccessView in the response callback. notifyTabs
        // runs on a worker thread, and the content is made visible only after it returns, on the
        // main thread.
        showDialog();
        new Thread(new Runnable() {
            @Override
            public void run() {
                mMainView.notifyTabs();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        mMainView.setContentVisible(true);
                    }
                });
            }
        }).start();
    }

    /**
     * 网络请求拿取数据
     */
    private void requestDoctors(String departmentFatherId, String departmentID, String positionFatherID,
                                String positionID, int indexPage) {
        // One callback is created per filter and reused for each of its pages. It reads pageNo when
        // the response arrives, not when the request was sent.
        if (responseListener == null) {
            responseListener = new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    // Drops replies meant for a callback that has been replaced. Example: a page 2
                    // reply for an old filter that arrives after a tab change finds a new
                    // responseListener and returns here.
                    if (responseListener != this) {
                        return;
                    }
                    showSuccessView();//关闭进度等弹窗
                    // A failed check shows the empty state on page 1; a failed load-more keeps the
                    // list and steps pageNo back.
                    if (RequestHelper.checkResponse(OrderPhoneDocListActivityV1.this, response, true)) {
                        OrderDocList1821 data = (OrderDocList1821) response.getData();
                        // A non-empty page 1 builds a new adapter; a non-empty later page is
                        // appended to the adapter that page 1 created.
                        if (data.getData().getList().size() > 0) {
                            mMainView.setContentVisible(true);

                            //如果是第一页数据
                            if (pageNo == 1) {
                                adapter = new OrderPhoneDocListAdapter(data.getData().getList(), OrderPhoneDocListActivityV1.this);
                                mMainView.setMainAdapter(adapter);
                            } else {
                                adapter.addDoctors(data.getData().getList());
                            }
                            mMainView.mMainLV.hideLoadingFooter();

                        } else {
                            // An empty later page hides the footer and sets loading to true, which
                            // stays in place until onTabsChanged resets it. An empty first page
                            // hides the content.
                            if (pageNo > 1) {
                                //没有更多数据
                                mMainView.mMainLV.hideLoadingFooter();
                                mMainView.mMainLV.setLoading(true);

                            } else {
                                mMainView.setContentVisible(false);
                            }
                        }
                    } else if (pageNo > 1) {
                        pageNo--;
                        mMainView.mMainLV.hideLoadingFooter();
                    } else {
                        mMainView.setContentVisible(false);
                    }
                }
            };
        }
        // The same callback object goes with every page of one filter, which is what the identity
        // check above compares against.
        XywyApi.getOrderDocList(departmentFatherId, departmentID, positionFatherID, positionID, indexPage,
                responseListener, null);
    }

    /**
     * Runs on the worker thread from initView. Builds the department and hospital filters from the
     * asset files, picks their defaults from the current city and the launch Intent, and hands
     * both to the view in hospital-then-department order.
     */
    private void loadFilterData() {
        String text = CommonUtils.readAssetText("zhuanjiawang_department.json", this);
        zhuanjiawangDepartmentEntity data = GsonHelper.getInstance().fromJson(text, zhuanjiawangDepartmentEntity.class);
        DoctorFilterOptions obj = new DoctorFilterOptions();
        ArrayList<zhuanjiawangDepartmentEntity.DataEntity> dataList = new ArrayList<zhuanjiawangDepartmentEntity.DataEntity>();
        dataList.addAll(data.getData());
        for (zhuanjiawangDepartmentEntity.DataEntity listData : dataList) {
            // Keys keep file order because departmentMap is a LinkedHashMap; each holds its subs
            // converted by toEntryList.
            this.departmentMap.put(new CommonStringEntry(listData.getPname(), listData.getPid()), toEntryList(listData.getSubs()));
        }
        obj.setFilterMap(this.departmentMap);

        text = CommonUtils.readAssetText("zhuanjiawang_hospital.json", this);
        HospitalEntity hospitalEntity = GsonHelper.getInstance().fromJson(text, HospitalEntity.class);
        DoctorFilterOptions rightObj = new DoctorFilterOptions();
        ArrayList<HospitalEntity.DataEntity> datas = new ArrayList<HospitalEntity.DataEntity>();
        LinkedHashMap<String, ArrayList<CommonStringEntry>> map = new LinkedHashMap<String, ArrayList<CommonStringEntry>>();
        LinkedHashMap<String, String> id_map = new LinkedHashMap<String, String>();
        datas.addAll(hospitalEntity.getData());
        /*把所有的医院按照省份安排对照表*/
        for (HospitalEntity.DataEntity listData : datas) {
            // Groups hospitals by province name, taking the province id from the first hospital
            // seen there. Example: hospitals A and B in one province give one key with the list
            // [A, B].
            if (!map.containsKey(listData.getProvince())) {
                map.put(listData.getProvince(), new ArrayList<CommonStringEntry>());
                id_map.put(listData.getProvince(), listData.getProvince_id());
            }
            map.get(listData.getProvince()).add(new CommonStringEntry(listData.getHospital(), listData.getId()));
        }
        // def is the 北京市 province and selected_city is the province whose name equals currentCity
        // exactly. The city match wins, and with neither match the first item is null.
        CommonStringEntry def = null;
        CommonStringEntry selected_city = null;
        /*将数据写入到map中*/
        for (String str : map.keySet()) {
            CommonStringEntry item = new CommonStringEntry(str, id_map.get(str));
            if (str.equals("北京市")) {
                def = item;
            }
            if (currentCity != null && currentCity.equals(str)) {
                selected_city = item;
            }
            this.provinceHospitalMap.put(item, map.get(str));
        }

        rightObj.setFilterMap(this.provinceHospitalMap);

        if (selected_city != null) {
            rightObj.setFirstItem(selected_city);
        } else {
            rightObj.setFirstItem(def);
        }

        /*
        按传入的科室类型选中默认科室
         */
        Bundle extras = getIntent().getExtras();
        // Key set by startWithType; it is absent when startWithFilter is used, so no department is
        // then chosen by type.
        SelectType selectType = (SelectType) extras.get(showTypeKey);

        CommonStringEntry targetDefault = null;
        if (selectType != null && selectType != SelectType.normal) {
            String selectTypeText = selectType.getType();
            for (CommonStringEntry parentItem : this.departmentMap.keySet()) {
                String parentName = parentItem.getName();
                // The first parent in file order whose name contains the type's text is taken.
                // Example: erke looks for 儿科学.
                if (parentName.contains(selectTypeText)) {
                    targetDefault = parentItem;
                    break;
                }
            }
        }
        obj.setFirstItem(targetDefault);

        /*
        按传入的科室id选中科室
         */
        CommonStringEntry hos_level1 = null, hos_level2 = null;

        // When level_1 is non-empty, ids from startWithFilter replace the type-based default: the
        // parent must match by exact id, the child is searched only within that parent, and an
        // unmatched id leaves that level null.
        String str_tobe_found = (String) getIntent().getExtras().get("level_2");
        String str_station = (String) getIntent().getExtras().get("level_1");

        //有上级,且上级不为空字符串
        if (str_station != null && str_station.length() > 0) {
            for (CommonStringEntry parentPosit : this.departmentMap.keySet()) {
                if (parentPosit.getId().equals(str_station)) {
                    hos_level1 = parentPosit;
                    if (str_tobe_found != null && str_tobe_found.length() > 0) {
                        for (CommonStringEntry child : this.departmentMap.get(parentPosit)) {
                            if (child.getId().equals(str_tobe_found)) {
                                hos_level2 = child;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            obj.setFirstItem(hos_level1);
            obj.setSecondItem(hos_level2);
        }
        // Kept so the hospital step can tell whether a sub-department was found.
        CommonStringEntry selectedDepartment = hos_level2;

        /*
        按传入的省份和医院名称选中医院
         */
        str_station = (String) getIntent().getExtras().get("province");
        str_tobe_found = (String) getIntent().getExtras().get("hospital");
        String str_tag = (String) getIntent().getExtras().get("tag");

        hos_level1 = null;
        hos_level2 = null;

        if (str_station != null && str_station.length() > 0) {
            for (CommonStringEntry parentPosit : this.provinceHospitalMap.keySet()) {
                // Province and hospital match by contains() on names, not ids, and the first hit
                // in map order is taken.
                if (parentPosit.getName().contains(str_station)) {
                    hos_level1 = parentPosit;
                    if (str_tobe_found != null && str_tobe_found.length() > 0) {
                        for (CommonStringEntry child : this.provinceHospitalMap.get(parentPosit)) {
                            if (child.getName().contains(str_tobe_found)) {
                                hos_level2 = child;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            // 未选中二级科室时不预选医院
            if (selectedDepartment == null) {
                hos_level2 = null;
            }
            rightObj.setFirstItem(hos_level1);
            // From the recommend-list tag only the province is preselected; otherwise the hospital
            // found above is used, which is already null when no sub-department matched.
            if (str_tag != null && str_tag.equals("TAG_FROM_RECOMMEND_LIST")) {
                rightObj.setSecondItem(null);
            } else {
                rightObj.setSecondItem(hos_level2);
            }
        }

        choiceTags.add(rightObj);
        choiceTags.add(obj);

        mMainView.setData(choiceTags);
    }

    /**
     * Converts sub-departments to name and id entries, keeping their order.
     */
    private ArrayList<CommonStringEntry> toEntryList(List<zhuanjiawangDepartmentEntity.DataEntity.SubsEntity> ls) {
        ArrayList<CommonStringEntry> obj = new ArrayList<CommonStringEntry>();
        for (zhuanjiawangDepartmentEntity.DataEntity.SubsEntity ser : ls) {
            obj.add(new CommonStringEntry(ser.getSname(), ser.getSid()));
        }
        return obj;
    }

    /**
     * Intent extra key shared by startWithType and loadFilterData.
     */
    private static String showTypeKey = "show_type";

    /**
     * Opens the list with a department type preselected; the enum goes into the Intent as a
     * Serializable extra.
     */
    public static void startWithType(Activity activity, SelectType showType) {
        Intent obj = new Intent();
        obj.putExtra(showTypeKey, showType);

        obj.setClass(activity, OrderPhoneDocListActivityV1.class);
        activity.startActivity(obj);
    }

    /**
     * Opens the list with department ids and a hospital province and name to preselect; a null or
     * empty value leaves that level unselected. The tag TAG_FROM_RECOMMEND_LIST preselects only
     * the province.
     */
    public static void startWithFilter(Activity activity, String level1ID,
                                       String level2ID, String hospital_province, String hospital_name, String tag) {
        Intent obj = new Intent();
        obj.putExtra("level_1", level1ID);
        obj.putExtra("level_2", level2ID);

        obj.putExtra("province", hospital_province);
        obj.putExtra("hospital", hospital_name);
        obj.putExtra("tag", tag);

        obj.setClass(activity, OrderPhoneDocListActivityV1.class);
        activity.startActivity(obj);
    }

}
