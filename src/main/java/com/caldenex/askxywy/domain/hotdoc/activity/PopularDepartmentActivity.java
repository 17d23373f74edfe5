/*
 * Shows popular doctors filtered by a single department tab. onCreate binds views through
 * ButterKnife, gives the intent to DepartmentFilterPresenter and asks it to load departments. The
 * activity passes itself to the presenter as its DepartmentFilterView, and showLoading,
 * hideLoading, showDepartments and showEmptyState are that interface's methods. showDepartments
 * builds the tab, and each tab change fetches doctors with XywyApi.getHotDoctors under requestTag,
 * converting the rows with convertDoctors for the list adapter. onDestroy cancels requests
 * carrying that tag.
 */
package com.caldenex.askxywy.domain.hotdoc.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PopularDepartmentListAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.hotdoc.department.DepartmentFilterPresenter;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.DoctorHot1765Entity;
import com.caldenex.askxywy.model.entity.PopularDepartmentEntity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 热门科室医生列表
 */
public class PopularDepartmentActivity extends BaseActivity implements DepartmentFilterPresenter.DepartmentFilterView {
    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    //筛选条件列表
    private ArrayList<DoctorFilterOptions> tabList = new ArrayList<>();
    /**
     * Ordered department entries, each with an empty child list; as a field, showDepartments adds
     * to it rather than replacing it.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentEntries = new LinkedHashMap<>();

    /**
     * Replaced on each non-empty doctor response and null until then; item clicks read it.
     */
    private PopularDepartmentListAdapter adapter;
    private DepartmentFilterPresenter presenter;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    /**
     * Holds the id of the latest tab selection, and is "" before any selection.
     */
    private String departmentId = ""; //当前选中的科室ID
    /**
     * Attached to every doctor request so that onDestroy can cancel them together.
     */
    private Object requestTag = new Object();

    @Override
    public void setStatistical() {
        // Sets the inherited statistical name for this page.
        statistical = "p_jtyslist_list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_doc__activity_layout);
        // Must run before initViews, which uses mMainView and mTitlebarTimedPromotions as filled
        // by the generated ViewBinder.
        ButterKnife.bind(this);
        presenter = new DepartmentFilterPresenter(this, this);
        // Given the intent before loadDepartments runs; showDepartments later reads
        // presenter.getDepartment() to choose the preselected entry.
        presenter.readIntent(getIntent());
        initViews();
        presenter.loadDepartments();
    }

    @Override
    protected void onDestroy() {
        // Cancels the requests tagged with requestTag before the base teardown runs.
        RequestManager.cancelRequests(requestTag);
        super.onDestroy();
    }

    private void initViews() {
        mMainView.setTitleStyle(1);
        mMainView.setLoadFailedText(getResources().getString(R.string.family_doctor_not_found), getResources().getString(R.string.family_doctor_not_found_show));
        // tabList is empty here; showDepartments later adds the department tab and calls setData.
        mMainView.setDataInMain(tabList);
        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {

            @Override
            public void onTabsChanged(ArrayList<View> arrayList) {
                //部门设置View设置
                DoctorFilterOptions option1 = (DoctorFilterOptions) arrayList.get(0).getTag();
                // Only tab 0 exists; its tag is the DoctorFilterOptions built in showDepartments.
                mMainView.setTabText(arrayList.get(0), option1.getFirstItem().getName());

                String depId = option1.getFirstItem().getId();
                departmentId = depId;
                // No loading dialog is shown before this request.
                loadDoctors(departmentId);
            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType tabType) {

            }
        });

        // The title bar is hidden even though its text is set; back navigation comes from the
        // BackClickListener on mMainView below.
        mTitlebarTimedPromotions.setVisibility(View.GONE);
        mTitlebarTimedPromotions.setTitleText("热门科室");
        mTitlebarTimedPromotions.setLeftBtnText("返回");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        // Load-more is disabled, and each tab change makes one request with the fixed arguments 1
        // and 1000.
        mMainView.mMainLV.setLoadMoreListen(null);
        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                DoctorBean item = adapter.getDoctor(position);
                // Rows without a doctor id are ignored; the others open the doctor page with 图文问诊
                // as the second argument.
                if (item.getDoctor_id() != null) {
                    final String doc_id = item.getDoctor_id();
                    DocPageActivity.start(PopularDepartmentActivity.this, doc_id, "图文问诊");
                }
            }
        });
        mMainView.setEventListener(new ConditionsChoiceListView.BackClickListener() {
            @Override
            public void onBackClick() {
                finish();
            }
        });
    }

    /**
     * Built on the first loadDoctors call and reused for every later request.
     */
    private ResponseCallback responseListener;

    private void loadDoctors(String departId) {
        if (responseListener == null) {
            responseListener = new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    // Called before the response check, so it also runs for failed responses.
                    showSuccessView();
                    if (RequestHelper.checkResponse(PopularDepartmentActivity.this, response, true)) {
                        DoctorHot1765Entity entity = (DoctorHot1765Entity) response.getData();
                        if (entity.getData().getList() != null && entity.getData().getList().size() > 0) {
                            mMainView.setContentVisible(true);
                            // A new adapter for each non-empty result replaces the previous list.
                            adapter = new PopularDepartmentListAdapter(convertDoctors(entity), PopularDepartmentActivity.this);
                            mMainView.setMainAdapter(adapter);
                            mMainView.mMainLV.onLoadComplete();
                        } else {
                            mMainView.setContentVisible(false);
                        }
                    } else {
                        mMainView.setContentVisible(false);
                    }
                }
            };
        }
        XywyApi.getHotDoctors(departId, 1, 1000, null, responseListener, requestTag);
    }


    /**
     * Maps each row to a DoctorBean in server order; guarded fields are set only when present, and
     * price_im is not set.
     */
    private List<DoctorBean> convertDoctors(DoctorHot1765Entity entity) {
        List<DoctorBean> list = new ArrayList<>();
        for (DoctorHot1765Entity.DataBean.ListBean temp : entity.getData().getList()) {
            DoctorBean bean = new DoctorBean();
            if (temp.getAmount() != null) {
                // Truncates toward zero, e.g. "30.5" gives 30; non-numeric text throws
                // NumberFormatException.
                int price = (int) Float.parseFloat(temp.getAmount());
                bean.setHot_doctor_price(price);
            }
            if (temp.getDid() != null) {
                bean.setDoctor_id(String.valueOf(temp.getDid()));
            }
            if (temp.getH_num() != null) {
                bean.setServiceNum(temp.getH_num());
            }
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
                bean.setSubject(temp.getSpeciality());
            }
            if (CommonUtils.isNotEmpty(temp.getSubject())) {
                bean.setDepartment(temp.getSubject());
            }
            bean.setHot_doctor_discount_price(String.valueOf(temp.getPaper()));
            bean.setHot_doctor_diff_price(temp.getDiff());

            // Only the exact string "1" marks a star; any other value, including null, clears it.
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


    /**
     * Starts the activity without a department extra.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PopularDepartmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * 带有科室标签的科室页
     */
    public static void start(Activity activity, String department) {
        Intent intent = new Intent();
        // The name is stored under "department", the same key that HotDocListActivityV2 reads.
        intent.putExtra("department", department);
        intent.setClass(activity, PopularDepartmentActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public void showLoading() {
        // The presenter's loading callbacks map onto the base class's dialog.
        showDialog();
    }

    @Override
    public void hideLoading() {
        dismissLoadingDialog();
    }

    @Override
    public void showDepartments(LinkedHashMap<String, String> response) {
        final DoctorFilterOptions filterOptions = new DoctorFilterOptions();
        ArrayList<PopularDepartmentEntity.DataEntity> dataEntityList = new ArrayList<>();
        for (String key : response.keySet()) {
            String object = response.get(key);
            PopularDepartmentEntity.DataEntity dataEntity = new PopularDepartmentEntity.DataEntity();
            dataEntity.setDepart(key);
            dataEntity.setId(object);
            dataEntity.setShow(true);
            // 热门科室 is moved to the front of the tab, wherever it sits in the map.
            if (key != null && key.equals("热门科室")) {
                dataEntityList.add(0, dataEntity);
            } else {
                dataEntityList.add(dataEntity);
            }
        }
        for (PopularDepartmentEntity.DataEntity data : dataEntityList) {
            CommonStringEntry entry = new CommonStringEntry(data.getDepart(), data.getId() + "");
            departmentEntries.put(entry, new ArrayList<CommonStringEntry>());
            // Preselects the entry whose name equals the presenter's department; when nothing
            // matches, no first item is set here.
            if (presenter.getDepartment() != null && presenter.getDepartment().length() != 0 && presenter.getDepartment().equals(data.getDepart())) {//选中传入的科室
                filterOptions.setFirstItem(entry);
            }
        }
        filterOptions.setFilterMap(departmentEntries);
        filterOptions.setExpanded(true);
        tabList.add(filterOptions);
        // setData and notifyTabs run directly here, without posting to the main looper.
        mMainView.setData(tabList);
        mMainView.notifyTabs();

    }

    @Override
    public void showEmptyState() {
        // Hides the list content; reached through the DepartmentFilterView interface.
        mMainView.setContentVisible(false);
    }


}
