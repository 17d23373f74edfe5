/*
 * Shows a paged, filterable list of family doctors. onCreate binds the header buttons, the
 * pull-to-refresh list and the error view, then starts a DoctorListTask. Clicking the department,
 * area or sort button highlights it and takes the current value from the button's text, or a
 * default when the text is blank. It then opens a drop-down popup whose select and dismiss
 * listeners receive this activity. updateSortMode turns the sort button's label into the
 * hospitalFirst/customSort flags and runs before each reload started by the Refresh button or by
 * retry. statLog gathers click markers while the activity is in the foreground and is sent in
 * onPause.
 */
package com.caldenex.ask.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.adapter.DoctorListAdapter2;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.data.DoctorDataManager;
import com.caldenex.ask.util.BackButtonBinder;
import com.caldenex.ask.util.TitleBar;
import com.caldenex.ask.view.CustomListView;
import com.caldenex.ask.view.SelectFamilyDoctorDeparmentPopupWindow;
import com.caldenex.ask.view.SelectGuidePopupWindow;
import com.caldenex.ask.view.SelectSortingPopupWindow;
import com.caldenex.ask.view.ViewServerError;
import com.caldenex.stat.StatHelper;

import java.util.ArrayList;
import java.util.List;

//家庭医生首页列表页
public class FamilyDoctorActivtiy extends BaseActivity implements View.OnClickListener, ViewServerError.StartAsyTask {    //等待提示页 错误提示
    View refreshButton, emptyView;

    Button departmentButton, areaButton, sortButton;

    /**
     * Both arrays are loaded from string-array resources in onCreate; element 0 of each is the
     * fallback when the matching button shows blank text.
     */
    private String[] sortOptions, areaOptions;

    DoctorDataManager doctorDataManager;

    CustomListView doctorList;
    DoctorListAdapter2 doctorAdapter;
    /**
     * Made visible before every reload started from this class, by retry and by the Refresh
     * button.
     */
    View loadingView;
    ViewServerError serverError;
    /**
     * Click markers such as "&点击=智能排序" are appended here. The whole string is sent in onPause and
     * reset to empty in onResume, so each log covers one foreground period.
     */
    String statLog = "";

    /**
     * Called back by ViewServerError after a failed load. It repeats the Refresh button's steps:
     * show the loading view, re-read the sort flags from the button label, start a new
     * DoctorListTask.
     */
    @Override
    public final void retry() {
        loadingView.setVisibility(View.VISIBLE);
        updateSortMode();
        new DoctorListTask(this).execute("");
    }

    String selectedSort;

    int pageNumber = 0;
    int pageSize = 0;
    /**
     * Passed to the department popup's constructor each time it opens; nothing shown in this class
     * changes them.
     */
    int departmentIndex = 0;
    int departmentParentIndex = 0;
    String selectedDepartment;
    String selectedArea;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Refresh:
                loadingView.setVisibility(View.VISIBLE);

                updateSortMode();
                new DoctorListTask(this).execute("");
                break;
            case R.id.DoctorSortButton:
                statLog += "&点击=智能排序";
                sortButton.setBackgroundResource(R.drawable.button_bg_selected);
                // Text is trimmed before the length test, so a label of only spaces counts as
                // empty and falls back to sortOptions[0].
                if(sortButton.getText().toString().trim().length()>0){
                    selectedSort = sortButton.getText().toString().trim();
                }else{
                    selectedSort = sortOptions[0];
                }
                // The popup gets the option list and the current choice; the select and dismiss
                // listeners each hold this activity.
                SelectSortingPopupWindow window = new SelectSortingPopupWindow(this, sortOptions, selectedSort);
                window.setOnSortingClickListener(new FamilyDoctorSortSelectListener(this));
                window.setOnDismissListener(new FamilyDoctorSortDismissListener(this));
                window.showAsDropDown(sortButton);
                break;
            case R.id.departmentBbtn:
                statLog+="&点击=选择科室";
                StatService.onEvent(this, "FamilyDoctorActivtiy", "选择科室");
                departmentButton.setBackgroundResource(R.drawable.button_bg_selected);
                //科室选择
                if(departmentButton.getText().toString().trim().length()>0){
                    selectedDepartment = departmentButton.getText().toString().trim();
                }else{
                    selectedDepartment = "全科";
                }
                SelectFamilyDoctorDeparmentPopupWindow departmentWindow = new SelectFamilyDoctorDeparmentPopupWindow(this, departmentParentIndex, departmentIndex);
                departmentWindow.setOnFamilyDoctorSelectDeparmentListener(new FamilyDoctorDepartmentSelectListener(this));
                departmentWindow.setOnDismissListener(new FamilyDoctorDepartmentDismissListener(this));
                departmentWindow.showAsDropDown(departmentButton);
                break;
            case R.id.areaBbtn:
                statLog+="&点击=选择地区";
                StatService.onEvent(this, "FamilyDoctorActivtiy", "选择地区");
                areaButton.setBackgroundResource(R.drawable.button_bg_selected);
                //地区选择
                if(areaButton.getText().toString().trim().length()>0){
                    selectedArea = areaButton.getText().toString().trim();
                }else{
                    selectedArea = areaOptions[0];
                }

                SelectSortingPopupWindow areaWindow = new SelectSortingPopupWindow(this, areaOptions, selectedArea);
                areaWindow.setOnSortingClickListener(new FamilyDoctorAreaSelectListener(this));
                areaWindow.setOnDismissListener(new FamilyDoctorAreaDismissListener(this));
                areaWindow.showAsDropDown(sortButton);
                break;
            default:
                break;
        }
    }

    /**
     * Set only by updateSortMode. "智能排序" clears both flags, "三甲医院优先" sets only hospitalFirst, and
     * any other label sets only customSort.
     */
    boolean hospitalFirst = false;      //按三甲医院排序
    boolean customSort = false;
    String sortText;


    /**
     * Reads the label trimmed, so "  三甲医院优先 " still matches and gives hospitalFirst=true,
     * customSort=false. An empty label falls into the last branch and sets customSort=true.
     */
    public final void updateSortMode() {
        sortText = sortButton.getText().toString().trim();
        if("智能排序".equals(sortText)){
            hospitalFirst = false;
            customSort = false;
        }else if("三甲医院优先".equals(sortText)){
            hospitalFirst = true;
            customSort = false;
        }else{
            hospitalFirst = false;
            customSort = true;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_list);
        StatService.onEvent(this, "FamilyDoctorActivtiy", "家庭医生");
        sortOptions = getResources().getStringArray(R.array.doctor_sort_item);
        areaOptions = getResources().getStringArray(R.array.area_doctor_sort_item);
        // The adapter is built around this same DoctorDataManager instance.
        doctorDataManager = new DoctorDataManager(getApplicationContext());
        doctorAdapter = new DoctorListAdapter2(getApplicationContext(), doctorDataManager);
        new TitleBar(this, R.id.TitleBar, "家庭医生");    //标题
        new BackButtonBinder(this, R.id.BackButton);
        loadingView = findViewById(R.id.LoadingView);
        refreshButton = findViewById(R.id.Refresh);
        emptyView = findViewById(R.id.EmptyView);   //空页
        TextView textView = (TextView) findViewById(R.id.EmptyHintTextView);
        textView.setText("没有符合条件的医生");
        departmentButton = (Button) findViewById(R.id.departmentBbtn);
        areaButton = (Button) findViewById(R.id.areaBbtn);
        sortButton = (Button) findViewById(R.id.DoctorSortButton);
        departmentButton.setText("选择科室");
        doctorList = (CustomListView) findViewById(R.id.DoctorListView);
        // The refresh, load-more and item-click listeners each receive this activity.
        doctorList.setOnRefreshListener(new FamilyDoctorRefreshListener(this));
        doctorList.setOnLoadMoreListener(new FamilyDoctorLoadMoreListener(this));
        doctorList.setOnItemClickListener(new FamilyDoctorItemClickListener(this));
        doctorList.setDivider(null);
        refreshButton.setOnClickListener(this);
        departmentButton.setOnClickListener(this);
        areaButton.setOnClickListener(this);
        sortButton.setOnClickListener(this);
        doctorList.setAdapterAndUpdateTime(doctorAdapter);
        serverError = new ViewServerError(this);
        serverError.setCallback(this);
        // The first page load starts only after every view and listener above is set up.
        new DoctorListTask(this).execute("");
    }


    int currentPage = 0;
    int totalPages = 0;

    int pageCount = 0;

    @Override
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        // The accumulated statLog is appended to the application's location parameters and sent
        // each time the activity leaves the foreground.
        StatHelper.sendLog(MyApplication.getInstance().getLocationParams() + statLog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.startPage(this);
        statLog="";
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The "family" flag defaults to true while absent, so the three-image guide shows on
            // the first focus gain. It is then written false with a synchronous commit, so later
            // focus changes skip it.
            SharedPreferences sharedPreferences = getSharedPreferences("familydoctor", MODE_PRIVATE);
            boolean show = sharedPreferences.getBoolean("family", true);
            if (show) {
                List<Integer> list = new ArrayList<Integer>();
                list.add(R.drawable.guidencf_1);
                list.add(R.drawable.guidencf_2);
                list.add(R.drawable.guidencf_3);
                SelectGuidePopupWindow guidePopupWindow = new SelectGuidePopupWindow(this, list);
                // The guide is centred in the window, using the department button only as the
                // anchor view for the window token.
                guidePopupWindow.showAtLocation((android.view.View) findViewById(R.id.departmentBbtn), Gravity.CENTER, 0, 0);
                sharedPreferences.edit().putBoolean("family", false).commit();
            }
        }
    }
}
