/*
 * Shows a paged list of doctors for booking an appointment, filtered by region, hospital and
 * department through three tabs. onCreate binds the views, sets up listeners and reads the region
 * and department choices from assets, then requests hospitals. The first successful hospital reply
 * builds the tabs and loads the first page of doctors. Tab taps open a choice panel whose adapters
 * report picks to onParamsReady, which updates the shared filter fields and reloads from page 1.
 * The filter fields and pageNo are shared by both API requests.
 */
package com.caldenex.askxywy.domain.orderdoctor.activity;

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
import com.caldenex.askxywy.adapters.OrderPhoneDocListAdapter;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.search.home.SearchActivity;
import com.caldenex.askxywy.interactor.ParamsListener;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.model.entity.AreaEntity;
import com.caldenex.askxywy.model.entity.HospitalListEntity;
import com.caldenex.askxywy.model.entity.OrderDocList1821;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.views.MyLoadMoreListView;
import com.caldenex.util.ResourceUtils;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 挂号列表Activty
 */
public class OrderPhoneDocListActivityV3 extends BaseActivity implements ParamsListener{
    /**
     * The bound fields are filled by the generated binder when ButterKnife.bind(this) runs in
     * onCreate and are null before that.
     */
    @Bind(R.id.search)
    FrameLayout search;
    @Bind(R.id.tabContainer)
    LinearLayout tabContainer;
    @Bind(R.id.mainLV)
    MyLoadMoreListView mainLV;
    @Bind(R.id.load_failed_view)
    LinearLayout load_failed_view;
    /**
     * Holds the two choice lists; toggleChoicePanel and applyTabSelection switch it between
     * VISIBLE and GONE.
     */
    @Bind(R.id.choicLayout)
    public FrameLayout choicLayout;

    /**
     * Region and department tabs show top-level entries here and sub-entries in firstRightLV; the
     * hospital tab hides it and uses firstRightLV alone.
     */
    @Bind(R.id.firstLeftLV)
    ListView firstLeftLV;
    @Bind(R.id.firstRightLV)
    ListView firstRightLV;
    @Bind(R.id.title_text)
    TextView title_text;

    private OrderPhoneDocListAdapter doctorAdapter;
    /**
     * Holds the three tabs in index order (0 region, 1 hospital, 2 department), which
     * applyTabSelection relies on; empty until the first successful hospital reply.
     */
    ArrayList<View> tabViews = new ArrayList<>();
    /**
     * One-based page sent to the doctor API: incremented by load-more, reset to 1 on a filter
     * change, stepped back after a failed later page.
     */
    private int pageNo = 1;
    private int selectedColor;
    private int normalColor;

    /**
     * Created in initTabs, so they are null until the tabs exist.
     */
    private Drawable downArrow;
    private Drawable upArrow;

    /**
     * areaList and departList are replaced by the parsed asset JSON; selectTab and loadLocalData
     * read index 0, so each parsed list must be non-empty.
     */
    private ArrayList<AreaEntity> areaList = new ArrayList<>();
    private ArrayList<AreaEntity> hospitalList = new ArrayList<>(); //医院列表
    private ArrayList<AreaEntity> departList = new ArrayList<>();

    /**
     * regionKey and departmentKey hold the parent picked at category 1 until a category 2 pick
     * copies them into regionId and departmentParentId; the ids go to the API requests.
     */
    public String regionId = "";
    public String regionKey = "";
    public String areaId = "";
    public String departmentParentId = "";
    public String departmentKey = "";
    public String departmentId = "";

    /**
     * May be preset from the intent's "hospital" extra and is cleared when a region is chosen.
     */
    public String hospitalId = "";

    public String departmentName = "";
    public String hospitalName = "";
    public String regionName = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_phone_doc_list_v3);
        // Must run before any bound field is touched, such as title_text on the next lines.
        ButterKnife.bind(this);
        selectedColor = Color.parseColor("#00c8aa");
        normalColor = Color.parseColor("#333333");
        title_text.setText("预约挂号");

        // Listeners are attached before loading starts, so load-more is wired before the first
        // page can arrive.
        initListeners();
        loadLocalData();

    }


    private void initListeners() {
        // loadDoctors sets this to true once a later page comes back empty.
        mainLV.setLoading(false);
        mainLV.setLoadMoreListen(new MyLoadMoreListView.OnLoadMoreListener() { //加载更多
            @Override
            public void onLoadMore() {
                // Increments before loadDoctors reads pageNo, so after page 2 the request asks for
                // page 3.
                pageNo++;
                loadDoctors();
            }
        });

        // 搜索
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(OrderPhoneDocListActivityV3.this, SearchActivity.class).putExtra("enterType", SearchActivity.EnterType.DOC_SEARCH));
            }
        });
    }


    /**
     * 选中tab
     *
     * @param index
     */
    private void selectTab(int index, TextView tab) {

        // Indexes 0 and 2 put an AreaAdapter in the left list with parent id 0 or 2 and give it
        // the right list for sub-entries; index 1 shows hospitals in the right list only. Passing
        // this as the listener routes picks to onParamsReady.
        AreaAdapter adapter2 = new AreaAdapter(this, this);
        switch (index) {
            case 0: //地区
                // Flags the first region entry each time the tab opens.
                areaList.get(0).setTag(true);
                firstLeftLV.setVisibility(View.VISIBLE);
                // Tapping the tab while the panel is open closes it instead.
                toggleChoicePanel(tab);
                adapter2.setExpanded(true);
                adapter2.setAreas(areaList);
                adapter2.setListView(firstRightLV);
                adapter2.setParentId(0);
                firstLeftLV.setAdapter(adapter2);
                break;
            case 1: //医院
                toggleChoicePanel(tab);
                // Hospitals are a single level, so the left column is hidden.
                firstLeftLV.setVisibility(View.GONE);
                AreaListAdapter adapter = new AreaListAdapter(this, this);
                adapter.setAreas(hospitalList);
                adapter.setCategory(1);
                firstRightLV.setAdapter(adapter);
                break;
            case 2: //科室
                departList.get(0).setTag(true);
                firstLeftLV.setVisibility(View.VISIBLE);
                toggleChoicePanel(tab);
                adapter2.setExpanded(true);
                adapter2.setAreas(departList);
                adapter2.setListView(firstRightLV);
                adapter2.setParentId(2);
                firstLeftLV.setAdapter(adapter2);
                break;
        }
    }

    private void loadLocalData() {
        //地区列表
        Intent intent = getIntent();
        // A hospital passed in by the caller becomes the starting hospital filter.
        if (!TextUtils.isEmpty(intent.getStringExtra("hospital"))) {
            hospitalId = intent.getStringExtra("hospital");
        }

        if (!TextUtils.isEmpty(intent.getStringExtra("hospital"))) {
            hospitalName = intent.getStringExtra("hospitalName");
        }

        // The TypeToken keeps the generic element type so Gson builds an ArrayList of AreaEntity.
        Type type = new TypeToken<ArrayList<AreaEntity>>() {
        }.getType();
        String areaStr = ResourceUtils.readAssetText("findDoctorArea.json", this);
        areaList = new Gson().fromJson(areaStr, type);
        areaList.get(0).setTag(true);
        //科室列表
        Type type2 = new TypeToken<ArrayList<AreaEntity>>() {
        }.getType();
        String departmentStr = ResourceUtils.readAssetText("findDoctorDepart.json", this);
        departList = new Gson().fromJson(departmentStr, type2);
        departList.get(0).setTag(true);
        //刚进来时候的医院列表
        requestHospitals();
        // The request is asynchronous, so the dialog appears while it is pending; the failure
        // branch of the callback dismisses it.
        showDialog();
    }


    /**
     * 获取医院列表
     */
    private void requestHospitals() {
        // On success it builds the tabs once, rebuilds hospitalList from the reply and loads
        // doctors; on failure it hides the dialog and shows the server message only if it is
        // non-empty.
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                if (RequestHelper.checkResponse(XywyApp.getAppContext(), response, true)) {
                    // tab只初始化一次
                    if (tabViews.isEmpty()) {
                        initTabs();
                    }
                    HospitalListEntity hospitals = (HospitalListEntity) response.getData();
                    // Cleared before refilling so the list matches the current regionId and areaId
                    // instead of accumulating.
                    hospitalList.clear();
                    for (HospitalListEntity.List area : hospitals.getData().getList()) {
                        AreaEntity ae = new AreaEntity();
                        ae.setId(area.getId());
                        ae.setName(area.getName());
                        hospitalList.add(ae);
                    }
                    loadDoctors();
                } else {
                    dismissLoadingDialog();
                    String error;
                    if ((error = response.getMsg()) != null && error.length() > 0) {
                        ToastUtils.showLong(XywyApp.getAppContext(), error);
                    }
                }
            }
        };
        XywyApi.getHospitalList(regionId, areaId, callback, "");
    }


    /**
     * Resets every tab to normal colour and down arrow and hides the panel. It then relabels the
     * changed tab and reloads from page 1.
     */
    public void applyTabSelection(int position) {
        for (View v : tabViews) {
            choicLayout.setVisibility(View.GONE);
            TextView textView = (TextView) v.findViewById(R.id.TabTV);
            textView.setTextColor(normalColor);

            textView.setCompoundDrawables(null, null, downArrow, null);
        }
        switch (position) {
            case 0:
                // An empty name leaves the label unchanged.
                if (!TextUtils.isEmpty(regionName)) {
                    ((TextView) tabViews.get(position).findViewById(R.id.TabTV)).setText(regionName);
                    //重置医院
                    ((TextView) tabViews.get(1).findViewById(R.id.TabTV)).setText("全部医院");
                    // Choosing a region drops the hospital filter, so the next hospital and doctor
                    // requests run without it.
                    hospitalId = "";
                }
                break;
            case 1:
                if (!TextUtils.isEmpty(hospitalName)) {
                    ((TextView) tabViews.get(position).findViewById(R.id.TabTV)).setText(hospitalName);
                }

                break;
            case 2:
                if (!TextUtils.isEmpty(departmentName)) {
                    ((TextView) tabViews.get(position).findViewById(R.id.TabTV)).setText(departmentName);
                }
                break;
        }
        showDialog();
        // Set before the requests so the doctor reply counts as page 1 and replaces the adapter.
        pageNo = 1;
        requestHospitals();
        loadDoctors();
    }

    public void loadDoctors() {

        // Captures the page this request is for. If pageNo changes before the reply (page 2
        // pending, filter change resets to 1), the reply is dropped.
        final int requestPage = pageNo;
        ResponseCallback callback = new ResponseCallback() {
            @Override
            public void onResponse(BaseData response) {
                // Runs before the stale check, so even a dropped reply switches to the success
                // view.
                showSuccessView();
                if (requestPage != pageNo) {
                    return;
                }
                if (RequestHelper.checkResponse(OrderPhoneDocListActivityV3.this, response, true)) {
                    OrderDocList1821 doctorsInfo = (OrderDocList1821) response.getData();
                    // A non-empty page 1 gets a new adapter; later pages are appended to the
                    // existing one.
                    if (doctorsInfo.getData().getList().size() > 0) {
                        load_failed_view.setVisibility(View.GONE);
                        if (pageNo == 1) {
                            doctorAdapter = new OrderPhoneDocListAdapter(doctorsInfo.getData().getList(), OrderPhoneDocListActivityV3.this);
                            mainLV.setAdapter(doctorAdapter);
                        } else {
                            doctorAdapter.addDoctors(doctorsInfo.getData().getList());
                        }
                        mainLV.hideLoadingFooter();
                    } else if (pageNo > 1) { // 没有更多数据
                        mainLV.hideLoadingFooter();
                        mainLV.setLoading(true);
                    } else { // 数据为空
                        // An empty first page shows the empty/failed view.
                        load_failed_view.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Steps back so the next load-more retries the same page: a failed page 3
                    // makes pageNo 2, and the next load-more asks for 3 again.
                    if (pageNo > 1) {
                        pageNo--;
                    }
                    load_failed_view.setVisibility(View.VISIBLE);
                }

            }
        };
        XywyApi.getXiaochengxuDoctorList(regionId, areaId, hospitalId, departmentParentId, departmentId, pageNo, callback, "");
    }


    /**
     * Builds three tabs, each preceded by a divider, with equal widths, click handlers and
     * starting labels.
     */
    private void initTabs() {

        // 箭头向下
        downArrow = getResources().getDrawable(R.drawable.down_arrow);
        downArrow.setBounds(0, 0, downArrow.getMinimumWidth(),
                downArrow.getMinimumHeight());

        // 箭头向上
        upArrow = getResources().getDrawable(R.drawable.up_arrow);
        // Both arrows take their bounds from the down arrow's size.
        upArrow.setBounds(0, 0, downArrow.getMinimumWidth(),
                downArrow.getMinimumHeight());

        // Zero width with weight 1 splits the container's width equally among the three tabs.
        LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params1.weight = 1;

        for (int index = 0; index < 3; index++) {

            // 初始化tab标签
            final View tab = LayoutInflater.from(this).inflate(R.layout.condition_choice_tab, null);
            tab.findViewById(R.id.condition_choice_title_back_layout).setVisibility(View.GONE);
            View divider = new View(this);
            // The divider is 0.5 dp wide; one goes before every tab, including the first.
            divider.setLayoutParams(new ViewGroup.LayoutParams(ResourceUtils.dpToPx(this, 0.5f), ViewGroup.LayoutParams.MATCH_PARENT));
            divider.setBackgroundResource(R.color.c_e6e6e6);
            final TextView tabTV = (TextView) tab.findViewById(R.id.TabTV);
            tabContainer.addView(divider);
            tabContainer.addView(tab, params1);

            // Copied to a final local so the click listener can capture the loop index.
            final int finalIndex = index;
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(finalIndex, tabTV);
                }
            });
            // 初始化tab文字
            switch (index) {
                case 0:

                    tabTV.setText("全部地区");
                    break;

                case 1:
                    // Shows a hospital name preset from the intent, otherwise the default label.
                    if (!TextUtils.isEmpty(hospitalName)) {
                        tabTV.setText(hospitalName);
                    } else {
                        tabTV.setText("全部医院");
                    }

                    break;

                case 2:
                    tabTV.setText("全部科室");
                    break;

            }
            // Added in loop order, so each tab's position in tabViews equals its index.
            tabViews.add(tab);
        }


    }


    /**
     * Resets all tabs to normal. If the panel was hidden, it opens and the tapped tab gets the
     * selected colour and up arrow; otherwise it closes with no tab highlighted.
     */
    private void toggleChoicePanel(TextView tab) {

        for (View v : tabViews) {
            TextView textView = (TextView) v.findViewById(R.id.TabTV);
            textView.setTextColor(normalColor);

            textView.setCompoundDrawables(null, null, downArrow, null);

        }
        // Only GONE counts as closed, so any other visibility closes the panel.
        if (choicLayout.getVisibility() == View.GONE) {
            choicLayout.setVisibility(View.VISIBLE);
            tab.setTextColor(selectedColor);
            tab.setCompoundDrawables(null, null, upArrow, null);
        } else {
            choicLayout.setVisibility(View.GONE);
        }


    }

    @Override
    public void setStatistical() {

    }

    /**
     * Category 1 records a parent key without reloading. Category 2 commits the pick and reloads;
     * a region parent then child sets regionKey, then areaId, regionId and regionName.
     */
    @Override
    public void onParamsReady(int category, int group, String params, String title) {

        if (category == 1) {
            switch (group) {
                case 0: //地区
                    regionKey = params;
                    break;
                // A category 1 hospital pick changes nothing.
                case 1: //医院

                    break;
                case 2: //科室
                    departmentKey = params;
                    break;


            }
        } else if (category == 2) {
            switch (group) {
                case 0: //地区
                    areaId = params;
                    regionId = regionKey;
                    regionName = title;
                    break;
                case 1: //医院
                    hospitalId = params;
                    hospitalName = title;
                    break;
                case 2: //科室
                    departmentId = params;
                    departmentParentId = departmentKey;
                    departmentName = title;
                    break;
            }
            // Only category 2 picks reach here; other categories cause no reload.
            applyTabSelection(group);
        }
    }

}
