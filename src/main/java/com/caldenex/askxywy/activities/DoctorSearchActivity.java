/*
 * Runs a paged doctor search driven by a keyword and three filter tabs: area, doctor title and
 * hospital level. onCreate binds the views, then initViews builds the filter options from bundled
 * JSON assets through loadFilterData. It wires the keyword box, the tabs, load-more and row
 * clicks, and calls notifyTabs last. Every search goes through searchDoctors, which uses the
 * shared filter ids, the keyword and pageIndex. A new keyword or filter change resets pageIndex to
 * 1, while load-more increments it. searchGeneration tags each first-page search so that replies
 * from an older search are dropped instead of overwriting the current list.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.DoctorSearchAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.DoctorSearchFilterEntity;
import com.caldenex.askxywy.model.entity.DoctorSearchResultEntity;
import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.util.NumberUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 *  找医生之搜索页面
 */
public class DoctorSearchActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    @Bind(R.id.searchTv)
    EditText mSearchTv;
    @Bind(R.id.search)
    LinearLayout mSearch;
    @Bind(R.id.cancelBtn)
    TextView mCancelBtn;
    /**
     * LinkedHashMap keeps the asset order, so each tab lists options in the order the JSON gives
     * them. Every value is null because these groups have no second level.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> areaMap = new LinkedHashMap<>(); //地区筛选
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> doctorTitleMap = new LinkedHashMap<>(); //医生职称
    /**
     * One-based page last requested. The response handler reads this field, not the argument
     * passed to searchDoctors, to decide between replacing and appending rows.
     */
    private int pageIndex = 1;
    /**
     * Raised once per first-page search; see searchDoctors.
     */
    private int searchGeneration = 0;
    private MyLoadMoreListView.LoadMoreListener loadMoreListener;

    /**
     * These filter ids start empty and are assigned only in onTabsChanged.
     */
    private String areaId = "";//地区ID
    private String doctorTitleId = "";//医生职称ID
    private String hospitalLevelId = "";//医院等级ID
    private String searchKeyword = "";//关键字
    /**
     * Order matters here: index 0 is area, 1 is doctor title and 2 is hospital level, matching the
     * fixed tab positions read in onTabsChanged.
     */
    private ArrayList<DoctorFilterOptions> filterList = new ArrayList<>();//医生筛选条件

    /**
     * Created on the first search and then reused; each request wraps it in a generation check.
     */
    private ResponseCallback responseListener;

    /**
     * Extra key shared by launchWithKeyword and loadFilterData.
     */
    private static String searchContentKey = "searchContent";//传递关键字 标志
    private DoctorSearchAdapter doctorAdapter;

    @Override
    public void setStatistical() {
        // A fixed page tag, unlike the details page, where the tag depends on the card type.
        statistical="p_ssjglb";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.doctor_search_result_layout);
        ButterKnife.bind(this);
        initViews();
        bindClickListeners();
    }

    private void initViews() {
        loadFilterData();
        mSearchTv.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean canSearch = false;
                // Fires on the keyboard's search action or on a hardware Enter key. For a key
                // event only ACTION_DOWN searches. The matching key-up is consumed by returning
                // true, so one press doesn't start a second search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                    canSearch = true;
                    searchKeyword = mSearchTv.getText().toString().trim();
                    // An empty or whitespace-only keyword only shows a toast and sends no request,
                    // so the earlier results stay. searchKeyword has already been overwritten,
                    // though, so a later tab change searches with the empty keyword.
                    if (TextUtils.isEmpty(searchKeyword)) {
                        ToastHelper.showLongRes(DoctorSearchActivity.this, R.string.search_null);
                    } else { //搜索数据
                        pageIndex = 1;
                        searchDoctors(areaId, doctorTitleId, hospitalLevelId, searchKeyword, pageIndex);
                    }
                }
                // True tells the editor the action was handled; other actions fall through to its
                // default handling.
                return canSearch;
            }
        });
        mMainView.setLoadFailedText("没有找到您要找的医生...", "请尝试其他关键词，如\"姓名、疾病、医院\"");
        mMainView.setDataInMain(filterList);
        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(ArrayList<View> curChoiceViewLst) {//获取搜索条件
                //设置Tab的文字
                for (int i = 0; i < curChoiceViewLst.size(); i++) {
                    DoctorFilterOptions map = (DoctorFilterOptions) curChoiceViewLst.get(i).getTag();
                    if (map != null) {
                        String selected = "";
                        // Tab label rule: with no second level, or when the second item's name
                        // contains "全部", the first-level name is shown; otherwise the second-level
                        // name is. For example, first A with second B shows B.
                        if (map.getSecondItem() == null) {//没有第二级分类
                            selected = map.getFirstItem().getName();
                        } else {
                            if (map.getSecondItem().getName().contains("全部")) {
                                selected = map.getFirstItem().getName();
                            } else {
                                selected = map.getSecondItem().getName();
                            }
                        }
                        mMainView.setTabText(curChoiceViewLst.get(i), selected);
                    }
                }

                //请求接口 获取医生信息
                DoctorFilterOptions filterOptions1 = (DoctorFilterOptions) curChoiceViewLst.get(0).getTag();
                String areaTemp = filterOptions1.getFirstItem().getId();
                areaId = "0".equals(areaTemp) ? "" : areaTemp;// areaId 为“0”时传递为空
                DoctorFilterOptions filterOptions2 = (DoctorFilterOptions) curChoiceViewLst.get(1).getTag();
                doctorTitleId = filterOptions2.getFirstItem().getId();
                DoctorFilterOptions filterOptions3 = (DoctorFilterOptions) curChoiceViewLst.get(2).getTag();
                hospitalLevelId = filterOptions3.getFirstItem().getId();
                // Any filter change restarts from page 1, which also starts a new search
                // generation.
                pageIndex = 1;
                searchDoctors(areaId, doctorTitleId, hospitalLevelId, searchKeyword, pageIndex);
            }


            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType tabType) {
                // Logs one analytics event per tab position; any other position logs nothing.
                if (ConditionsChoiceListView.TabType.left == tabType) {
                    AnalyticsTracker.trackEvent(DoctorSearchActivity.this, "b_ssjglb_dq");
                } else if (ConditionsChoiceListView.TabType.center == tabType) {
                    AnalyticsTracker.trackEvent(DoctorSearchActivity.this, "b_ssjglb_zc");
                } else if (ConditionsChoiceListView.TabType.right == tabType) {
                    AnalyticsTracker.trackEvent(DoctorSearchActivity.this, "b_ssjglb_yydj");
                }
            }
        });

        if (null == loadMoreListener) {//监听加载更多
            loadMoreListener = new MyLoadMoreListView.LoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The page is advanced before the request and isn't rolled back if that page
                    // comes back empty or fails.
                    pageIndex++;
                    searchDoctors(areaId, doctorTitleId, hospitalLevelId, searchKeyword, pageIndex);
                }
            };
        }
        mMainView.mMainLV.setLoadMoreListen(loadMoreListener);
        //查看某个医生信息
        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // doctorAdapter stays null until the first non-empty first page arrives, so clicks
                // before then do nothing. The row's id string is converted to an int for
                // PhoneDoctorCardActivity.
                if (doctorAdapter != null) {
                    String doctorId = doctorAdapter.getItemAt(position).getId();
                    PhoneDoctorCardActivity.start(DoctorSearchActivity.this, NumberUtils.toInt(doctorId, 0));

                }
            }
        });

        // Called only after every listener above is registered, so whatever it triggers reaches
        // them.
        mMainView.notifyTabs();
    }

    private void searchDoctors(String areaId, String doctorTitleId, String hospitalLevelId, String searchKeyword, int pageIndex) {
        // The progress dialog is shown here, and the reply handler calls showSuccessView.
        showDialog();
        if (responseListener == null) {
            responseListener = new ResponseCallback() {
                @Override
                public void onResponse(BaseData response) {
                    showSuccessView();
                    if (RequestHelper.checkResponse(DoctorSearchActivity.this, response, true)) {
                        DoctorSearchResultEntity doctorsEntity = (DoctorSearchResultEntity) response.getData();
                        if (doctorsEntity.getData() != null && doctorsEntity.getData().getItems() != null &&
                                doctorsEntity.getData().getItems().size() > 0) {
                            mMainView.setContentVisible(true);
                            // A first page replaces the adapter and discards earlier rows; later
                            // pages append to the existing adapter.
                            if (DoctorSearchActivity.this.pageIndex == 1) {
                                doctorAdapter = new DoctorSearchAdapter(doctorsEntity.getData().getItems(), DoctorSearchActivity.this);
                                mMainView.setMainAdapter(doctorAdapter);
                            } else {
                                doctorAdapter.addItems(doctorsEntity.getData().getItems());
                            }
                            mMainView.mMainLV.hideLoadingFooter();
                        } else {
                            // An empty later page keeps the rows already shown, hides the footer
                            // and sets the list's loading flag. An empty first page hides the
                            // content area.
                            if (DoctorSearchActivity.this.pageIndex > 1) {
                                mMainView.mMainLV.hideLoadingFooter();
                                mMainView.mMainLV.setLoading(true);
                            } else {
                                mMainView.setContentVisible(false);
                            }
                        }

                    } else {
                        // A reply that fails RequestHelper.checkResponse hides the content,
                        // whichever page was requested.
                        mMainView.setContentVisible(false);
                    }

                }
            };
        }
        // Example: a keyword search sets the generation to 1. The user changes a tab before it
        // answers, so the generation becomes 2 and the late reply tagged 1 is ignored. Load-more
        // requests keep the current generation, so their pages still arrive.
        if (pageIndex == 1) {
            searchGeneration++;
        }
        // Captured per request. The wrapper forwards to responseListener only while no newer
        // first-page search has started.
        final int generation = searchGeneration;
        XywyApi.searchSoDoctor(areaId, doctorTitleId, hospitalLevelId, searchKeyword, pageIndex, new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                if (generation == searchGeneration) {
                    responseListener.onResponse(response);
                }
            }
        }, null);
    }

    private void bindClickListeners() {
        mCancelBtn.setOnClickListener(this);
        mSearchTv.setOnClickListener(this);
    }

    /**
     * 过滤条件数据加载
     */
    private void loadFilterData() {
        // Reads the keyword that launchWithKeyword stored under searchContentKey and places the
        // cursor after it.
        Bundle tmpBundle = getIntent().getExtras();
        searchKeyword = (String) tmpBundle.get(searchContentKey);
        if (!TextUtils.isEmpty(searchKeyword)) {
            mSearchTv.setText(searchKeyword);
            mSearchTv.setSelection(searchKeyword.length());
        }


        String provinceContent = CommonUtils.readAssetText("promotions_area.json", this);
        PromotionsMenuEntity promotionsEntity = GsonHelper.getInstance().fromJson(provinceContent, PromotionsMenuEntity.class);
        DoctorFilterOptions areaFilterOpt = new DoctorFilterOptions();
        // Province ids are turned into strings, and every entry maps to null, so the area tab has
        // a single level.
        for (PromotionsMenuEntity.SubsEntity pro : promotionsEntity.getData()) {
            CommonStringEntry proSubEntity = new CommonStringEntry(pro.getName(), pro.getId() + "");
            areaMap.put(proSubEntity, null);
        }
        areaFilterOpt.setFilterMap(areaMap);
        areaFilterOpt.setExpanded(true);
        // 调用医生职称JSON文件
        String docTitleString = CommonUtils.readAssetText("doctor_search_filter_doc_title.json", this);
        DoctorSearchFilterEntity docTitleEntity = GsonHelper.getInstance().fromJson(docTitleString, DoctorSearchFilterEntity.class);
        DoctorFilterOptions docTitleFilterOpt = new DoctorFilterOptions();
        for (CommonStringEntry docTitle : docTitleEntity.getData()) {
            doctorTitleMap.put(docTitle, null);
        }
        docTitleFilterOpt.setFilterMap(doctorTitleMap);
        docTitleFilterOpt.setExpanded(true);

        // 调用医院等级json 文件
        String hosLevelString = CommonUtils.readAssetText("doctor_search_filter_hospital_level.json", this);
        DoctorSearchFilterEntity hosLevelEntity = GsonHelper.getInstance().fromJson(hosLevelString, DoctorSearchFilterEntity.class);

        LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> hosLevelMap = new
                LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>>();
        DoctorFilterOptions hosLevelFilterOpt = new DoctorFilterOptions();
        for (CommonStringEntry hosLevel : hosLevelEntity.getData()) {
            hosLevelMap.put(hosLevel, null);
        }
        hosLevelFilterOpt.setFilterMap(hosLevelMap);
        hosLevelFilterOpt.setExpanded(true);

        // Added in the order onTabsChanged reads them: area, doctor title, hospital level.
        filterList.add(areaFilterOpt);
        filterList.add(docTitleFilterOpt);
        filterList.add(hosLevelFilterOpt);



    }



    /**
     * 传递关键字 启动页面
     */
    public static void launchWithKeyword(Activity activity, String searchKeyword) {
        // A null or empty keyword only shows a toast through the application context and starts
        // nothing.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showToast(XywyApp.getAppContext(), "请输入搜索关键字", Toast.LENGTH_LONG);
        } else {

            Intent intent = new Intent();
            intent.putExtra(searchContentKey, searchKeyword);
            intent.setClass(activity, DoctorSearchActivity.class);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        // Tapping the search field only logs an event; the search itself runs through the editor
        // action listener.
        switch (v.getId()) {
            case R.id.cancelBtn:
                finish();
                break;
            case R.id.searchTv:
                AnalyticsTracker.trackEvent(this, "b_ssjglb_ssk");
                break;
            default:
                break;
        }
    }
}
