/*
 * Shows a paged list of doctors on promotion that can be narrowed by area, department and sort
 * order through a three-tab drop-down menu. The menu entries come from two JSON assets, and each
 * choice writes into the shared requestParams map. Picking a second-level area or department or a
 * sort option closes the menu and reloads page 1 with every filter chosen so far. loadPage adds
 * the page number and sends the map, and the activity itself receives the reply in onResponse,
 * which replaces the list for page 1 and appends for later pages. Further pages are requested from
 * lastPage through the adapter's load-more callback, while pull-to-refresh, onResume and the retry
 * path all restart at page 1.
 */
package com.caldenex.askxywy.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.DiscountFamilyDocAdapter;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.model.entity.DiscountFamilyDocDataEntity;
import com.caldenex.askxywy.model.entity.DiscountFamilyDocEntity;
import com.caldenex.askxywy.model.entity.PromotionsEntity;
import com.caldenex.askxywy.model.entity.PromotionsMenuEntity;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.filtermenu.DropDownMenu;
import com.caldenex.askxywy.views.filtermenu.FilterDefaultAdapter;
import com.caldenex.askxywy.views.filtermenu.FilterListAdapter;
import com.caldenex.askxywy.views.filtermenu.FilterTextListAdapter;
import com.caldenex.askxywy.views.pulltorefresh.PullToRefreshView;
import com.caldenex.askxywy.views.recyclerView.BaseRecyclerAdapter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.widget.title.TitleViewWithBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimedPromotionsActivity extends BaseActivity
        implements View.OnClickListener, DropDownMenu.OnDropMenuListener,
        BaseRecyclerAdapter.ItemClickCallback, BaseRecyclerAdapter.LoadMoreCallback,
        ResponseCallback {
    @Bind(R.id.titlebar_timed_promotions)
    TitleViewWithBack mTitle;
    @Bind(R.id.filter_menu)
    DropDownMenu mFilterMenu;

    /**
     * Starting tab titles, in the same order as the three views added to menuViews; a tab's text
     * is replaced by the entry chosen in it.
     */
    private String menuTitles[] = {"全部区域", "全部科室", "排序"};
    private LayoutInflater inflater;

    private ListView areaListView, areaSubListView;
    private FilterDefaultAdapter areaAdapter;
    private FilterListAdapter areaSubAdapter;

    private ListView deptListView, deptSubListView;
    private FilterDefaultAdapter deptAdapter;
    private FilterListAdapter deptSubAdapter;

    private FilterTextListAdapter sortAdapter;
    private String sortLabels[] = {"服务人数", "评价最高"};

    private DiscountFamilyDocAdapter listAdapter;
    private PullToRefreshView refreshView;
    private LinearLayout failedView;
    private TextView othersText;
    /**
     * Page of the request most recently sent, whereas lastPage is the page most recently accepted
     * from a reply.
     */
    private int currentPage;
    private RecyclerView recyclerView;

    /**
     * Filled in initFilterMenu in tab order (area, department, sort) and handed to the
     * DropDownMenu in initList, so initFilterMenu has to run first, as initViews does.
     */
    private List<View> menuViews = new ArrayList<>();

    /**
     * Lives as long as the activity, so filters accumulate across selections; the keys used are
     * provinceid, cityid, subject1, subject2, sort and page.
     */
    private Map<String, String> requestParams = new HashMap<>();
    private int lastPage = 0;
    public int pageSize = 10;

    public static void start(Context context) {
        Intent i = new Intent(context, TimedPromotionsActivity.class);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timed_promotions);
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();

        currentPage = 1;
        // Every return to the foreground, including the first after onCreate, restarts at page 1
        // with the current filters.
        loadPage(currentPage);
    }

    private void initViews() {
        inflater = LayoutInflater.from(this);

        mTitle.setTitleText(R.string.timed_promotions);
        mTitle.setRightBtnVisibility(View.GONE);
        mTitle.setRightImageVisibility(View.GONE);

        initFilterMenu();
        initList();
    }

    private void initFilterMenu() {
        PromotionsMenuEntity depts, areas;

        // 解析菜单数据
        String deptsJson = CommonUtils.readAssetText("promotions_department.json", this);
        depts = GsonHelper.getInstance().fromJson(deptsJson, PromotionsMenuEntity.class);

        String areaJson = CommonUtils.readAssetText("promotions_area.json", this);
        areas = GsonHelper.getInstance().fromJson(areaJson, PromotionsMenuEntity.class);

        // 初始化区域菜单
        View areaMenu = inflater.inflate(R.layout.menu_drop_down, null);
        areaListView = (ListView) areaMenu.findViewById(R.id.lv_part1);
        areaSubListView = (ListView) areaMenu.findViewById(R.id.lv_part2);

        areaAdapter = new FilterDefaultAdapter(this, areas.getData());
        areaListView.setAdapter(areaAdapter);
        // Both menus need at least one top-level entry in their asset: get(0) fills the second
        // column with the first entry's sub-items before anything is chosen.
        areaSubAdapter = new FilterListAdapter(this, areas.getData().get(0).getSubs());
        areaSubListView.setAdapter(areaSubAdapter);

        // 初始化科室菜单
        View deptMenu = inflater.inflate(R.layout.menu_drop_down, null);
        deptListView = (ListView) deptMenu.findViewById(R.id.lv_part1);
        deptSubListView = (ListView) deptMenu.findViewById(R.id.lv_part2);

        deptAdapter = new FilterDefaultAdapter(this, depts.getData());
        deptListView.setAdapter(deptAdapter);
        deptSubAdapter = new FilterListAdapter(this, depts.getData().get(0).getSubs());
        deptSubListView.setAdapter(deptSubAdapter);

        // 初始化排序菜单
        ListView sortListView = new ListView(this);
        sortListView.setDividerHeight(0);
        sortAdapter = new FilterTextListAdapter(this, Arrays.asList(sortLabels));
        sortListView.setAdapter(sortAdapter);

        menuViews.add(areaMenu);
        menuViews.add(deptMenu);
        menuViews.add(sortListView);

        // 地区选择
        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A first-column tap only sets provinceid and swaps in that province's sub-items
                // with nothing highlighted; no request is sent, the menu stays open, and any
                // cityid already in the map is kept until a city is picked.
                areaAdapter.setSelectedPosition(position);
                requestParams.put("provinceid", areaAdapter.getEntity(position).getId() + "");
                List<PromotionsMenuEntity.SubEntity> datas = areaAdapter.getEntity(position).getSubs();
                areaSubAdapter.setData(datas);
                areaSubAdapter.setSelectedPosition(-1);
            }
        });

        areaSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                requestParams.put("cityid", areaSubAdapter.getEntity(position).getId() + "");

                areaSubAdapter.setSelectedPosition(position);
                // If the picked entry's name contains "全部", the tab shows the parent province's
                // name instead, so choosing the "全部" row under a province labels the tab with that
                // province.
                if (areaSubAdapter.getEntity(position).getName().contains("全部")) {
                    mFilterMenu.setTabText(areaAdapter.getEntity(areaAdapter.getSelectedPosition()).getName());
                } else {
                    mFilterMenu.setTabText(areaSubAdapter.getEntity(position).getName());
                }

                // Every second-column pick closes the menu and reloads from page 1, so results
                // start again from their first page under the new filters.
                mFilterMenu.closeMenu(true);
                currentPage = 1;
                loadPage(currentPage);

                pageSize = 10;
                AnalyticsTracker.trackEvent(TimedPromotionsActivity.this, "b_promotion_qyxz_ysxx");
            }
        });

        // 科室选择
        deptListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As with areas, this sets subject1 and swaps the sub-items but sends nothing; a
                // subject2 from an earlier pick stays in the map until a sub-item is chosen.
                requestParams.put("subject1", deptAdapter.getEntity(position).getId() + "");

                deptAdapter.setSelectedPosition(position);
                List<PromotionsMenuEntity.SubEntity> datas = deptAdapter.getEntity(position).getSubs();
                deptSubAdapter.setData(datas);
                deptSubAdapter.setSelectedPosition(-1);
            }
        });

        deptSubListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                deptSubAdapter.setSelectedPosition(position);

                // An id of 0 is not sent, and any earlier subject2 value is dropped.
                if (deptSubAdapter.getEntity(position).getId() != 0) {
                    requestParams.put("subject2", deptSubAdapter.getEntity(position).getId() + "");
                } else {
                    requestParams.remove("subject2");
                }
                // Same "全部" rule as the city list: the tab then shows the chosen department's
                // name.
                if (deptSubAdapter.getEntity(position).getName().contains("全部")) {
                    mFilterMenu.setTabText(deptAdapter.getEntity(deptAdapter.getSelectedPosition()).getName());
                } else {
                    mFilterMenu.setTabText(deptSubAdapter.getEntity(position).getName());
                }

                mFilterMenu.closeMenu(true);
                currentPage = 1;
                loadPage(currentPage);

                pageSize = 11;
                AnalyticsTracker.trackEvent(TimedPromotionsActivity.this, "b_promotiony_ksxz_ysxx");
            }
        });

        // 排序选择
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sortAdapter.setSelectedPosition(position);
                // Sort values are 1-based: the first label sends sort=1 and the second sort=2.
                requestParams.put("sort", (position + 1) + "");
                mFilterMenu.setTabText(sortLabels[position]);
                mFilterMenu.closeMenu(true);
                currentPage = 1;
                loadPage(currentPage);

                if (position == 0) {
                    pageSize = 12;
                    AnalyticsTracker.trackEvent(TimedPromotionsActivity.this, "b_promotion_pxxz_fwrs_ysxx");
                } else {
                    pageSize = 13;
                    AnalyticsTracker.trackEvent(TimedPromotionsActivity.this, "b_promotion_pxxz_pjzg_ysxx");
                }
            }
        });

        mFilterMenu.setOnDropMenuListener(this);
    }

    private void initList() {
        // This inflated view becomes the DropDownMenu's content area at the end of this method, so
        // the list sits under the filter tabs.
        View listView = inflater.inflate(R.layout.layout_timed_promotions_list, null);
        refreshView = (PullToRefreshView) listView.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) listView.findViewById(R.id.private_doctor_listview);
        failedView = (LinearLayout) listView.findViewById(R.id.load_failed_view);
        othersText = (TextView) listView.findViewById(R.id.others);

        refreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                currentPage = 1;
                // Keeps the filters and restarts at page 1; onResponse stops the spinner.
                loadPage(currentPage);
            }
        });

        listAdapter = new DiscountFamilyDocAdapter(this);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);

        recyclerView.setAdapter(listAdapter);
        // Passing this makes the activity the adapter's LoadMoreCallback, served by loadNextPage
        // and reloadFirstPage below.
        listAdapter.setMoreView(R.layout.view_recyclerview_more, this);
        listAdapter.setNoMoreView(R.layout.view_recyclerview_nomore);
        listAdapter.setErrorView(R.layout.view_recyclerview_error);
        listAdapter.setItemClickCallback(this);

        mFilterMenu.setDropDownMenu(Arrays.asList(menuTitles), menuViews, listView);
    }

    private void loadPage(int page) {
        if (WebCookieUtil.isNetworkConnected(this)) {
            // A load started while the dialog is still up reuses it instead of showing it again.
            if (!loadingDialog.isShowing()) {
                showLoadingView();
            }
            // showErrorView may have hidden the list, so it is made visible again before each
            // request.
            refreshView.setVisibility(View.VISIBLE);
            // Only the page key is overwritten here; the filter keys stay, so one map carries
            // both.
            requestParams.put("page", page + "");

            XywyApi.getPromotions(requestParams, this, DatabaseRequestType.TimedPromotions);
        } else {
            // Offline, no request is sent, and showErrorView checks connectivity itself to show
            // the no-network variant.
            showErrorView();
        }
    }

    @Override
    public void setStatistical() {
        statistical = "p_promotion";
    }

    @Override
    public void onBackPressed() {
        // An open filter menu is closed first; only a back press with the menu shut leaves the
        // screen.
        if (mFilterMenu.isShowing()) {
            mFilterMenu.closeMenu(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showLoadingView() {
        super.showLoadingView();
        failedView.setVisibility(View.GONE);
    }

    @Override
    public void showErrorView() {
        super.showErrorView();
        refreshView.setVisibility(View.GONE);
        failedView.setVisibility(View.VISIBLE);

        TextView textDesc = (TextView) failedView.findViewById(R.id.load_failed_text);
        ImageView imageDesc = (ImageView) failedView.findViewById(R.id.load_failed_imageview);

        // The failure view also serves as the empty state: online it shows the empty-promotions
        // picture with the promotions_doctor_not_found text, offline the no-network ones.
        if (WebCookieUtil.isNetworkConnected(this)) {
            imageDesc.setBackgroundResource(R.drawable.empty_promotions_family_doctor);
            textDesc.setText(R.string.promotions_doctor_not_found);
        } else {
            imageDesc.setBackgroundResource(R.drawable.load_failed_nonet_icon);
            textDesc.setText(R.string.no_network);
        }
    }

    @Override
    public void onResponse(BaseData data) {
        // The pull spinner is stopped for every reply, even a null one.
        if (refreshView.isRefreshing()) {
            refreshView.setRefreshing(false);
        }
        if (data != null) {
            if (RequestHelper.checkResponse(this, data, false)) {
                PromotionsEntity entity = (PromotionsEntity) data.getData();

                // Only code 10000 changes the list; any other code leaves it as it is.
                if (entity.getCode() == 10000) {
                    DiscountFamilyDocDataEntity dataEntity = entity.getData();
                    List<DiscountFamilyDocEntity> itemEntityList = dataEntity.getList();
                    // Zero total pages shows the empty state; this return, like the one for an
                    // empty first page, skips the dialog dismissal at the end.
                    if (dataEntity.getTotalpage() == 0) {
                        showErrorView();
                        return;
                    }
                    // Example with totalpage 3: pages 1 to 3 are accepted and lastPage follows
                    // them, while a request for page 4 shows the no-more footer and lastPage stays
                    // 3.
                    if (currentPage <= dataEntity.getTotalpage()) {
                        lastPage = currentPage;

                        if (currentPage == 1) {
                            if (itemEntityList == null || itemEntityList.isEmpty()) {
                                showErrorView();
                                return;
                            }
                            // The first page replaces the old rows; later pages are appended after
                            // them.
                            listAdapter.clear();
                        }
                        listAdapter.addAll(itemEntityList);
                        listAdapter.notifyDataSetChanged();
                    } else {
                        listAdapter.showNoMore();
                    }
                }
            } else {
                // If the check fails, the server's message is shown as a toast and the list is
                // swapped for the failure view.
                showToast(data.getMsg());
                showErrorView();
            }
            // Reached only when data is non-null and no earlier return was taken.
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDoctorClick(int position) {
        DiscountFamilyDocEntity entity = listAdapter.getItemAt(position);
        // Opens the doctor card for the tapped row, converting its uid with Integer.valueOf.
        FamilyDoctorCardActivity.start(this, Integer.valueOf(entity.getUid()), -1, 0);
    }

    @Override
    public void loadNextPage() {
        // Counting from lastPage instead of currentPage means a page that came back past the end
        // is asked for again, not skipped: with lastPage 2, the next request is page 3 whatever
        // was sent last.
        currentPage = lastPage + 1;
        loadPage(currentPage);
    }

    @Override
    public void reloadFirstPage() {
        // Shows the list and hides the failure view before retrying page 1.
        refreshView.setVisibility(View.VISIBLE);
        failedView.setVisibility(View.GONE);

        currentPage = 1;
        loadPage(currentPage);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Cancels a pending promotions request under the same type used in loadPage.
        XywyApi.cancelRequest(DatabaseRequestType.TimedPromotions);
    }
}
