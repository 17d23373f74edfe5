/*
 * Shows a list of promoted doctors that the user filters by department and by professional title.
 * On create it reads the department name and id from the intent, builds the title lookup and wires
 * the `ConditionsChoiceListView`, then requests the department list. When that list arrives,
 * `buildConditionGroups` builds two filter groups, departments then titles, and hands them to the
 * view. Each tab change reads the chosen entry of both groups, maps the title name to its query
 * value and requests up to 1000 doctors. The response entries become `DoctorBean` rows in a new
 * adapter, and tapping a row opens that doctor's page.
 */
package com.caldenex.askxywy.domain.hotdoc.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PopularDepartmentListAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.DoctorHot1765Entity;
import com.caldenex.askxywy.model.entity.Entity1761;
import com.caldenex.askxywy.model.entity.PopularDepartmentEntity;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.DataResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 厅主推医生列表界面
 */
public class HotDocListActivity extends BaseActivity implements View.OnClickListener {

    private ConditionsChoiceListView choiceListView;
    /**
     * Recreated on every non-empty doctor response; the row click handler resolves positions
     * against whichever instance is current.
     */
    private PopularDepartmentListAdapter departmentAdapter;

    // 科室名称 和 ID 的map
    private LinkedHashMap<String, String> departmentIds = new LinkedHashMap<>();

    // 参数：科室ID
    private String depId = null;

    // 参数：科室名称
    private String department = null;

    /**
     * Filter groups in tab order: index 0 holds departments and index 1 holds titles, which is why
     * `onTabsChanged` reads `tabs.get(0)` and `tabs.get(1)` in that order.
     */
    private ArrayList<DoctorFilterOptions> conditionGroups = new ArrayList<DoctorFilterOptions>();
    /**
     * Keys are department entries in display order; each value is an empty list, so no department
     * has sub-items.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentGroupItems = new LinkedHashMap<>();
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> titleGroupItems = new LinkedHashMap<>();

    /**
     * Parallel to `titleValues`: the same index pairs a label with its query value, and the first
     * label pairs with an empty value that means no title filter.
     */
    private String[] titles = {
            "全部职称", "主任医师",
            "副主任医师", "主治医师", "医师"
    };

    private String[] titleValues = {
            "", "1", "2", "3","28"
    };

    /**
     * Label-to-value lookup built by `fillTitleValueMap` and read in `onTabsChanged` to turn the
     * selected title name into the request parameter.
     */
    private HashMap<String, String> titleValueMap = new HashMap<String, String>();

    @Override
    public void setStatistical() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hot_doc_list);
        // The light status bar flag exists only from API 23, so older devices keep their default
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        // Either extra may be absent and then stays null; `applyDepartmentList` uses `depId` to
        // recover the department name when the list loads.
        department = getIntent().getStringExtra("department");
        depId = getIntent().getStringExtra("dep_id");
        // Order matters: the tab listener reads `titleValueMap`, and the department callback
        // writes to `choiceListView`, so both must exist before `loadDepartments` starts the
        // request.
        fillTitleValueMap();
        initViews();
        loadDepartments();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back: {
                finish();
                break;
            }
        }
    }

    private void fillTitleValueMap() {
        // Pairs labels and values by index, which relies on both arrays having the same length
        // (five each here).
        for (int i = 0; i < titles.length; i++) {
            String key = titles[i];
            String value = titleValues[i];
            titleValueMap.put(key, value);
        }
    }

    private void initViews() {
        choiceListView = (ConditionsChoiceListView) findViewById(R.id.mainView);

        Drawable drawable = getResources().getDrawable(R.drawable.xuanze);
        choiceListView.setSelectedItemIcon(drawable);
        choiceListView.setSelectedTextColor(Color.parseColor("#00c8aa"));
        choiceListView.setLoadFailedText("暂无匹配医生", "请更换筛选条件");

        // Starts with an empty group list; `buildConditionGroups` fills it and calls `setData`
        // again once departments arrive.
        choiceListView.setData(conditionGroups);
        choiceListView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(ArrayList<View> tabs) {
                // Each tab's tag is its `DoctorFilterOptions`, and `getFirstItem()` is taken as
                // the entry currently chosen in that group.
                DoctorFilterOptions departFilter = (DoctorFilterOptions) tabs.get(0).getTag();
                choiceListView.setTabText(tabs.get(0), departFilter.getFirstItem().getName());

                DoctorFilterOptions titleFilter = (DoctorFilterOptions) tabs.get(1).getTag();
                choiceListView.setTabText(tabs.get(1), titleFilter.getFirstItem().getName());

                // For the "全部科室" entry this is the empty id assigned in `applyDepartmentList`.
                String depId = departFilter.getFirstItem().getId();

                String title = titleFilter.getFirstItem().getName();
                // For example, "主任医师" maps to "1" and is sent as the title, while "全部职称" maps to
                // "" and results in null being passed, so no title filter is applied.
                String titleValue = titleValueMap.get(title);

                showDialog();

                if (titleValue != null && titleValue.length() > 0) {
                    loadDoctors(depId, titleValue);
                } else {
                    loadDoctors(depId, null);
                }

            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType tabType) {

            }
        });

        // Load-more is switched off because `loadDoctors` fetches everything in one request: page
        // 1 with a page size of 1000.
        choiceListView.mMainLV.setLoadMoreListen(null);
        choiceListView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                // `position` indexes the doctor list the current adapter was built from.
                DoctorBean doc = departmentAdapter.getDoctor(position);

                // The doctor id stays null when the response entry had no `did`, so such rows show
                // a toast instead of navigating.
                if (doc.getDoctor_id() != null) {
                    // 跳转到医生页面
                    String doctorId = doc.getDoctor_id();
                    DocPageActivity.start(HotDocListActivity.this, doctorId, "");
                } else {
                    ToastUtils.showLong(getBaseContext(), "医生id为空");
                }

            }
        });
        this.findViewById(R.id.title_back).setOnClickListener(this);

    }

    private void loadDoctors(String depId, String title) {
        // Fetches page 1 with up to 1000 doctors for one department and an optional title. On a
        // passing response with a non-empty list, it shows the content and installs a fresh
        // adapter. A failed check or an empty list hides the content area instead.
        XywyApi.getHotDoctors(depId, 1, 1000, title, new DataResponseListener() {
            @Override
            public void onResponse(BaseData baseData) {
                // Runs before the response check, so the success state is shown even when the
                // request then proves to have failed.
                showSuccessView();
                if (RequestHelper.checkResponse(HotDocListActivity.this, baseData, true)) {
                    DoctorHot1765Entity doctorsData = (DoctorHot1765Entity) baseData.getData();
                    if (doctorsData.getData().getList() != null
                            && doctorsData.getData().getList().size() > 0) {
                        choiceListView.setContentVisible(true);
                        departmentAdapter = new PopularDepartmentListAdapter(toDoctorBeans(doctorsData), HotDocListActivity.this);
                        choiceListView.setMainAdapter(departmentAdapter);
                        choiceListView.mMainLV.onLoadComplete();
                    } else {
                        choiceListView.setContentVisible(false);
                    }
                } else {
                    choiceListView.setContentVisible(false);
                }
            }
        }, "");
    }

    /**
     * Copies each response entry into a `DoctorBean`; fields that are null or empty keep the
     * bean's defaults, and the output keeps the response order.
     */
    private List<DoctorBean> toDoctorBeans(DoctorHot1765Entity doctorsData) {
        List<DoctorBean> docs = new ArrayList<>();

        for (DoctorHot1765Entity.DataBean.ListBean listBean : doctorsData.getData().getList()) {
            DoctorBean doc = new DoctorBean();

            if (listBean.getAmount() != null) {
                // 先转成float 再转成int
                Float f = Float.parseFloat(listBean.getAmount());
                int iAmount = f.intValue();
                doc.setHot_doctor_price(iAmount);
            }
            if (listBean.getDid() != null) {
                doc.setDoctor_id(String.valueOf(listBean.getDid()));
            }
            if (listBean.getH_num() != null) {
                doc.setServiceNum(listBean.getH_num());
            }

            // Unlike most other fields, hospital level and photo are copied even when null or
            // empty.
            doc.setHospital_level(listBean.getHosp_level());

            // 医院名称
            if (CommonUtils.isNotEmpty(listBean.getHospital())) {
                doc.setHospital(listBean.getHospital());
            }

            if (CommonUtils.isNotEmpty(listBean.getJob())) {
                doc.setJob(listBean.getJob());
            }

            doc.setPhoto(listBean.getPhoto());

            if (CommonUtils.isNotEmpty(listBean.getRealname())) {
                doc.setName(listBean.getRealname());
            }

            if (CommonUtils.isNotEmpty(listBean.getSpeciality())) {
                doc.setSubject(listBean.getSpeciality());
            }

            if (CommonUtils.isNotEmpty(listBean.getSubject())) {
                doc.setDepartment(listBean.getSubject());
            }

            doc.setHot_doctor_discount_price(String.valueOf(listBean.getPaper()));
            doc.setHot_doctor_diff_price(listBean.getDiff());

            // Only the exact string "1" marks a star doctor; null or any other value clears the
            // flag.
            if ("1".equals(listBean.getIs_star())) {
                doc.setStar(true);
            } else {
                doc.setStar(false);
            }

            if (listBean.getScore() != null)
                doc.setScore(String.valueOf(listBean.getScore()));

            docs.add(doc);
        }

        return docs;

    }

    /**
     * 加载科室列表
     */
    public void loadDepartments() {
        HashMap<String, String> info = new HashMap<String, String>();
        // Request parameters for the department list, passed to `CallbackRequestTask` together
        // with the entity class it parses into.
        info.put("id", "0");
        ResponseCallback callBack = new ResponseCallback() {
            @Override
            public void onStart() {
                // Posts `showDialog` to the main looper so the dialog is created on the UI thread,
                // whichever thread invokes `onStart`.
                Handler handler = new Handler(XywyApp.getInstance().getMainLooper());
                handler.post(new Runnable() {
                                 public void run() {

                                     showDialog();
                                 }
                             }
                );
            }

            @Override
            public int onResult(HashMap<String, Object> result) {
                // The task stores the parsed entity under its class name.
                Entity1761 baseInfo = (Entity1761) result.get(Entity1761.class.getName());
                int authResult = 2;

                applyDepartmentList(baseInfo);

                // Returns 1 when at least one department was loaded and 2 otherwise; in the empty
                // case it also dismisses the dialog and hides the content.
                if (departmentIds.size() > 0) {
                    buildConditionGroups(departmentIds);
                    authResult = 1;
                } else {
                    dismissLoadingDialog();
                    showEmptyView();
                    authResult = 2;
                }

                return authResult;
            }

            @Override
            public void onError(int errorCode, String msg) {
                // Any request error ends the loading state and shows the empty view; a toast
                // appears only when the message is non-empty.
                dismissLoadingDialog();
                showEmptyView();
                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(HotDocListActivity.this, msg);
                }
            }
        };
        CallbackRequestTask cTask = new CallbackRequestTask(this, callBack, 3, info, null, Entity1761.class);
        cTask.startAsync();

    }

    /**
     * Turns the department map into the first filter group and the title list into the second,
     * then pushes both to the view. For example, a map of A, B, 全部科室 yields the order 全部科室, A, B.
     * The department whose name equals `department` becomes that group's first item.
     */
    public void buildConditionGroups(LinkedHashMap<String, String> departmentIds) {
        DoctorFilterOptions depOptions = new DoctorFilterOptions();
        CommonStringEntry itemEntry;
        final ArrayList<PopularDepartmentEntity.DataEntity> lstData = new ArrayList<PopularDepartmentEntity.DataEntity>();
        PopularDepartmentEntity.DataEntity dataEntity;

        for (String depart : departmentIds.keySet()) {
            String id = departmentIds.get(depart);
            dataEntity = new PopularDepartmentEntity.DataEntity();
            dataEntity.setDepart(depart);
            dataEntity.setId(id);
            dataEntity.setShow(true);

            // `applyDepartmentList` appends "全部科室" last, so this step moves it to the front of the
            // list.
            if (depart != null && depart.equals("全部科室")) {
                lstData.add(0, dataEntity);
            } else {
                lstData.add(dataEntity);
            }

        }

        for (PopularDepartmentEntity.DataEntity dep : lstData) {
            itemEntry = new CommonStringEntry(dep.getDepart(), dep.getId() + "");
            departmentGroupItems.put(itemEntry,
                    new ArrayList<CommonStringEntry>());


            // `department` may come from the intent or may have been resolved from `depId`; when
            // no name matches, `setFirstItem` is never called.
            if (department != null
                    && department.length() != 0
                    && department.equals(dep.getDepart())) {
                depOptions.setFirstItem(itemEntry);

            }
        }

        depOptions.setFilterMap(departmentGroupItems);
        depOptions.setExpanded(true);

        conditionGroups.add(depOptions);

        DoctorFilterOptions titleOptions = new DoctorFilterOptions();
        CommonStringEntry titleEntry;

        for (int i = 0; i < titles.length; i++) {
            String item = titles[i];
            // Title entries use their index as the id; the query value is instead looked up by
            // name through `titleValueMap`.
            titleEntry = new CommonStringEntry(item, i + "");
            titleGroupItems.put(titleEntry, new ArrayList<CommonStringEntry>());
        }

        titleOptions.setFilterMap(titleGroupItems);
        titleOptions.setExpanded(true);

        conditionGroups.add(titleOptions);

        choiceListView.setData(conditionGroups);
        // `setData` alone does not redraw; `notifyTabs` rebuilds the tabs from the new groups.
        choiceListView.notifyTabs();


    }

    public void showEmptyView() {
        choiceListView.setContentVisible(false);
    }


    private void applyDepartmentList(Entity1761 departmentInfo) {

        // Rebuilds the name-to-id map in response order and appends "全部科室" with an empty id, but
        // only when the response has entries; an empty or null response leaves the map empty and
        // leads to the empty view. A repeated name keeps its first position but takes the later
        // id. When `depId` matches an id, that name replaces any department name from the intent.
        departmentIds.clear();
        if (departmentInfo != null) {
            List<Entity1761.DataBean> depts = departmentInfo.getData();
            if (depts != null && depts.size() > 0) {
                for (Entity1761.DataBean depart : depts) {
                    departmentIds.put(depart.getName(), depart.getId());
                }
                departmentIds.put("全部科室", "");

                //刚载入列表时根据depId找到对应的科室名称
                if (depId != null) {
                    for (String s : departmentIds.keySet()) {
                        String current = departmentIds.get(s);

                        if (depId.equals(current)) {
                            department = s;
                            break;
                        }
                    }
                }


            }
        }
    }

}
