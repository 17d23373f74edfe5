/*
 * Shows a list of popular doctors filtered by department and by physician title. onCreate reads
 * the department name and id from the intent, fills a title-name-to-code map, wires the
 * ConditionsChoiceListView, then starts the department request. When departments arrive,
 * fillDepartmentMap resolves the passed id to a name, and showDepartments builds a department tab
 * and a title tab in tabList. Each tab change reads the first item of both tabs and requests
 * doctors through XywyApi.getHotDoctors. convertDoctors turns the response into DoctorBean rows
 * for the adapter, and item clicks read that adapter to open a doctor page.
 */
package com.caldenex.askxywy.domain.hotdoc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PopularDepartmentListAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.DoctorHot1765Entity;
import com.caldenex.askxywy.model.entity.Entity1761;
import com.caldenex.askxywy.model.entity.PopularDepartmentEntity;
import com.caldenex.askxywy.request.CallbackRequestTask;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.RequestListener;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 分类热门医生列表
 */
public class HotDocListActivityV2 extends BaseActivity implements View.OnClickListener {
    /**
     * Department name to id, in insertion order; fillDepartmentMap fills it from the server list
     * with 全部科室 appended last, and showDepartments reads it.
     */
    private LinkedHashMap<String, String> departmentMap = new LinkedHashMap<String, String>();
    private ConditionsChoiceListView conditionsView;
    /**
     * May be null when the intent has no dep_id; fillDepartmentMap uses it only to look up the
     * matching name, which then overwrites department.
     */
    private String departmentId = null;//传递过来的科室ID
    /**
     * Name of the department to preselect; it comes from the intent and is replaced by
     * fillDepartmentMap when dep_id matches a loaded id.
     */
    private String department = null;//传递过来的科室名称

    //筛选条件列表
    private ArrayList<DoctorFilterOptions> tabList = new ArrayList<>();
    /**
     * Department options, each with an empty child list; as a field, showDepartments adds to it
     * rather than replacing it.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentEntries = new LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>();
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> titleEntries = new LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>();
    /**
     * Title labels paired by index with titleValues; 全部职称 pairs with the empty code, which
     * onTabsChanged turns into a null title argument.
     */
    private String[] titles = new String[]{"全部职称", "主任医师", "副主任医师", "主治医师", "医师"};
    private String[] titleValues = new String[]{"", "1", "2", "3", "28"};
    /**
     * Built once in onCreate and maps a label such as 主任医师 to its code "1"; it is needed because
     * the title tab entries carry their index as id, not the code.
     */
    private HashMap<String, String> titleIdMap = new HashMap<>();

    /**
     * Created anew for each non-empty doctor response and null until the first one; the list's
     * item click reads it.
     */
    private PopularDepartmentListAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hot_doc_list_v2);
        // Either extra may be absent; a null department means showDepartments preselects nothing
        // by name.
        department = getIntent().getStringExtra("department");
        departmentId = getIntent().getStringExtra("dep_id");
        // Must run before any tab change, because onTabsChanged looks titles up in titleIdMap.
        initTitleIdMap();
        initViews();
        // The filter tabs are built only from the result of this request.
        loadDepartments();
    }

    /**
     * 返回与搜索按钮
     */
    @Override
    public void onClick(View view) {
        // The two checks are independent, but the ids differ, so at most one branch runs per
        // click.
        if (view.getId() == R.id.title_back) {
            finish();
        }
        if (view.getId() == R.id.search) {
			startActivity(new Intent(this, SearchActivity.class).putExtra("enterType",SearchActivity.EnterType.DOC_SEARCH));
        }
    }

    private void initTitleIdMap() {
        // Relies on titles and titleValues having the same length; index i pairs the two arrays,
        // e.g. i=4 maps 医师 to "28".
        for (int i = 0; i < titles.length; i++) {
            titleIdMap.put(titles[i], titleValues[i]);
        }
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        conditionsView = (ConditionsChoiceListView) findViewById(R.id.mainView);
        Drawable drawable = getResources().getDrawable(R.drawable.xuanze);
        conditionsView.setSelectedItemIcon(drawable);
        conditionsView.setSelectedTextColor(Color.parseColor("#00c8aa"));
        conditionsView.setLoadFailedText("暂无匹配医生", "请更换筛选条件");
        // tabList is still empty here; showDepartments fills it later and calls setData again.
        conditionsView.setData(tabList);//初始化数据
        conditionsView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {

            @Override
            public void onTabsChanged(ArrayList<View> arrayList) {
                //部门设置View设置
                DoctorFilterOptions option1 = (DoctorFilterOptions) arrayList.get(0).getTag();
                // Tab 0 is the department tab and tab 1 the title tab, matching the order in which
                // showDepartments adds them to tabList; each view's tag is its
                // DoctorFilterOptions.
                conditionsView.setTabText(arrayList.get(0), option1.getFirstItem().getName());
                //职称View设置
                DoctorFilterOptions option2 = (DoctorFilterOptions) arrayList.get(1).getTag();
                conditionsView.setTabText(arrayList.get(1), option2.getFirstItem().getName());

                // The department id is taken straight from the entry; for 全部科室 it is the empty
                // string appended in fillDepartmentMap.
                String depId = option1.getFirstItem().getId();
                String titleName = option2.getFirstItem().getName();
                // Looked up by label because the title entries store their index as id; e.g. 副主任医师
                // yields "2".
                String titleValue = titleIdMap.get(titleName);
                showDialog();
                // An empty code (全部职称), or a label missing from the map, sends null instead of a
                // code.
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
        // Load-more is cleared, so the list does no paging; loadDoctors always passes the fixed
        // arguments 1 and 1000.
        conditionsView.mMainLV.setLoadMoreListen(null);
        conditionsView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Positions map directly to the doctors of the adapter built by the last non-empty
                // response.
                DoctorBean item = adapter.getDoctor(position);
                if (item.getDoctor_id() != null) {
                    final String doc_id = item.getDoctor_id();
                    DocPageActivity.start(HotDocListActivityV2.this, doc_id, "");
                } else {
                    // Reached when the row had no did, because convertDoctors leaves doctor_id
                    // unset in that case.
                    ToastUtils.showLong(getBaseContext(), "医生id为空");
                }
            }
        });
        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);

    }


    private void loadDoctors(String depId, String titleValue) {
        // Each call issues a fresh request with a new anonymous callback and an empty last
        // argument; titleValue is null for 全部职称.
        XywyApi.getHotDoctors(depId, 1, 1000, titleValue,
                new com.caldenex.component.datarequest.neworkWrapper.ResponseCallback() {
                    @Override
                    public void onResponse(BaseData response) {
                        // Called before the response is checked, so it also runs for failed
                        // responses.
                        showSuccessView();
                        if (RequestHelper.checkResponse(HotDocListActivityV2.this, response, true)) {
                            DoctorHot1765Entity entity = (DoctorHot1765Entity) response.getData();
                            if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                                conditionsView.setContentVisible(true);
                                // A new adapter replaces the old one on each non-empty result, so
                                // the list shows only the doctors for the latest filter.
                                adapter = new PopularDepartmentListAdapter(convertDoctors(entity), HotDocListActivityV2.this);
                                conditionsView.setMainAdapter(adapter);
                                conditionsView.mMainLV.onLoadComplete();
                            } else {
                                // A null or empty doctor list hides the content area, the same as
                                // a failed check.
                                conditionsView.setContentVisible(false);
                            }

                        } else {
                            conditionsView.setContentVisible(false);
                        }
                    }
                },
                "");
    }


    /**
     * Maps each server row to a DoctorBean in server order; guarded fields are set only when
     * present, so absent values keep the DoctorBean defaults.
     */
    private List<DoctorBean> convertDoctors(DoctorHot1765Entity entity) {
        List<DoctorBean> list = new ArrayList<DoctorBean>();
        for (DoctorHot1765Entity.DataBean.ListBean temp : entity.getData().getList()) {
            DoctorBean bean = new DoctorBean();
            if (temp.getAmount() != null) {
                // The amount string is parsed as a float and truncated toward zero, e.g. "49.9"
                // gives 49; non-numeric text throws NumberFormatException here.
                int price = (int) Float.parseFloat(temp.getAmount());
                bean.setHot_doctor_price(price);
                bean.setPrice_im(String.valueOf(price));
            }
            if (temp.getDid() != null) {
                bean.setDoctor_id(String.valueOf(temp.getDid()));
            }
            if (temp.getH_num() != null) {
                bean.setServiceNum(temp.getH_num());
            }
            // Hospital level, photo, paper and diff are copied without a presence check.
            bean.setHospital_level(temp.getHosp_level());
            if (CommonUtils.isNotEmpty(temp.getHospital())) {
                bean.setHospital(temp.getHospital());
            }
            if (CommonUtils.isNotEmpty(temp.getJob())) {
                bean.setJob(temp.getJob());
            }
            bean.setPhoto(temp.getPhoto());
            if (CommonUtils.isNotEmpty(temp.getRealname())) {
                bean.setName(temp.getRealname());
            }
            if (CommonUtils.isNotEmpty(temp.getSpeciality())) {
                // The row's speciality fills the bean's subject, and the row's subject fills its
                // department.
                bean.setSubject(temp.getSpeciality());
            }
            if (CommonUtils.isNotEmpty(temp.getSubject())) {
                bean.setDepartment(temp.getSubject());
            }
            bean.setHot_doctor_discount_price(String.valueOf(temp.getPaper()));
            bean.setHot_doctor_diff_price(temp.getDiff());

            // Only the exact string "1" marks a star; null or any other value clears it.
            if ("1".equals(temp.getIs_star())) {
                bean.setStar(true);
            } else {
                bean.setStar(false);
            }
            if (temp.getScore() != null) {
                bean.setScore(String.valueOf(temp.getScore()));
            }
            list.add(bean);
        }
        return list;
    }


    @Override
    public void setStatistical() {
    }

    public void loadDepartments() {
        final HashMap<String, String> map = new HashMap<>();
        // The only request parameter is id set to "0".
        map.put("id", "0");
        RequestListener listener = new RequestListener() {
            @Override
            public void onStart() {
                // Posted to the main looper so the dialog is shown on the UI thread, whichever
                // thread calls onStart.
                new Handler(XywyApp.getInstance().getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog();
                            }
                        });
            }

            @Override
            public int onResult(HashMap<String, Object> result) {
                // The result map holds the parsed response under its class name; a missing entry
                // yields null, which fillDepartmentMap treats as no departments.
                Entity1761 response = (Entity1761) result.get(Entity1761.class.getName());
                fillDepartmentMap(response);
                // The size is at least 1 whenever the server sent any department, because 全部科室 is
                // appended in that case.
                if (departmentMap.size() > 0) {
                    showDepartments(departmentMap);
                    // Returns 1 after showing the departments and 2 when none were found.
                    return 1;
                } else {
                    // The empty case and onError both dismiss the dialog and hide the content.
                    dismissLoadingDialog();
                    showEmptyState();
                }
                return 2;
            }

            @Override
            public void onError(int errorCode, String msg) {
                dismissLoadingDialog();
                showEmptyState();
                // The server message is shown only when it is non-empty.
                if (msg != null && msg.length() > 0) {
                    ToastUtils.showLong(HotDocListActivityV2.this, msg);
                }
            }
        };
        // Runs asynchronously and reports to the listener above.
        CallbackRequestTask task = new CallbackRequestTask(this, listener,
                3, map, null,
                Entity1761.class);
        task.startAsync();
    }


    /**
     * Builds two filter tabs in a fixed order, departments first and titles second, which
     * onTabsChanged relies on by index.
     */
    public void showDepartments(LinkedHashMap<String, String> response) {
        DoctorFilterOptions filterOptions = new DoctorFilterOptions();
        ArrayList<PopularDepartmentEntity.DataEntity> dataEntityList = new ArrayList<>();
        for (String key : response.keySet()) {
            String object = response.get(key);
            PopularDepartmentEntity.DataEntity dataEntity = new PopularDepartmentEntity.DataEntity();
            dataEntity.setDepart(key);
            dataEntity.setId(object);
            dataEntity.setShow(true);
            // 全部科室 is moved to the front, so it heads the tab even though fillDepartmentMap
            // appends it last.
            if (key != null && key.equals("全部科室")) {
                dataEntityList.add(0, dataEntity);
            } else {
                dataEntityList.add(dataEntity);
            }
        }
        for (PopularDepartmentEntity.DataEntity data : dataEntityList) {
            CommonStringEntry entry = new CommonStringEntry(data.getDepart(), data.getId() + "");
            departmentEntries.put(entry, new ArrayList<CommonStringEntry>());
            // Preselects the entry whose name equals department, which fillDepartmentMap may have
            // set from dep_id; when nothing matches, no first item is set here.
            if (department != null && department.length() != 0 && department.equals(data.getDepart())) {//选中传入的科室
                filterOptions.setFirstItem(entry);
            }
        }
        filterOptions.setFilterMap(departmentEntries);
        filterOptions.setExpanded(true);
        tabList.add(filterOptions);
        //职称筛选
        filterOptions = new DoctorFilterOptions();
        for (int i = 0; i < titles.length; i++) {
            // Title entries store the index as id ("0" to "4"), so the real code is later found in
            // titleIdMap by name.
            CommonStringEntry entry = new CommonStringEntry(titles[i], i + "");
            titleEntries.put(entry, new ArrayList<CommonStringEntry>());
        }
        filterOptions.setFilterMap(titleEntries);
        filterOptions.setExpanded(true);
        tabList.add(filterOptions);
        // Replaces the view's data with the two-tab list; it was empty when set in initViews.
        conditionsView.setData(tabList);
        // notifyTabs is posted to the main looper, so it runs on the UI thread after this method
        // returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                conditionsView.notifyTabs();
            }
        });
    }

    public void showEmptyState() {
        // Hides the content area; used when departments fail to load or come back empty.
        conditionsView.setContentVisible(false);
    }


    private void fillDepartmentMap(Entity1761 entity) {
        // Cleared first, so a reload never mixes old and new departments.
        departmentMap.clear();
        if (entity == null) {
            return;
        }
        List<Entity1761.DataBean> departments = entity.getData();
        // Null or empty data leaves the map empty, which makes onResult show the empty state.
        if (departments == null || departments.size() <= 0) {
            return;
        }
        for (Entity1761.DataBean tempDepart : departments) {
            // A duplicated name keeps its first position but takes the last id.
            departmentMap.put(tempDepart.getName(), tempDepart.getId());
        }
        departmentMap.put("全部科室", "");//加入全部科室
        // Resolves the intent's id to a name, and the first matching key wins; e.g. dep_id "12"
        // with an entry 心内科 mapped to "12" sets department to 心内科, and an empty dep_id matches
        // 全部科室.
        if (departmentId != null) {
            for (String key : departmentMap.keySet()) {
                String value = departmentMap.get(key);
                if (departmentId.equals(value)) {
                    department = key;//根据传入的科室ID确定科室名称
                    break;
                }
            }
        }
    }


}
