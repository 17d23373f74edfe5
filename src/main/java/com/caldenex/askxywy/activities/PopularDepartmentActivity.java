/*
 * Shows a single-choice list of popular departments read from a bundled JSON asset inside a
 * ConditionsChoiceListView, preselecting the department named by the optional "department" extra.
 * onCreate inflates the layout, binds the views, reads the extra and then calls setupViews, so the
 * extra must be read first or nothing is preselected. setupViews fills conditionGroups through
 * loadDepartmentData before giving it to the view, installs the listeners and starts loading.
 * requestDoctors asks ApiClient for one department's doctors through a single reused callback, and
 * convertToDoctors turns such a result into DoctorBean objects.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.PopularDepartmentListAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.ChoiceCondition;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.DoctorBean;
import com.caldenex.askxywy.model.entity.PopularDepartmentEntity;
import com.caldenex.askxywy.model.entity.PopularDepartmentResultEntity;
import com.caldenex.askxywy.request.ApiClient;
import com.caldenex.askxywy.utils.CommonUtil;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.component.datarequest.neworkWrapper.RequestCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class PopularDepartmentActivity extends BaseActivity {

    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    PopularDepartmentListAdapter adapter;
    /**
     * Keys are department entries in the asset's order, since a LinkedHashMap keeps insertion
     * order; each value starts as an empty list. The same map instance is handed to the
     * ChoiceCondition through setEntries.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentDoctorMap = new LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>();
    String query = "";
    /**
     * Stays null unless the activity was started through launchWithDepartment, because
     * getStringExtra returns null for a missing key.
     */
    private String department = null;
    /**
     * Holds exactly one ChoiceCondition once loadDepartmentData has run.
     */
    private ArrayList<ChoiceCondition> conditionGroups = new ArrayList<ChoiceCondition>();
    private RequestCallback dataCallback;

    @Override
    public void setStatistical() {
        statistical = "p_jtyslist_list";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_doc__activity_layout);
        ButterKnife.bind(this);
        readIntentExtras();
        setupViews();

    }

    private void readIntentExtras() {
        department = getIntent().getStringExtra("department");
    }

    private void setupViews() {

        // Runs before setData so the list handed to the view already holds the department
        // condition.
        loadDepartmentData();
        mMainView.setTitleStyle(1);
        mMainView.setEmptyTips(getResources().getString(R.string.family_doctor_not_found), getResources().getString(R.string.family_doctor_not_found_show));
        mMainView.setData(conditionGroups);
        mMainView.setChoiceLstViewOnItemClick(new DepartmentChoiceListener(this));
        // The title bar is hidden, but its texts are still set so they are in place if it is shown
        // later.
        mTitlebarTimedPromotions.setVisibility(View.GONE);
        mTitlebarTimedPromotions.setTitleText("热门科室");
        mTitlebarTimedPromotions.setLeftBtnText("返回");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        mMainView.mMainLV.setLoadMoreListen(null);
        mMainView.mMainLV.setOnItemClickListener(new DoctorItemClickListener(this));
        mMainView.setEventListener(new DoctorListEventListener(this));
        mMainView.loadData();

    }

    /**
     * 科室医生
     */
    private void requestDoctors(String department) {
        showDialog();
        // Created lazily on the first request; every later request reuses the same callback
        // instance.
        if (dataCallback == null) {
            dataCallback = new DoctorListCallback(this);
        }
        ApiClient.requestPopularDepartmentDoctors(department, dataCallback, null);
    }

    /**
     * Builds one DoctorBean per data entry, in order, and expects getData() to be non-null. Most
     * fields are copied only when they pass a check, otherwise the bean keeps its default: a docid
     * of 0 leaves doctor_id unset, while 123 gives "123". Amount and h_num are accepted from 0
     * upward, and strings only when non-empty. A starscore of "4.5" becomes 4.5f, but a
     * non-numeric starscore makes Float.parseFloat throw NumberFormatException. hosp_level, photo,
     * paper and diff are copied unconditionally.
     */
    private List<DoctorBean> convertToDoctors(PopularDepartmentResultEntity model) {
        List<DoctorBean> doctors = new ArrayList<DoctorBean>();
        for (PopularDepartmentResultEntity.DataBean entity :
                model.getData()) {
            DoctorBean doc = new DoctorBean();
            if (entity.getAmount() >= 0) {
                doc.setHot_doctor_price(entity.getAmount());
            }
            if (entity.getDocid() > 0) {
                doc.setDoctor_id(String.valueOf(entity.getDocid()));
            }
            if (entity.getH_num() >= 0) {
                doc.setServiceNum(String.valueOf(entity.getH_num()));
            }
            doc.setHospital_level(entity.getHosp_level());
            if (CommonUtil.isNotEmpty(entity.getHospital())) {
                doc.setHospital(entity.getHospital());
            }
            if (CommonUtil.isNotEmpty(entity.getJob())) {
                doc.setJob(entity.getJob());
            }
            doc.setPhoto(entity.getPhoto());
            if (CommonUtil.isNotEmpty(entity.getRealname())) {
                doc.setName(entity.getRealname());
            }
            if (CommonUtil.isNotEmpty(entity.getSpeciality())) {
                doc.setSubject(entity.getSpeciality());
            }
            if (CommonUtil.isNotEmpty(entity.getStarscore())) {
                doc.setRating(Float.parseFloat(entity.getStarscore()));
            }
            if (CommonUtil.isNotEmpty(entity.getSubject())) {
                doc.setDepartment(entity.getSubject());
            }
            doc.setHot_doctor_discount_price(String.valueOf(entity.getPaper()));
            doc.setHot_doctor_diff_price(entity.getDiff());
            doctors.add(doc);
        }
        return doctors;
    }

    private void loadDepartmentData() {
        // Reads popular_department.json from the app's assets and parses it with Gson into a
        // PopularDepartmentEntity.
        String strJson = CommonUtil.readAssetFile("popular_department.json",
                this);
        PopularDepartmentEntity entity = GsonHelper.getInstance().fromJson(strJson,
                PopularDepartmentEntity.class);
        ChoiceCondition condition;
        condition = new ChoiceCondition();
        ArrayList<PopularDepartmentEntity.DataEntity> con = new ArrayList<PopularDepartmentEntity.DataEntity>();
        // ArrayList.addAll throws NullPointerException if the parsed data list is null.
        con.addAll(entity.getData());
        for (PopularDepartmentEntity.DataEntity item :
                con) {
            // Each entry pairs the department name with its id as text, so an id of 5 is stored as
            // "5".
            CommonStringEntry cse = new CommonStringEntry(item.getDepart(), item.getId() + "");
            departmentDoctorMap.put(cse, new ArrayList<CommonStringEntry>());
            // A null or empty extra selects nothing. Otherwise the match is an exact,
            // case-sensitive comparison with the name, and if several items share a name, the last
            // one wins because setSelectedEntry is called again.
            if (department != null && department.length() != 0) {
                if (department.equals(item.getDepart())) {
                    condition.setSelectedEntry(cse);
                }
            }
        }

        condition.setEntries(departmentDoctorMap);
        condition.setSingleChoice(true);
        conditionGroups.add(condition);
    }

    /**
     * Starts the screen with no department extra, so no entry is preselected.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, PopularDepartmentActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The department string must equal a name in the asset for it to be preselected.
     */
    public static void launchWithDepartment(Activity activity, String department) {
        Intent intent = new Intent();
        intent.putExtra("department", department);
        intent.setClass(activity, PopularDepartmentActivity.class);
        activity.startActivity(intent);
    }

}
