/*
 * Screen that lists doctors filtered by area, hospital and department, with paging as the list
 * scrolls. onCreate binds the views, attaches the scroll and search listeners, then initData reads
 * an optional preset hospital and department from the intent, parses the area and department trees
 * from bundled JSON assets and requests the hospital list. The first successful hospital response
 * builds the three filter tabs and requests doctor page 1. A tab tap opens a shared choice panel
 * whose adapters report picks back through onParamsReady. A final pick updates the ids sent to the
 * doctor search, relabels the tab and reloads from page 1. pageIndex is shared by load-more and
 * filter changes, and loadDoctors drops responses for a page that is no longer current.
 */
package com.caldenex.askxywy.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.adapters.AreaAdapter;
import com.caldenex.askxywy.adapters.AreaListAdapter;
import com.caldenex.askxywy.adapters.DocSearchResultAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.interactor.ParamsListener;
import com.caldenex.askxywy.model.entity.AreaEntity;
import com.caldenex.askxywy.model.entity.HospitalListEntity;
import com.caldenex.askxywy.model.entity.SearchResult;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.util.ResourceUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class HotDocListActivityV3 extends BaseActivity implements ParamsListener {
    @Bind(R.id.mainLV)
    MyLoadMoreListView mainLV;
    @Bind(R.id.search)
    FrameLayout search;
    @Bind(R.id.tabContainer)
    LinearLayout tabContainer;
    @Bind(R.id.load_failed_view)
    LinearLayout load_failed_view;

    /**
     * Holds the three tab views in the order area, hospital, department, so a position here is the
     * tabIndex used by showTabContent, onParamsReady and applyTabSelection. The list stays empty
     * until the first successful hospital response, and loadHospitals uses that emptiness to
     * detect the first load.
     */
    ArrayList<View> tabViews = new ArrayList<>();
    @Bind(R.id.choicLayout)
    public FrameLayout choicLayout;
    @Bind(R.id.firstLeftLV)
    ListView firstLeftLV;
    @Bind(R.id.firstRightLV)
    ListView firstRightLV;

    @Bind(R.id.title_text)
    TextView title_text;
    private DocSearchResultAdapter doctorAdapter;
    /**
     * One-based page of doctors. Load-more raises it before requesting, a filter change resets it
     * to 1, and a failed later page lowers it again so the same page is asked for on the next
     * scroll.
     */
    private int pageIndex = 1;

    private int selectedColor = Color.parseColor("#00c8aa");
    private int normalColor = Color.parseColor("#333333");
    private ArrayList<AreaEntity> areaList = new ArrayList<>();
    private ArrayList<AreaEntity> hospitalList = new ArrayList<>();
    private ArrayList<AreaEntity> departmentList = new ArrayList<>();

    /**
     * areaId, regionId, hospitalId and majorId are the values loadDoctors sends. The pending ids
     * hold a first-level pick until a second-level pick commits it in onParamsReady.
     */
    public String areaId = ""; //传到接口
    public String pendingAreaId = "";
    public String regionId = "";

    public String selectedMajorId = "";
    public String pendingMajorId = "";

    public String majorId = ""; //传到接口
    public String hospitalId = "";//传到接口
    public String majorName = ""; //显示
    public String hospitalName = "";
    public String areaName = "";
    private Drawable downArrow;
    private Drawable upArrow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_phone_doc_list_v3);
        ButterKnife.bind(this);
        title_text.setText("找医生");
        bindListeners();
        initData();
    }

    // 初始化
    private void initData() {
        Intent intent = this.getIntent();
        // The hospital name below is read only when a hospital id was passed, so a name is never
        // set without its id.
        if (!TextUtils.isEmpty(intent.getStringExtra("hospital"))) {
            hospitalId = intent.getStringExtra("hospital");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("hospital"))) {
            hospitalName = intent.getStringExtra("hospitalName");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("major_second"))) {
            majorId = intent.getStringExtra("major_second");
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("majorName"))) {
            majorName = intent.getStringExtra("majorName");
        }
        //初始化区域列表
        Type listType = new TypeToken<ArrayList<AreaEntity>>() {
        }.getType();
        // Both asset lists must parse to at least one entry, because get(0) is called on them
        // right away and again every time the panel opens.
        String areaJson = ResourceUtils.readAssetText("findDoctorArea.json", this);
        areaList = new Gson().fromJson(areaJson, listType);
        areaList.get(0).setTag(true);

        //初始化科室列表
        Type listTypeMajor = new TypeToken<ArrayList<AreaEntity>>() {
        }.getType();
        String majorJson = ResourceUtils.readAssetText("findDoctorDepart.json", this);
        departmentList = new Gson().fromJson(majorJson, listTypeMajor);
        departmentList.get(0).setTag(true);


        // Shows the loading dialog for the first load. The dialog is closed by
        // dismissLoadingDialog when the hospital request fails.
        showDialog();

        // areaId and regionId are still empty here, so the first request asks for hospitals with
        // no area filter.
        loadHospitals();
    }

    //加载医院列表
    private void loadHospitals() {

        final ResponseCallback listCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData responseInfo) {
                // On failure the tabs are never built and no doctor request is made, so the screen
                // keeps its loading state apart from the toast.
                if (RequestHelper.checkResponse(XywyApp.getAppContext(), responseInfo, true)) {
                    // The tabs are built once. A reload for a new area only refills the hospitals,
                    // because applyTabSelection loads the doctors itself.
                    boolean firstLoad = tabViews.isEmpty();
                    if (firstLoad) {
                        initTabs();
                    }
                    HospitalListEntity hospitalListEntity = (HospitalListEntity) responseInfo.getData();

                    // The list is refilled in place because an open hospital panel's
                    // AreaListAdapter holds this same list object. Each hospital is copied into an
                    // AreaEntity with only its id and name, so the hospital tab can use the same
                    // entity type as the area and department trees.
                    hospitalList.clear();
                    for(HospitalListEntity.List tempList: hospitalListEntity.getData().getList()){
                        AreaEntity areaEntity = new AreaEntity();
                        areaEntity.setId(tempList.getId());
                        areaEntity.setName(tempList.getName());
                        hospitalList.add(areaEntity);
                    }
                    if (firstLoad) {
                        loadDoctors();
                    }

                } else {
                    HotDocListActivityV3.this.dismissLoadingDialog();
                    String msg = responseInfo.getMsg();
                    if (msg != null && msg.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), msg);
                    }
                }


            }
        };
        XywyApi.getHospitalList(areaId, regionId,listCallback, "");

    }


    private void bindListeners() {

        // setLoading(true) is set again only when a later page comes back empty.
        mainLV.setLoading(false);
        mainLV.setLoadMoreListen(new MyLoadMoreListView.LoadMoreListener() {
            @Override
            public void onLoadMore() {

                // The page is raised before the request. If the response fails its check,
                // loadDoctors lowers it back.
                pageIndex++;
                loadDoctors();

            }
        });

        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens SearchActivity and finishes this screen, so returning from search
                // does not come back here.
                SearchActivity.start(HotDocListActivityV3.this, SearchActivity.EnterType.MainType);
                HotDocListActivityV3.this.finish();
            }
        });
    }

    private void initTabs() {
        downArrow = getResources().getDrawable(R.drawable.down_arrow);
        // upArrow takes downArrow's size, so swapping arrows on a tab does not change the space
        // the title needs.
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        upArrow = getResources().getDrawable(R.drawable.up_arrow);
        upArrow.setBounds(0, 0, downArrow.getMinimumWidth(), downArrow.getMinimumHeight());
        // Zero width with weight 1 makes the three tabs share the container width equally. The
        // thin dividers keep their own fixed width.
        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        tabParams.weight = 1;
        // Each pass adds a divider and then a tab, so the container ends with six children,
        // starting with a divider before the area tab.
        for (int i = 0; i < 3; i++) {
            View tabV = LayoutInflater.from(this).inflate(R.layout.condition_choice_tab, null);
            tabV.findViewById(R.id.condition_choice_title_back_layout).setVisibility(View.GONE);
            View verticalLine = new View(this);
            verticalLine.setLayoutParams(new ViewGroup.LayoutParams(
                    ResourceUtils.dpToPx(this, 0.5f),
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            verticalLine.setBackgroundResource(R.color.c_e6e6e6);
            final TextView tabTitle = (TextView) tabV.findViewById(R.id.TabTV);
            tabContainer.addView(verticalLine);
            tabContainer.addView(tabV, tabParams);
            final int tabIndex = i;
            tabV.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Every tap creates new adapters in showTabContent, so the panel always shows
                    // the current list contents.
                    showTabContent(tabIndex, tabTitle);
                }
            });

            switch (i) {
                case 0:
                    tabTitle.setText("全部地区");
                    break;
                case 1:
                    tabTitle.setText("全部医院");
                    break;
                case 2:
                    tabTitle.setText("全部科室");
                    break;
            }
            tabViews.add(tabV);
        }
    }

    /**
     * Area and department open a two-level picker: AreaAdapter fills firstLeftLV and is given
     * firstRightLV for the second level, with parent id 0 or 2 matching the tab. Hospital hides
     * the left list and shows hospitalList alone on the right with category 1. The adapters are
     * replaced even when toggleChoicePanel is closing the panel.
     */
    private void showTabContent(int tabIndex, TextView tabTitle) {
        AreaListAdapter areaListAdapter = null;
        AreaAdapter areaAdapter = new AreaAdapter(this, this);
        switch (tabIndex) {
            case 0:

                areaList.get(0).setTag(true);
                firstLeftLV.setVisibility(View.VISIBLE);
                toggleChoicePanel(tabTitle);

                areaAdapter.setExpanded(true);
                areaAdapter.setAreas(areaList);
                areaAdapter.setListView(firstRightLV);
                areaAdapter.setParentId(0);

                firstLeftLV.setAdapter(areaAdapter);
                break;
            case 1:
                toggleChoicePanel(tabTitle);
                firstLeftLV.setVisibility(View.GONE);
                areaListAdapter = new AreaListAdapter(this, this);
                areaListAdapter.setAreas(hospitalList);
                areaListAdapter.setCategory(1);

                firstRightLV.setAdapter(areaListAdapter);

                break;
            case 2:

                departmentList.get(0).setTag(true);

                firstLeftLV.setVisibility(View.VISIBLE);
                toggleChoicePanel(tabTitle);

                areaAdapter.setExpanded(true);
                areaAdapter.setAreas(departmentList);
                areaAdapter.setListView(firstRightLV);
                areaAdapter.setParentId(2);

                firstLeftLV.setAdapter(areaAdapter);

                break;
        }
    }

    @Override
    public void setStatistical() {

    }

    /**
     * cate 1 is a first-level pick that is only remembered. cate 2 is a final pick that commits
     * and reloads. For example, in the area tab, picking first-level id A gives pendingAreaId A,
     * then picking second-level id B sets regionId to B and areaId to A. Hospitals are only
     * handled with cate 2. A department commit puts the second-level id in majorId and the
     * first-level pick in selectedMajorId.
     */
    @Override
    public void onParamsReady(int cate, int tabIndex, String id, String name) {
        if (cate == 1) {
            switch (tabIndex) {
                case 0:
                    pendingAreaId = id;
                    break;
                case 2:
                    pendingMajorId = id;
                    break;
            }


        } else if (cate == 2) {
            switch (tabIndex) {
                case 0:
                    regionId = id;
                    areaId = pendingAreaId;
                    areaName = name;
                    break;
                case 1:
                    hospitalId = id;
                    hospitalName = name;
                    break;
                case 2:
                    majorId = id;
                    selectedMajorId = pendingMajorId;
                    majorName = name;
                    break;
            }

            applyTabSelection(tabIndex);
        }
    }

    /**
     * Closes the panel, returns every tab to normal colour and down arrow, relabels the chosen tab
     * and reloads doctors from page 1. An empty name leaves that tab's label unchanged.
     */
    public void applyTabSelection(int tabIndex) {
        for (View tabV : tabViews) {
            choicLayout.setVisibility(View.GONE);
            final TextView tabTitle = (TextView) tabV.findViewById(R.id.TabTV);
            tabTitle.setTextColor(normalColor);
            tabTitle.setCompoundDrawables(null, null, downArrow, null);
        }
        switch (tabIndex) {
            case 0:
                // Only a named area resets the hospital. A pick with an empty areaName keeps the
                // earlier hospitalId and its label.
                if (!TextUtils.isEmpty(areaName)) {
                    TextView tv = (TextView) tabViews.get(tabIndex).findViewById(R.id.TabTV);
                    tv.setText(areaName);
                    TextView tv1 = (TextView) tabViews.get(1).findViewById(R.id.TabTV);
                    tv1.setText("全部医院");
                    // A new area resets the hospital tab, clears hospitalId and fetches the hospital
                    // list again for that area, so the new area is not searched together with the
                    // earlier hospital.
                    hospitalId = "";
                    loadHospitals();
                }

                break;
            case 1:
                if (!TextUtils.isEmpty(hospitalName)) {
                    TextView tv = (TextView) tabViews.get(tabIndex).findViewById(R.id.TabTV);
                    tv.setText(hospitalName);
                }

                break;
            case 2:
                if (!TextUtils.isEmpty(majorName)) {
                    TextView tv = (TextView) tabViews.get(tabIndex).findViewById(R.id.TabTV);
                    tv.setText(majorName);
                }

                break;
        }
        // Page 1 is forced, so the loadDoctors callback replaces the adapter instead of appending
        // results for the old filters.
        showDialog();
        pageIndex = 1;
        loadDoctors();

    }

    /**
     * The panel is shared by all tabs, so any tap while it is open closes it, even on a different
     * tab. For example, with the area panel open, tapping the department tab closes the panel and
     * leaves every tab unhighlighted. Opening highlights only the tapped tab.
     */
    private void toggleChoicePanel(TextView tabTitle) {
        for (View tabV : tabViews) {
            final TextView tabTitle_one = (TextView) tabV.findViewById(R.id.TabTV);
            tabTitle_one.setTextColor(normalColor);
            tabTitle_one.setCompoundDrawables(null, null, downArrow, null);
        }
        if (choicLayout.getVisibility() == View.GONE) {
            choicLayout.setVisibility(View.VISIBLE);
            tabTitle.setTextColor(selectedColor);
            tabTitle.setCompoundDrawables(null, null, upArrow, null);
        } else {
            choicLayout.setVisibility(View.GONE);
        }
    }

    public void loadDoctors() {

        // The page is captured when the request is sent. If load-more or a filter change moves
        // pageIndex before the response arrives, the response is ignored. For example, page 3 is
        // requested, the user then picks an area and pageIndex becomes 1, so the page 3 result is
        // dropped.
        final int requestPage = pageIndex;
        final ResponseCallback orderListCallback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData responseInfo) {
                // The success view is shown before the stale check, so even an ignored response
                // ends the loading state.
                HotDocListActivityV3.this.showSuccessView();
                if (requestPage != pageIndex) {
                    return;
                }
                if (RequestHelper.checkResponse(HotDocListActivityV3.this, responseInfo, true)) {

                    SearchResult searchResult = (SearchResult) responseInfo.getData();
                    if (searchResult.getData().getDoctor().getItems().size() > 0) {
                        load_failed_view.setVisibility(View.GONE);

                        // Page 1 builds a new adapter so earlier results are dropped. Later pages
                        // append to the adapter made for page 1.
                        if (pageIndex == 1) {
                            doctorAdapter = new DocSearchResultAdapter(searchResult.getData().getDoctor().getItems(), HotDocListActivityV3.this);
                            mainLV.setAdapter(doctorAdapter);
                        } else {

                            doctorAdapter.appendItems(searchResult.getData().getDoctor().getItems());

                        }
                        mainLV.hideLoadingFooter();
                    } else {

                        // An empty later page means the list has ended: the footer is hidden and
                        // the list is marked as loading. An empty first page shows the failed view
                        // instead.
                        if (pageIndex > 1) {

                            mainLV.hideLoadingFooter();
                            mainLV.setLoading(true);
                        } else {
                            load_failed_view.setVisibility(View.VISIBLE);
                        }
                    }

                } else {

                    // A failed check shows the failure view regardless of page; a failed later page
                    // is asked for again on the next load-more.
                    if (pageIndex > 1) {
                        pageIndex--;
                    }
                    load_failed_view.setVisibility(View.VISIBLE);

                }


            }
        };


        //调取接口
        XywyApi.searchDoctors(areaId, regionId, hospitalId, majorId, pageIndex, orderListCallback, "");


    }


}
