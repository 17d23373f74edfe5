/*
 * Shows the nearby-hospitals screen with three condition tabs: area, filter and sort.
 * `loadConditionData` builds each tab's choice tree from JSON assets. When the tabs change, the
 * listener relabels them and turns the selections into a SQL condition built from
 * `NearbyHospitalManager`'s column names. It then sets the static sort mode, records an analytics
 * event and asks the manager to query. The manager signals `resultHandler`, which copies the
 * shared result list into the adapter or hides the content when it is empty. Tapping a row opens a
 * web page built from that hospital's id.
 */
package com.caldenex.askxywy.domain.search.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.model.DoctorFilterOptions;
import com.caldenex.askxywy.model.entity.CommonStringEntry;
import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;
import com.caldenex.askxywy.model.entity.SearchHospitalEntity;
import com.caldenex.askxywy.model.entity.hospitalEntityData;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.views.ConditionsChoiceListView;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchHospitalActivity extends BaseActivity {
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitlebarTimedPromotions;
    @Bind(R.id.mainView)
    ConditionsChoiceListView mMainView;
    /**
     * Area tree: each province entry maps to its city entries; the `LinkedHashMap` keeps the order
     * the asset lists them in.
     */
    private LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> choiceGroups = new LinkedHashMap<>();
    /**
     * Position matters: index 0 is area, 1 is filter and 2 is sort, and `onTabsChanged` reads the
     * tabs by exactly these positions.
     */
    private ArrayList<DoctorFilterOptions> conditionItems = new ArrayList<>();
    private String[] tabTitles = {"范围", "筛选", "排序"};
    private SearchHospitalAdapter adapter;
    /**
     * Created during field initialisation on the thread that builds the activity, so it uses that
     * thread's looper. `queryHospitals` posts its database work to this handler, so both the query
     * and this callback run on that thread.
     */
    private Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Ignores `msg.what` and reads the manager's shared list directly; `setItems` copies
            // it, so the list shown does not change when the manager later clears its own.
            ArrayList<hospitalEntityData.hospitalEntity> hospitals = NearbyHospitalManager.getInstance().hospitals;
            if (hospitals != null && hospitals.size() > 0) {
                mMainView.setContentVisible(true);
                adapter.setItems(hospitals);
            } else {
                mMainView.setContentVisible(false);
            }
        }
    };

    @Override
    public void setStatistical() {
        // Analytics page name used by the base activity.
        this.statistical = "p_finddoctor";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_hospital_activity);
        // Must come before `setupViews`, which dereferences `mMainView` and
        // `mTitlebarTimedPromotions`.
        ButterKnife.bind(this);
        setupViews();
    }

    private void setupViews() {
        // The tab data has to be in place before `notifyTabs` runs at the end of this method.
        loadConditionData();
        mMainView.setLoadFailedText("没有查询到结果", "请尝试扩大查询范围");
        mMainView.setChoiceLstViewOnItemClick(new ConditionsChoiceListView.ChoiceListener() {
            @Override
            public void onTabsChanged(ArrayList<View> tabs) {
                // Label rule: an expanded option (the sort tab) shows its first-level name.
                // Otherwise the label is the second-level name, except that a second level
                // containing "全部" falls back to the first-level name.
                for (int i = 0; i < tabs.size(); i++) {
                    DoctorFilterOptions option = (DoctorFilterOptions) tabs.get(i).getTag();
                    String text = "";
                    if (option.isExpanded()) {
                        text = option.getFirstItem().getName();
                    } else {
                        if (option != null) {
                            if (option.getSecondItem() != null && option.getFirstItem() != null) {
                                if (option.getSecondItem().getName().contains("全部")) {
                                    text = option.getFirstItem().getName();
                                } else {
                                    text = option.getSecondItem().getName();
                                }
                            } else {
                                text = option.getSecondItem().getName();
                            }
                        }
                    }
                    mMainView.setTabText(tabs.get(i), text);
                }

                // Empty strings here mean "no condition" for that tab.
                String areas = "";
                String hospitalTypes = "";

                DoctorFilterOptions tmpOption = (DoctorFilterOptions) tabs.get(0).getTag();
                String areaText;
                // Area tab: a second level containing "全国" adds no condition. A "全部" second level
                // filters by the province id, for example "province_id =11". Any other choice
                // filters by the city id, for example "city_id =5". The ids are not quoted.
                if (!tmpOption.getSecondItem().getName().contains("全国")) {
                    if (tmpOption.getSecondItem().getName().contains("全部")) {
                        areas = NearbyHospitalManager.getInstance().colProvinceId + " =" + tmpOption.getFirstItem().getId();
                        areaText = tmpOption.getFirstItem().getName();
                    } else {
                        areas = NearbyHospitalManager.getInstance().colCityId + " =" + tmpOption.getSecondItem().getId();
                        areaText = tmpOption.getSecondItem().getName();
                    }
                } else {
                    areaText = tmpOption.getSecondItem().getName();
                }

                // Filter tab: the first-level name picks the column. "等级" compares `level` with
                // the chosen name and is skipped when that name contains "全部". "医保" compares
                // `is_yibao` with the chosen id, and "类型" compares `htype` with the chosen name.
                // These values are wrapped in single quotes.
                tmpOption = (DoctorFilterOptions) tabs.get(1).getTag();
                if (tmpOption.getFirstItem().getName().equals("等级") && !tmpOption.getSecondItem().getName().contains("全部")) {
                    hospitalTypes = NearbyHospitalManager.getInstance().colLevel + " = '" + tmpOption.getSecondItem().getName() + "'";
                }
                if (tmpOption.getFirstItem().getName().equals("医保")) {
                    hospitalTypes = NearbyHospitalManager.getInstance().colIsYibao + " = '" + tmpOption.getSecondItem().getId() + "'";
                }
                if (tmpOption.getFirstItem().getName().equals("类型")) {
                    hospitalTypes = NearbyHospitalManager.getInstance().colType + " = '" + tmpOption.getSecondItem().getName() + "'";
                }
                // Analytics label pieces are joined with "|": area, then the filter choice, and
                // below the sort choice.
                String filterText = areaText + "|" + tmpOption.getSecondItem().getName();
                tmpOption = (DoctorFilterOptions) tabs.get(2).getTag();
                // Any sort choice other than "综合" is treated as nearest-first.
                if (tmpOption.getFirstItem().getName().equals("综合")) {
                    NearbyHospitalManager.sortMode = NearbyHospitalManager.sortComprehensive;
                } else {
                    NearbyHospitalManager.sortMode = NearbyHospitalManager.sortNearest;
                }

                areaText = filterText + "|" + tmpOption.getFirstItem().getName();
                AnalyticsTracker.trackEvent(SearchHospitalActivity.this, "b_finddoctor_sxcs_" + areaText);
                if (TextUtils.isEmpty(areas)) {
                    areas = "";
                }
                // Combines the parts. Both present gives, for example, "city_id =5 and level =
                // 'A'"; only one present gives that one; neither gives "", which the manager
                // treats as selecting all rows.
                if (!TextUtils.isEmpty(hospitalTypes)) {
                    if (!TextUtils.isEmpty(areas))
                        hospitalTypes = areas + " and " + hospitalTypes;
                } else
                    hospitalTypes = areas;

                // Results come back asynchronously through `resultHandler` rather than as a return
                // value.
                NearbyHospitalManager.getInstance().queryHospitals(hospitalTypes, resultHandler);
            }

            @Override
            public void onTabPositionChanged(ConditionsChoiceListView.TabType newTab) {
            }
        });

        mTitlebarTimedPromotions.setTitleText("附近医院");
        mTitlebarTimedPromotions.setRightBtnVisibility(View.GONE);
        mMainView.mMainLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                AnalyticsTracker.trackEvent(SearchHospitalActivity.this, "b_finddoctor_lbxx");
                // The row position is used directly as the adapter index, and the hospital id
                // fills the `%s` in the page address.
                WebActivity.startActivity(SearchHospitalActivity.this, String.format("http://3g.hospitals.example/yiyuan-%s-1.html", adapter.getItemAt(i).getId()));
            }
        });

        // Must exist before any query result reaches `resultHandler`, which calls
        // `adapter.setItems`.
        adapter = new SearchHospitalAdapter(this);
        mMainView.setMainAdapter(adapter);
        mMainView.notifyTabs();

    }

    /**
     * Builds the three tab option trees from bundled assets and hands them to the list view in tab
     * order.
     */
    private void loadConditionData() {
        String jsonStr = CommonUtils.readAssetText("promotions_area.json", this);
        PromotionsMenuEntity entity = GsonHelper.getInstance().fromJson(jsonStr, PromotionsMenuEntity.class);

        DoctorFilterOptions areaOption = new DoctorFilterOptions();
        ArrayList<PromotionsMenuEntity.SubsEntity> provinces = new ArrayList<>();
        provinces.addAll(entity.getData());
        for (PromotionsMenuEntity.SubsEntity item : provinces) {
            // The top-level "全部" entry of the area asset is left out of the province list.
            if (item.getName().equals("全部")) continue;
            // Ids are turned into strings with `+ ""`; these become the unquoted values in
            // `province_id` and `city_id` conditions.
            CommonStringEntry tEntry = new CommonStringEntry(item.getName(), item.getId() + "");
            choiceGroups.put(tEntry, toEntries(item.getSubs()));
        }
        areaOption.setFilterMap(choiceGroups);


        DoctorFilterOptions conditionGrades = new DoctorFilterOptions();
        ArrayList<SearchHospitalEntity.SubsEntity> subsEntities = new ArrayList<>();
        // One map holds three first-level groups (type, grade and insurance), each read from its
        // own asset as a named entry with its sub-entries.
        LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> subChoiceGroups = new LinkedHashMap<>();
        String hospitalJsonStr = CommonUtils.readAssetText("search_hospital_type.json", this);
        SearchHospitalEntity searchHospitalEntity = GsonHelper.getInstance().fromJson(hospitalJsonStr, SearchHospitalEntity.class);
        ArrayList<CommonStringEntry> subEntries = new ArrayList<>();
        subsEntities.clear();
        subsEntities.addAll(searchHospitalEntity.getSubs());
        // The list goes into the map before it is filled; the map holds the same reference, so the
        // entries added below appear under this group.
        subChoiceGroups.put(new CommonStringEntry(searchHospitalEntity.getName(), searchHospitalEntity.getId() + ""), subEntries);
        for (SearchHospitalEntity.SubsEntity item : subsEntities) {
            CommonStringEntry subEntry = new CommonStringEntry(item.getName(), item.getId() + "");
            subEntries.add(subEntry);
        }

        hospitalJsonStr = CommonUtils.readAssetText("search_hospital_grade.json", this);
        searchHospitalEntity = GsonHelper.getInstance().fromJson(hospitalJsonStr, SearchHospitalEntity.class);
        // A fresh list is needed for each group; reusing the previous one would put every group's
        // entries into one shared list.
        subEntries = new ArrayList<>();
        subsEntities.clear();
        subsEntities.addAll(searchHospitalEntity.getSubs());
        subChoiceGroups.put(new CommonStringEntry(searchHospitalEntity.getName(), searchHospitalEntity.getId() + ""), subEntries);
        for (SearchHospitalEntity.SubsEntity item : subsEntities) {
            CommonStringEntry subEntry = new CommonStringEntry(item.getName(), item.getId() + "");
            subEntries.add(subEntry);
        }

        hospitalJsonStr = CommonUtils.readAssetText("search_hospital_isyibao", this);
        searchHospitalEntity = GsonHelper.getInstance().fromJson(hospitalJsonStr, SearchHospitalEntity.class);
        subEntries = new ArrayList<>();
        subsEntities.clear();
        subsEntities.addAll(searchHospitalEntity.getSubs());
        subChoiceGroups.put(new CommonStringEntry(searchHospitalEntity.getName(), searchHospitalEntity.getId() + ""), subEntries);
        for (SearchHospitalEntity.SubsEntity item : subsEntities) {
            CommonStringEntry subEntry = new CommonStringEntry(item.getName(), item.getId() + "");
            subEntries.add(subEntry);
        }
        conditionGrades.setFilterMap(subChoiceGroups);

        DoctorFilterOptions conditionSorts = new DoctorFilterOptions();
        LinkedHashMap<CommonStringEntry, ArrayList<CommonStringEntry>> choiceSorts = new LinkedHashMap<>();
        // Sort choices have no second level and empty ids; `onTabsChanged` reads only their
        // first-level names.
        CommonStringEntry tEntry = new CommonStringEntry("综合", "");
        choiceSorts.put(tEntry, new ArrayList<CommonStringEntry>());
        tEntry = new CommonStringEntry("离我最近", "");
        choiceSorts.put(tEntry, new ArrayList<CommonStringEntry>());
        conditionSorts.setFilterMap(choiceSorts);
        // Expanded, so the sort tab is labelled with its first-level name.
        conditionSorts.setExpanded(true);

        // The order added here fixes the tab indices 0, 1 and 2 that `onTabsChanged` depends on.
        conditionItems.add(areaOption);
        conditionItems.add(conditionGrades);
        conditionItems.add(conditionSorts);
        mMainView.setDataInMain(conditionItems);

    }

    /**
     * Converts an area's sub-entries to name/id entries, keeping their order; `data` must not be
     * null.
     */
    private ArrayList<CommonStringEntry> toEntries(List<PromotionsMenuEntity.SubEntity> data) {
        ArrayList<CommonStringEntry> entries = new ArrayList<>();
        for (PromotionsMenuEntity.SubEntity item : data) {
            entries.add(new CommonStringEntry(item.getName(), item.getId() + ""));
        }
        return entries;
    }

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, SearchHospitalActivity.class);
        context.startActivity(intent);
    }
}
