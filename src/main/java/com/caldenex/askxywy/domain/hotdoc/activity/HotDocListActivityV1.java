/*
 * Shows a list of popular doctors filtered by department and professional title. onCreate reads
 * the department name and id from the intent, fills the title lookup, wires the views, then
 * requests the department list asynchronously. When departments arrive, updateDepartments fills
 * departmentMap and may resolve the department name from the id. buildConditions then turns that
 * map and the fixed titles into two filter options and hands them to the choice view. Its
 * onTabsChanged callback reads the first item of each tab and calls loadDoctors, which converts
 * the response into DoctorBean rows and installs a fresh adapter; tapping a row opens that
 * doctor's page.
 */
package com.caldenex.askxywy.domain.hotdoc.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import com.caldenex.askxywy.request.ResponseCallback;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.StatusBarUtils;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.DataResponseListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class HotDocListActivityV1 extends BaseActivity implements View.OnClickListener {
    private ConditionsChoiceListView choiceListView;
    private PopularDepartmentListAdapter departmentAdapter;

    /**
     * Department name to id, in insertion order. updateDepartments refills it and appends "全部科室"
     * mapped to "" last, and buildConditions moves that entry to the front.
     */
    private LinkedHashMap<String, String> departmentMap = new LinkedHashMap<>();
    /**
     * Read from the "dep_id" extra. start() never sets it, so it is null when launched through
     * start().
     */
    private String departmentId = null;
    /**
     * Read from the "department" extra. updateDepartments overwrites it with the name whose id
     * matches departmentId, and buildConditions uses it to preselect a tab item.
     */
    private String department = null;

    private ArrayList<DoctorFilterOptions> conditionItems =new ArrayList<>();//下拉框数据模型
    /**
     * Each department entry maps to an empty list; the map is the department tab's filter data.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentDoctors = new LinkedHashMap<>();
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> titleDoctors = new LinkedHashMap<>();
    /**
     * Parallel to titleValues: name i maps to value i, so "医师" at index 4 maps to "28". "全部职称"
     * maps to "", which loads doctors without a title filter.
     */
    private String titleNames[] = {"全部职称", "主任医师", "副主任医师", "主治医师", "医师"};
    private String titleValues[] = {"", "1", "2", "3", "28"};
    private HashMap<String, String> titleValueMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_hot_doc_list);
        //设置状态栏
        StatusBarUtils.setStatusBar(this, true);

        // The light status bar flag needs API 23, so the white bar with dark icons is applied only
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        department = getIntent().getStringExtra("department");
        departmentId = getIntent().getStringExtra("dep_id");

        // Order matters: onTabsChanged reads titleValueMap and buildConditions uses
        // choiceListView, so both must exist before departments load.
        initTitleMap();

        initViews();

        loadDepartments();
    }

    public static void start(Activity activity, String department) {
        Intent intent = new Intent();
        intent.putExtra("department", department);
        intent.setClass(activity, HotDocListActivityV1.class);
        activity.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        //返回
        if (v.getId() == R.id.title_back)
            finish();
        // Two independent checks with no else; a view matching neither id does nothing.
        if (v.getId() == R.id.search) {
            startActivity(new Intent(this, SearchActivity.class).putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH));
        }

    }

    @Override
    public void setStatistical() {
    }

    /**
     * Builds the name-to-value lookup, e.g. "主任医师" -> "1", used when a title tab changes.
     */
    private void initTitleMap() {
        for (int i = 0; i < titleNames.length; i++) {
            titleValueMap.put(titleNames[i], titleValues[i]);
        }
    }

    private void initViews() {
        choiceListView = (ConditionsChoiceListView) findViewById(R.id.mainView);//主页面

        Drawable drawable = getResources().getDrawable(R.drawable.xuanze);
        choiceListView.setSelectedItemIcon(drawable);
        choiceListView.setSelectedTextColor(Color.parseColor("#00c8aa"));
        choiceListView.setLoadFailedText("暂无匹配医生", "请更换筛选条件");
        // Hands over the still-empty conditionItems; buildConditions later adds the two options to
        // this same list and sets it again.
        choiceListView.setData(conditionItems);

        choiceListView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType tabType) {

            }

            @Override
            public void onTabsChanged(ArrayList<View> tabViews) {

                // Tab 0 holds the department option and tab 1 the title option, matching the order
                // in which buildConditions adds them.
                DoctorFilterOptions option0 = (DoctorFilterOptions) tabViews.get(0).getTag();//获取热门科室
                choiceListView.setTabText(tabViews.get(0), option0.getFirstItem().getName());

                DoctorFilterOptions option1 = (DoctorFilterOptions) tabViews.get(1).getTag();//获取职称
                choiceListView.setTabText(tabViews.get(1), option1.getFirstItem().getName());

                // The title value is looked up by display name, not by the entry id. For "医师" the
                // entry id is "4", but the request sends "28".
                String departId = option0.getFirstItem().getId();
                String title = option1.getFirstItem().getName();
                String titleId = titleValueMap.get(title);

                showDialog();
                // An empty value ("全部职称") or a name missing from the map both send a null title.
                if (titleId != null && titleId.length() > 0) {
                    loadDoctors(departId, titleId);
                } else {
                    loadDoctors(departId, null);
                }
            }

        });
        // No load-more listener: loadDoctors fetches page 1 with up to 1000 rows at once.
        choiceListView.mMainLV.setLoadMoreListen(null);
        choiceListView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the adapter installed by the latest loadDoctors response, so positions
                // refer to the rows currently shown.
                DoctorBean doctorBean = departmentAdapter.getDoctor(position);
                if (doctorBean.getDoctor_id() != null) {
                    String doctorId = doctorBean.getDoctor_id();
                    DocPageActivity.start(HotDocListActivityV1.this, doctorId, "");
                } else {
                    ToastUtils.showShort(getBaseContext(), "医生id为空");
                }
            }
        });

        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.search).setOnClickListener(this);
    }

    /**
     * 搜索医生列表
     */
    private void loadDoctors(String departId, String title) {
        XywyApi.getHotDoctors(departId, 1, 1000, title, new DataResponseListener() {
            @Override
            public void onResponse(BaseData response) {
                // Runs before the response is checked, so it also runs on failed or empty results.
                showSuccessView();
                if (RequestHelper.checkResponse(HotDocListActivityV1.this, response, true)) {
                    DoctorHot1765Entity result = (DoctorHot1765Entity) response.getData();
                    // A null or empty list hides the content the same way a failed check does.
                    if (result.getData().getList() != null && result.getData().getList().size() > 0) {
                        choiceListView.setContentVisible(true);
                        // Each response builds a new adapter, replacing the previous rows instead
                        // of appending to them.
                        departmentAdapter = new PopularDepartmentListAdapter(toDoctorBeans(result), HotDocListActivityV1.this);
                        choiceListView.setMainAdapter(departmentAdapter);
                        choiceListView.mMainLV.loadComplete();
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
     * Copies each list item into a DoctorBean, skipping setters for null or empty source fields so
     * the bean keeps its defaults.
     */
    private List<DoctorBean> toDoctorBeans(DoctorHot1765Entity result) {
        List<DoctorBean> doctorBeans = new ArrayList<>();

        for (DoctorHot1765Entity.DataBean.ListBean dataEntity : result.getData().getList()) {
            DoctorBean doctorBean = new DoctorBean();

            if (dataEntity.getAmount() != null) {
                // The amount is parsed as a float and truncated, e.g. "99.9" -> 99. A non-numeric
                // string throws NumberFormatException.
                int ptice = (int) Float.parseFloat(dataEntity.getAmount());
                doctorBean.setHot_doctor_price(ptice);//价格
                doctorBean.setPrice_im(String.valueOf(ptice));//im价格
            }
            if (dataEntity.getDid() != null)
                doctorBean.setDoctor_id(String.valueOf(dataEntity.getDid()));//医生id
            if (dataEntity.getH_num() != null)
                doctorBean.setServiceNum(dataEntity.getH_num());//问诊量
            doctorBean.setHospital_level(dataEntity.getHosp_level());//医院等级
            if (CommonUtils.isNotEmpty(dataEntity.getHospital()))
                doctorBean.setHospital(dataEntity.getHospital());//医院
            if (CommonUtils.isNotEmpty(dataEntity.getJob()))
                doctorBean.setJob(dataEntity.getJob());//医生职位
            doctorBean.setPhoto(dataEntity.getPhoto());//头像
            if (CommonUtils.isNotEmpty(dataEntity.getRealname()))
                doctorBean.setName(dataEntity.getRealname());//医生姓名
            if (CommonUtils.isNotEmpty(dataEntity.getSpeciality()))
                doctorBean.setSubject(dataEntity.getSpeciality());//擅长
            if (CommonUtils.isNotEmpty(dataEntity.getSubject()))
                doctorBean.setDepartment(dataEntity.getSubject());//科室
            //专家热门会诊折后价格
            doctorBean.setHot_doctor_discount_price(String.valueOf(dataEntity.getPaper()));
            doctorBean.setHot_doctor_diff_price(dataEntity.getDiff());//差价

            // Only the exact string "1" marks a star doctor. Comparing from the literal makes a
            // null value give false.
            if ("1".equals(dataEntity.getIs_star()))
                doctorBean.setStar(true);
            else
                doctorBean.setStar(false);

            if (dataEntity.getScore() != null) {
                doctorBean.setScore(String.valueOf(dataEntity.getScore()));//医生评分
            }

            doctorBeans.add(doctorBean);
        }
        return doctorBeans;
    }

    /**
     * 加载科室列表
     */
    public void loadDepartments() {
        HashMap<String, String> map = new HashMap<>();
        // The request asks for the department list with id "0".
        map.put("id", "0");

        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onStart() {
                // showDialog is posted to the application's main looper, so it runs on the UI
                // thread whichever thread calls onStart.
                new Handler(XywyApp.getInstance().getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        showDialog();
                    }
                });
            }

            @Override
            public int onResult(HashMap<String, Object> data) {
                // The parsed entity is stored in the result map under its class name.
                Entity1761 result = (Entity1761) data.get(Entity1761.class.getName());
                updateDepartments(result);
                // Returns 1 once conditions are built. With no departments it returns 2 after
                // closing the dialog and hiding the list.
                if (departmentMap.size() > 0) {
                    buildConditions(departmentMap);
                    return 1;
                } else {
                    dismissLoadingDialog();
                    hideList();
                    return 2;
                }
            }

            @Override
            public void onError(int errorType, String errorMsg) {
                // A failure closes the dialog and hides the list; a toast appears only when a
                // non-empty message comes back.
                dismissLoadingDialog();
                hideList();
                if (errorMsg != null && errorMsg.length() > 0) {
                    ToastUtils.showShort(HotDocListActivityV1.this, errorMsg);
                }
            }
        };
        CallbackRequestTask task = new CallbackRequestTask(HotDocListActivityV1.this,
                callback, 3, map, null, Entity1761.class);
        task.startAsync();
    }

    /**
     * 构建条件
     */
    public void buildConditions(LinkedHashMap<String, String> map) {
        // Builds the department option from the map and the title option from titleNames, then
        // appends both to conditionItems.
        DoctorFilterOptions option0 = new DoctorFilterOptions();

        ArrayList<PopularDepartmentEntity.DataEntity> departments = new ArrayList<>();

        for (String key : map.keySet()) {
            String value = map.get(key);
            PopularDepartmentEntity.DataEntity department = new PopularDepartmentEntity.DataEntity();
            department.setDepart(key);
            department.setId(value);
            department.setShow(true);
            // "全部科室" is inserted at index 0, e.g. {内科, 外科, 全部科室} becomes [全部科室, 内科, 外科].
            if (key != null && key.equals("全部科室")) {
                departments.add(0, department);
            } else {
                departments.add(department);
            }
        }
        for (PopularDepartmentEntity.DataEntity department : departments) {
            CommonStringEntry d1 = new CommonStringEntry(department.getDepart(), "" + department.getId());
            departmentDoctors.put(d1, new ArrayList<CommonStringEntry>());
            // Preselects the entry whose name equals the incoming or resolved department name;
            // with no match, the first item is not set here.
            if (this.department != null && this.department.length() != 0 && this.department.equals(department.getDepart())) {
                option0.setFirstItem(d1);
            }
        }
        option0.setFilterMap(departmentDoctors);
        option0.setExpanded(true);
        conditionItems.add(option0);

        DoctorFilterOptions option1 = new DoctorFilterOptions();

        for (int i = 0; i < titleNames.length; i++) {
            // Title entries use the index as their id; onTabsChanged maps the name through
            // titleValueMap to get the request value.
            CommonStringEntry d1 = new CommonStringEntry(titleNames[i], "" + i);
            titleDoctors.put(d1, new ArrayList<CommonStringEntry>());
        }
        option1.setFilterMap(titleDoctors);
        option1.setExpanded(true);
        conditionItems.add(option1);

        choiceListView.setData(conditionItems);
        // notifyTabs is posted to the main looper, so it runs after the current main-thread
        // message finishes.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                choiceListView.notifyTabs();
            }
        });
    }

    /**
     * 当无科室的时候显示
     */
    public void hideList() {
        choiceListView.setContentVisible(false);
    }

    /**
     * Clears the map first, so each response replaces the previous departments.
     */
    private void updateDepartments(Entity1761 entity) {
        departmentMap.clear();
        if (entity != null) {
            java.util.List<Entity1761.DataBean> departs = entity.getData();
            if (departs != null && departs.size() > 0) {
                for (Entity1761.DataBean department : departs) {
                    // A repeated name keeps its first position but takes the later id, since a
                    // LinkedHashMap keeps insertion order on re-put.
                    departmentMap.put(department.getName(), department.getId());
                }
                // Added only when the server sent at least one department. If the server already
                // sent "全部科室", its id becomes "" and it keeps its position.
                departmentMap.put("全部科室", "");
                // Resolves the name for an incoming id by taking the first entry with an equal id.
                // "全部科室" matches only when departmentId is "".
                if (departmentId != null) {
                    for (String departName : departmentMap.keySet()) {
                        String departId = departmentMap.get(departName);
                        if (departmentId.equals(departId)) {
                            department = departName;
                            break;
                        }
                    }
                }
            }
        }
    }
}
