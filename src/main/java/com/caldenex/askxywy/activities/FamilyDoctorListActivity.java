/*
 * Shows a paged list of family doctors that can be filtered. At creation it builds four filter
 * tabs: department and area come from bundled JSON assets, and title and sort come from fixed
 * string arrays. Intent extras can preselect a department, and the tabs are then handed to
 * ConditionsChoiceListView. When the view reports tab changes, onConditionsChanged copies each
 * tab's selection into shared filter fields, resets pageNum to 1 and calls loadDocList; load-more
 * raises pageNum and reuses the same fields. One shared callback replaces or extends the adapter,
 * and every request carries requestTag so that a new query or onDestroy cancels pending pages.
 */
package com.caldenex.askxywy.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.FamilyDocListAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.FamilyDocListEntity;
import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;
import com.caldenex.askxywy.request.ApiRequests;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class FamilyDoctorListActivity extends BaseActivity {

    /**
     * Injected by ButterKnife.bind in onCreate; it holds the filter tabs and the doctor list
     * mMainLV.
     */
    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;

    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;

    /**
     * Created on the first loadDocList call and reused for every page. It reads the pageNum field
     * when a response arrives, not the page the request was sent with.
     */
    private ResponseCallback responseCallback;
    private MyLoadMoreListView.LoadMoreListener loadMoreListener;

    /**
     * Replaced whenever a page-1 response has entries; responses for later pages append to it.
     */
    private FamilyDocListAdapter docListAdapter;

    @Override
    public void setStatistical() {
        statistical = "p_jtyslist_list";
    }

    // 列表头部科室
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> departmentMap = new LinkedHashMap<>();
    // 列表头部地区
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> areaMap = new LinkedHashMap<>();
    // 列表头部职称
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> titleMap = new LinkedHashMap<>();
    // 列表头部排序
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> sortMap = new LinkedHashMap<>();

    /**
     * One-based index of the page to request. Any filter or price change resets it to 1, and the
     * load-more listener increments it.
     */
    private int pageNum = 1;

    /**
     * The parent ids come from a tab's second item and the child ids from its first item (see
     * onConditionsChanged). They stay empty strings until the first tab change.
     */
    private String departmentParentId = "";
    private String departmentId = "";
    private String areaParentId = "";
    private String areaId = "";

    /**
     * Holds four tabs in order: department, area, title, sort. onConditionsChanged reads tabs by
     * these positions 0 to 3, so the order added in loadConditionData must not change.
     */
    private ArrayList<DoctorFilterOptions> conditionTags = new ArrayList<>();

    /**
     * Each option becomes an entry whose id is its index. The selected name itself, including
     * 全部职称, is sent as rankFilter.
     */
    private final String[] titleOptions = new String[]{"全部职称", "主任医师", "副主任医师", "主治医师", "医师"};

    /**
     * null means no price ordering. Sort option 2 sets "-1" and option 3 sets "1". A price-tab
     * click turns null or "-1" into "1", and "1" into "-1".
     */
    private String priceSort = null;
    /**
     * Matched by text in onConditionsChanged, so positions matter: 0 clears filters, 1 sets
     * threeAFilter, 2 and 3 set priceSort, and 4 sets visitingFilter.
     */
    private final String[] sortOptions = new String[]{"综合排序", "三甲医院优先", "价格从低到高", "价格从高到低", "正在坐诊"};

    /**
     * Stays null until the first tab change, and a price-tab click reloads only once it is set.
     */
    private ArrayList<View> currentTabViews = null;

    private String levelFilter = null;
    /**
     * Set to "1" only while sort option 4 is selected.
     */
    private String visitingFilter = null;
    /**
     * Set to "1" only while sort option 1 is selected.
     */
    private String threeAFilter = null;
    private String rankFilter;
    /**
     * Holds the level_id_1 extra. When it is non-empty, initViews leaves tab 0's label alone
     * instead of writing 全部科室.
     */
    private String initialLevelId;

    /**
     * One tag is shared by all list requests, so a single cancelRequest drops every pending page.
     */
    private Object requestTag = new Object();

    /**
     * True until onConditionsChanged first finishes. While true, that method skips the per-tab
     * relabel guarded by it.
     */
    private boolean firstLoad = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.family_doc__activity_layout);
        // Must run before initViews, which uses mMainView and mTitlebarTimedPromotions.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        // Runs first because setDataInMain needs conditionTags filled, and the label step below
        // needs initialLevelId set.
        loadConditionData();
        Drawable drawable = getResources().getDrawable(
                R.drawable.xuanze);
        mMainView.setSelectedItemIcon(drawable);
        mMainView.setSelectedTextColor(Color.parseColor("#00c8aa"));
        mMainView.setLoadFailedText(getResources().getString(R.string.family_doctor_not_found),
                getResources().getString(R.string.family_doctor_not_found_show));

        mMainView.setDataInMain(conditionTags);

        mMainView.setTabClickListener(tabClickListener);

        // Sets the starting icon of the tab titled 服务价格; tabClickListener swaps it between
        // ascending and descending icons.
        mMainView.setTabIcon(R.drawable.fuwujiage, mMainView.findTabByTitle("服务价格"));

        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(ArrayList<View> tabViews) {
                onConditionsChanged(tabViews);
            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType type) {
                // Only the left and right tab positions are tracked; other types log nothing.
                if (type == ConditionsChoiceListView.TabType.left) {
                    AnalyticsTracker.trackEvent(FamilyDoctorListActivity.this, "b_jtyslist_keshi");
                } else if (type == ConditionsChoiceListView.TabType.right) {
                    AnalyticsTracker.trackEvent(FamilyDoctorListActivity.this, "b_jtyslist_yiyuan");
                }
            }
        });

        mTitlebarTimedPromotions.setTitleText("家庭医生");
        mTitlebarTimedPromotions.setLeftBtnText("返回");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);

        if (loadMoreListener == null) {
            loadMoreListener = new MyLoadMoreListView.LoadMoreListener() {

                @Override
                public void onLoadMore() {

                    // Incremented before the request, and the last filter values are reused so the
                    // next page belongs to the same query. For example, after page 1 the first
                    // load-more asks for page 2.
                    pageNum++;
                    loadDocList(departmentParentId, departmentId, areaParentId,
                            areaId, pageNum, priceSort, levelFilter, visitingFilter, threeAFilter, rankFilter);
                }
            };
        }
        mMainView.mMainLV.setLoadMoreListen(loadMoreListener);

        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsTracker.trackEvent(FamilyDoctorListActivity.this, "b_jtyslist_list");
                FamilyDocListEntity.DataEntity.ListEntity doctorEntity
                        = docListAdapter.getEntityAt(i);
                // A doctor page cannot be opened without an id, so a toast is shown instead.
                if (doctorEntity.getId() != null) {
                    String docId = doctorEntity.getId();
                    DocPageActivity.start(FamilyDoctorListActivity.this, docId, "家庭医生");
                } else {
                    ToastUtils.showLong(getBaseContext(), "医生id为空");
                }
            }
        });

        if (firstLoad) {
            // Tab 0 keeps its preselected department label when a level_id_1 extra was supplied;
            // otherwise every tab gets its default "all" label.
            if (null == initialLevelId || initialLevelId.length() == 0) {
                mMainView.setTabTextAt("全部科室", 0);
            }
            mMainView.setTabTextAt("全部医院", 1);
            mMainView.setTabTextAt("全部职称", 2);
            mMainView.setTabTextAt("综合排序", 3);
        }

        // Called after the labels are set so the tabs redraw with them.
        mMainView.notifyTabs();
    }

    /**
     * The view passes tab views in conditionTags order, and each view's tag is that tab's
     * DoctorFilterOptions. The method relabels the current tab, copies all four selections into
     * the filter fields, cancels pending requests and reloads from page 1.
     */
    private void onConditionsChanged(ArrayList<View> tabViews) {
        currentTabViews = tabViews;
        for (int i = 0; i < tabViews.size(); i++) {
            DoctorFilterOptions filterSet = (DoctorFilterOptions) tabViews.get(i).getTag();
            if (filterSet != null) {
                String tabText = null;
                // A collapsed (two-level) tab shows its second item unless that item's name
                // contains 全部, in which case it shows the first (category) name. An expanded tab
                // shows its first item. For example, category A with child 全部地区 is labelled A.
                if (!filterSet.isExpandedState()) {
                    if (filterSet.getSecondItem() != null
                            && filterSet.getFirstItem() != null
                            && filterSet.getSecondItem().getName().contains("全部")) {
                        tabText = filterSet.getFirstItem().getName();
                    } else {
                        tabText = filterSet.getSecondItem().getName();
                    }
                } else {
                    tabText = filterSet.getFirstItem().getName();
                }
                // After the first load, only the tab the user is currently on is relabelled.
                if (!firstLoad) {

                    if (mMainView.getCurrentTabView().equals(tabViews.get(i))) {
                        mMainView.setTabText(tabViews.get(i), tabText);
                    }
                }

                // This also runs during the first call. If the current tab's second item contains
                // 全部 and the label is not exactly 全部, it gets the label computed above.
                if (!"全部".equals(tabText)) {
                    if (filterSet.getSecondItem() != null
                            && filterSet.getFirstItem() != null
                            && filterSet.getSecondItem().getName().contains("全部")) {
                        if (mMainView.getCurrentTabView().equals(tabViews.get(i))) {
                            mMainView.setTabText(tabViews.get(i), tabText);
                        }
                    }
                }
            }
        }

        if (firstLoad) {
            firstLoad = false;
        }

        // Fixed tab positions are read here, and each of these tabs needs non-null first and
        // second items. The second item gives the parent id and the first gives the child id.
        DoctorFilterOptions tab0Conditions = (DoctorFilterOptions) tabViews.get(0).getTag();
        departmentParentId = tab0Conditions.getSecondItem().getId();
        departmentId = tab0Conditions.getFirstItem().getId();
        DoctorFilterOptions tab1Conditions = (DoctorFilterOptions) tabViews.get(1).getTag();
        areaParentId = tab1Conditions.getSecondItem().getId();
        areaId = tab1Conditions.getFirstItem().getId();

        DoctorFilterOptions tab2Conditions = (DoctorFilterOptions) tabViews.get(2).getTag();
        // The title's name, not its index id, is what gets sent.
        rankFilter = tab2Conditions.getFirstItem().getName();

        DoctorFilterOptions tab3Conditions = (DoctorFilterOptions) tabViews.get(3).getTag();
        String selectedSort = tab3Conditions.getFirstItem().getName();

        // Maps the chosen sort text onto the filters. For example, 价格从低到高 gives threeAFilter null,
        // priceSort "-1" and visitingFilter null. Option 0 also clears levelFilter and logs an
        // event.
        if (selectedSort!= null) {
            if (selectedSort.equals(sortOptions[0])) {
                AnalyticsTracker.trackEvent(FamilyDoctorListActivity.this,
                        "b_jtyslist_screen_default");
                //正在坐诊
                visitingFilter = null;
                //等级
                levelFilter = null;
                //三甲
                threeAFilter = null;
            }
            //三甲医院优先
            if (selectedSort.equals(sortOptions[1])) {
                threeAFilter = "1";
            } else {
                threeAFilter = null;
            }

            if (selectedSort.equals(sortOptions[2])) {
                priceSort = "-1";
            } else if (selectedSort.equals(sortOptions[3])) {
                priceSort = "1";
            } else {
                priceSort = null;
            }

            if (selectedSort.equals(sortOptions[4])) {
                AnalyticsTracker.trackEvent(FamilyDoctorListActivity.this,
                        "b_jtyslist_screen_visitingstatus");
                visitingFilter = "1";
            } else {
                visitingFilter = null;
            }
        }

        // Cancels the old query before resetting the page, so late responses for it never reach
        // the shared callback.
        RequestManager.cancelRequest(requestTag);
        pageNum = 1;
        loadDocList(departmentParentId, departmentId, areaParentId, areaId,
                pageNum, priceSort, levelFilter, visitingFilter, threeAFilter, rankFilter);
    }

    /**
     * Sends one page request with the given filters; only page 1 shows the dialog. The callback
     * decides whether to replace or append by the pageNum field.
     */
    private void loadDocList(String departmentParentId, String departmentId, String areaParentId,
                             String areaId, int page, String priceSort, String levelFilter,
                             String visitingFilter, String threeAFilter, String rankFilter) {
        if (page == 1) {
            showDialog();
        }

        if (responseCallback == null) {
            responseCallback = new ResponseCallback() {
                @Override
                public void onResponse(BaseData data) {
                    // Called on every response, whether the check below passes or not.
                    showSuccessView();
                    if (RequestHelper.checkResponse(FamilyDoctorListActivity.this, data, true)) {
                        FamilyDocListEntity docListEntity = (FamilyDocListEntity) data.getData();
                        // A non-empty page 1 replaces the adapter and later pages append to it. An
                        // empty later page hides the footer and sets the list's loading flag, and
                        // an empty page 1 hides the content.
                        if (docListEntity.getData().getList().size() > 0) {
                            mMainView.setContentVisible(true);
                            if (pageNum == 1) {
                                docListAdapter = new FamilyDocListAdapter(docListEntity
                                        .getData().getList(), FamilyDoctorListActivity.this);
                                mMainView.setMainAdapter(docListAdapter);
                            } else {
                                docListAdapter.appendEntities(docListEntity.getData().getList());
                            }
                            mMainView.mMainLV.hideLoadingFooter();
                        } else {
                            if (pageNum > 1) {
                                mMainView.mMainLV.hideLoadingFooter();
                                mMainView.mMainLV.setLoading(true);
                            } else {
                                mMainView.setContentVisible(false);
                            }
                        }
                    } else {
                        // A response that fails the check hides the list content.
                        mMainView.setContentVisible(false);
                    }
                }
            };
        }
        ApiRequests.getFamilyDoctorPage(departmentParentId, departmentId, areaParentId, areaId,
                page, priceSort, levelFilter, visitingFilter, threeAFilter, rankFilter,
                responseCallback, requestTag);
    }

    @Override
    protected void onDestroy() {
        // Drops any pending page so no response reaches the callback after the activity is
        // destroyed.
        RequestManager.cancelRequest(requestTag);
        super.onDestroy();
    }


    /**
     * Handles clicks only on the tab titled 服务价格, and returns true just for that tab. For example,
     * with priceSort null the first click sets "1" with the fuwujiangxu icon and the second sets
     * "-1" with fuwushengxu. A value of "-1" picked through the sort tab also flips to "1".
     */
    private ConditionsChoiceListView.TabClickListener tabClickListener = new ConditionsChoiceListView.TabClickListener() {
        @Override
        public boolean onTabClick(View tabCustomView) {
            String menuTitle = ((DoctorFilterOptions) tabCustomView.getTag())
                    .getFirstItem().getName();
            boolean isClickedIcon = false;

            if (menuTitle.equals("服务价格")) {
                AnalyticsTracker.trackEvent(FamilyDoctorListActivity.this,
                        "b_jtyslist_screen_price");
                if (priceSort == null || priceSort.equals("-1")) {
                    mMainView.setTabIcon(R.drawable.fuwujiangxu, tabCustomView);
                    priceSort = "1";
                } else if (priceSort.equals("1")) {
                    mMainView.setTabIcon(R.drawable.fuwushengxu, tabCustomView);
                    priceSort = "-1";
                }
                // Reloads only after the first tab change, once the filter fields hold values read
                // from the tabs.
                if (currentTabViews != null) {
                    RequestManager.cancelRequest(requestTag);
                    pageNum = 1;
                    loadDocList(departmentParentId, departmentId, areaParentId, areaId,
                            pageNum, priceSort, levelFilter, visitingFilter, threeAFilter, rankFilter);
                }
                isClickedIcon = true;
            }

            return isClickedIcon;
        }

        @Override
        public boolean isTabLocked(View tabCustomView) {
            // Reports only the 服务价格 tab as locked.
            return ((DoctorFilterOptions) tabCustomView.getTag())
                    .getFirstItem().getName().equals("服务价格");
        }
    };

    /**
     * Builds the four tab models. Department and area maps come from JSON assets, keyed by
     * category with their children as values, and LinkedHashMap keeps the JSON order. Ids become
     * strings by appending "".
     */
    private void loadConditionData() {
        String json = CommonUtils.readAssetText("promotions_department.json",
                this);
        PromotionsMenuEntity departmentEntity = GsonHelper.getInstance().fromJson(json,
                PromotionsMenuEntity.class);
        DoctorFilterOptions departmentTab = new DoctorFilterOptions();
        ArrayList<PromotionsMenuEntity.SubsEntity> departmentGroups = new ArrayList<>();
        departmentGroups.addAll(departmentEntity.getData());
        for (PromotionsMenuEntity.SubsEntity department : departmentGroups) {
            CommonStringEntry departmentCategory = new CommonStringEntry(department.getName(),
                    department.getId() + "");
            departmentMap.put(departmentCategory, toCommonEntries(department.getSubs()));
        }
        departmentTab.setFilterMap(departmentMap);

        json = CommonUtils.readAssetText("promotions_area.json", this);
        PromotionsMenuEntity areaEntity = GsonHelper.getInstance().fromJson(json,
                PromotionsMenuEntity.class);
        DoctorFilterOptions areaTab = new DoctorFilterOptions();
        ArrayList<PromotionsMenuEntity.SubsEntity> areaGroups = new ArrayList<>();
        areaGroups.addAll(areaEntity.getData());
        for (PromotionsMenuEntity.SubsEntity area : areaGroups) {
            CommonStringEntry areaCategory = new CommonStringEntry(area.getName(), area.getId() + "");
            areaMap.put(areaCategory, toCommonEntries(area.getSubs()));
        }
        areaTab.setFilterMap(areaMap);

        // 计算初始值
        String levelId1 = null, levelId2 = null;
        // Both extras are cast to String, so an extra of any other type throws ClassCastException.
        if (getIntent().getExtras() != null) {
            levelId2 = (String) getIntent().getExtras().get("level_id_2");
            levelId1 = (String) getIntent().getExtras().get("level_id_1");
            initialLevelId = levelId1;
        }
        // Preselects the department whose category id equals levelId1, then searches that category
        // for the child id levelId2. With no matching category the first item is null; with
        // levelId2 empty or unmatched the second item is null.
        if (null != levelId1 && levelId1.length() > 0) {
            CommonStringEntry categoryEntry = null;
            CommonStringEntry itemEntry = null;
            for (CommonStringEntry item : departmentMap.keySet()) {
                // Matching uses equality of ids. The sub-item search works the same way within
                // that category.
                if (item.getId().equals(levelId1)) {
                    categoryEntry = item;
                    if (null != levelId2 && levelId2.length() > 0) {
                        for (CommonStringEntry tempItem : departmentMap.get(item)) {
                            if (tempItem.getId().equals(levelId2)) {
                                itemEntry = tempItem;
                                break;
                            }
                        }
                    }
                    break;
                }
            }
            departmentTab.setFirstItem(categoryEntry);
            departmentTab.setSecondItem(itemEntry);
        }

        DoctorFilterOptions tab2 = new DoctorFilterOptions();
        // Expanded tabs are single-level, so their map values are null.
        tab2.setExpanded(true);
        for (int i = 0; i < titleOptions.length; i++) {
            // The index becomes the id; for example 主治医师 gets "3".
            CommonStringEntry category = new CommonStringEntry(titleOptions[i], String.valueOf(i));
            titleMap.put(category, null);
            if (i == 0) {
                tab2.setFirstItem(category);
            }
        }
        tab2.setFilterMap(titleMap);

        DoctorFilterOptions tab3 = new DoctorFilterOptions();
        tab3.setExpanded(true);
        for (int i = 0; i < sortOptions.length; i++) {
            CommonStringEntry category = new CommonStringEntry(sortOptions[i], String.valueOf(i));
            sortMap.put(category, null);
            if (i == 0) {
                tab3.setFirstItem(category);
            }
        }
        tab3.setFilterMap(sortMap);

        // This order defines the tab indices 0 to 3 that onConditionsChanged relies on.
        conditionTags.add(departmentTab);
        conditionTags.add(areaTab);
        conditionTags.add(tab2);
        conditionTags.add(tab3);
    }

    /**
     * Keeps the input order; an empty list gives an empty result.
     */
    private ArrayList<CommonStringEntry> toCommonEntries(List<PromotionsMenuEntity.SubEntity> entities) {
        ArrayList<CommonStringEntry> result = new ArrayList<>();
        for (PromotionsMenuEntity.SubEntity subEntity : entities) {
            result.add(new CommonStringEntry(subEntity.getName(), subEntity.getId() + ""));
        }
        return result;
    }

    /**
     * Opens the list with no extras, so no department is preselected and tab 0 shows 全部科室.
     */
    public static void start(Activity context) {
        Intent starter = new Intent();
        starter.setClass(context, FamilyDoctorListActivity.class);
        context.startActivity(starter);
    }

    /**
     * level_id_1 picks a department category and level_id_2 picks a child within it; a null or
     * empty level_id_1 means no preselection.
     */
    public static void start(Activity context, String levelId1, String levelId2) {
        Intent starter = new Intent();
        starter.putExtra("level_id_1", levelId1);
        starter.putExtra("level_id_2", levelId2);
        starter.setClass(context, FamilyDoctorListActivity.class);
        context.startActivity(starter);
    }
}
