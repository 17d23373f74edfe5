/*
 * Shows a filterable list of experts. onCreate wires the city, department and sort buttons, the
 * list view, the consult and search buttons and a server-error view. It then either shows a
 * one-time guide image or makes the loading view visible and starts a LoadExpertsTask. Each filter
 * button appends a click record to statParams, fires an analytics event, sets its own background
 * and opens a drop-down popup whose pick and dismiss listeners receive this activity. The refresh
 * view and the retry callback from ViewServerError start the same load as onCreate. onResume
 * clears statParams and clickCount, and onPause sends the location parameters plus the collected
 * statParams as the page-end record, so statParams covers only one visible period.
 */
package com.caldenex.ask.activity;

import android.view.View;
import android.widget.ImageView;

import com.caldenex.ask.R;

public class PlusExpertListActivity extends com.caldenex.ask.activity.BaseActivity implements View.OnClickListener, com.caldenex.ask.view.ViewServerError.StartAsyTask {
    /**
     * Sort labels read from R.array.sort_options in onCreate. The first one becomes currentSort,
     * and the whole array is handed to the sort popup.
     */
    private String[] sortOptions;
    ImageView guideImage;
    /**
     * Label the sort popup shows as selected; it starts as the first entry of sortOptions.
     */
    String currentSort;
    View loadingView;
    View refreshView;
    private View consultButton;
    android.widget.Button cityButton;
    android.widget.Button departmentButton;
    android.widget.Button sortButton;
    com.caldenex.ask.view.CustomListView expertListView;
    int screenHeight;
    int screenWidth;
    /**
     * Area label shown on the city button and passed to the city popup. onCreate replaces this
     * empty start value with the nationwide label before it is shown.
     */
    String cityName = "";
    long lastTime;
    com.caldenex.ask.adapter.ExpertListAdapter expertAdapter;
    com.caldenex.ask.model.ExpertSearchData expertData;
    android.graphics.Bitmap guideBitmap;
    String areaParam;
    /**
     * Passed with subDepartmentIndex to the department popup so it opens on the current choice;
     * both start at 0.
     */
    int departmentIndex = 0;
    int subDepartmentIndex = 0;
    View emptyView;
    private android.view.View.OnTouchListener touchListener = new com.caldenex.ask.activity.PlusExpertTouchListener(this);
    int provinceIndex = 0;
    int cityIndex = 0;
    /**
     * Query-style fragments in the form "&key=value", appended on each filter click. onPause sends
     * them with the page-end record, and onResume empties the string again.
     */
    String statParams = "";
    int hotId = 0;
    /**
     * Stays empty unless the activity was started from FindExpertActivity. A non-empty value
     * replaces the title search text and hides both the search and consult buttons.
     */
    private java.lang.String hotKeyword = "";
    String keyword = "";
    int clickCount = 0;
    String departmentParam;
    com.caldenex.ask.view.ViewServerError serverErrorView;

    @Override
    protected void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.expert_list);
        android.os.Bundle extras = getIntent().getExtras();
        // Extras are read only when comeFrom names FindExpertActivity; otherwise hotId, hotKeyword
        // and keyword keep their defaults.
        if (extras != null && extras.getString("comeFrom").equals("FindExpertActivity")) {
            this.hotId = extras.getInt("hot_id");
            this.hotKeyword = extras.getString("hot_keyword");
            this.keyword = extras.getString("keyword");
        }
        // Binds the title's left button as the back action; the binder object itself is not kept.
        new com.caldenex.ask.util.BackButtonBinder(this, R.id.title_left_button);
        this.consultButton = findViewById(R.id.expert_list_consult_btn);
        android.view.View searchButton = findViewById(R.id.expert_list_search_btn);
        if (!"".equals(this.hotKeyword)) {
            ((android.widget.TextView) findViewById(R.id.expert_list_title_search_txt)).setText(this.hotKeyword);
            searchButton.setVisibility(View.INVISIBLE);
            this.consultButton.setVisibility(View.INVISIBLE);
        }
        findViewById(R.id.expert_list_title_search_txt).setOnClickListener(new com.caldenex.ask.activity.SearchClickListener(this));
        searchButton.setOnClickListener(this);
        this.loadingView = findViewById(R.id.loading_view);
        this.refreshView = findViewById(R.id.refresh_view);
        this.emptyView = findViewById(R.id.empty_expertlist_view);
        this.cityButton = (android.widget.Button) findViewById(R.id.tv_city);
        this.departmentButton = (android.widget.Button) findViewById(R.id.tv_department);
        this.sortButton = (android.widget.Button) findViewById(R.id.tv_sort);
        this.expertListView = (com.caldenex.ask.view.CustomListView) findViewById(R.id.expert_listview);
        // The consult button gets this touch listener and, further down, this activity as its
        // click listener, so both fire on a tap.
        this.consultButton.setOnTouchListener(this.touchListener);
        this.guideImage = (android.widget.ImageView) findViewById(R.id.guideImage);
        ((android.widget.TextView) findViewById(R.id.expert_list_tips)).setText("没有找到符合条件的医生，请更换条件筛选");
        this.guideImage.setOnClickListener(new com.caldenex.ask.activity.EmptyClickListener(this));
        // Build.VERSION.SDK is a string and is parsed here. OVER_SCROLL_NEVER
        // is set only on level 10 and above.
        if (java.lang.Integer.parseInt(android.os.Build.VERSION.SDK) >= 10) {
            this.expertListView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Pull-to-refresh and the load-more footer start disabled and the load-more state is
        // reset, although a refresh listener is still registered below.
        this.expertListView.setRefreshEnabled(false);
        this.expertListView.setFooterEnabled(false);
        this.expertListView.resetLoadMore();
        this.expertListView.setOnRefreshListener(new com.caldenex.ask.activity.ExpertListRefreshListener2(this));
        this.refreshView.setOnClickListener(this);
        this.consultButton.setOnClickListener(this);
        this.cityButton.setOnClickListener(this);
        this.departmentButton.setOnClickListener(this);
        this.sortButton.setOnClickListener(this);
        this.expertListView.setOnItemClickListener(new com.caldenex.ask.activity.ExpertItemClickListener2(this));
        // The error view calls retry() on this activity through the StartAsyTask interface.
        this.serverErrorView = new com.caldenex.ask.view.ViewServerError(this);
        this.serverErrorView.setCallback(this);
        this.screenWidth = (int) com.caldenex.ask.util.DisplayUtil.getScreenWidth(this);
        this.screenHeight = (int) com.caldenex.ask.util.DisplayUtil.getScreenHeight(this);
        this.sortOptions = getResources().getStringArray(R.array.sort_options);
        this.currentSort = this.sortOptions[0];
        this.cityName = "全国";
        // The data model and the adapter both use the application context. The adapter is given
        // the data object before any load starts.
        this.expertData = new com.caldenex.ask.model.ExpertSearchData(getApplicationContext());
        this.expertAdapter = new com.caldenex.ask.adapter.ExpertListAdapter(getApplicationContext());
        this.expertAdapter.setData(this.expertData);
        this.cityButton.setText(this.cityName);
        // prefName is a shared static, so setting it here selects the GuideInfo preferences for
        // the first-time check that follows.
        com.caldenex.ask.util.PrefUtil.prefName = "GuideInfo";
        // The guide image is shown only once; otherwise the list is loaded right away
        if (com.caldenex.ask.util.PrefUtil.isFirstTime(this, "plus_expert_key")) {
            // The flag is cleared before the guide is shown, so the guide appears at most once.
            // The early return skips the initial load.
            com.caldenex.ask.util.PrefUtil.setNotFirstTime(this, "plus_expert_key");
            this.guideBitmap = com.caldenex.ask.util.BitmapUtil.readBitmap(this, R.drawable.expert_list_guide);
            this.guideImage.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(this.guideBitmap));
            this.guideImage.setVisibility(View.VISIBLE);
            return;
        }
        // The loading view goes visible before the task runs, and "" is the single argument passed
        // to execute.
        this.loadingView.setVisibility(View.VISIBLE);
        new com.caldenex.ask.activity.LoadExpertsTask(this).execute("");
    }

    @Override // com.caldenex.ask.view.ViewServerError.StartAsyTask
    public final void retry() {
        this.loadingView.setVisibility(View.VISIBLE);
        new com.caldenex.ask.activity.LoadExpertsTask(this).execute("");
    }

    @Override // android.view.View.OnClickListener
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            case R.id.tv_city /* 2131428332 */:
                this.statParams += "&点击=选择地区";
                com.baidu.mobstat.StatService.onEvent(this, "askexpertlist", "城市");
                this.cityButton.setBackgroundResource(R.drawable.btn_selector2);
                // The city popup gets the application context and the current cityName.
                // CityPickListener and CityDismissListener3 both receive this activity.
                com.caldenex.ask.view.SelectCityPopupWindow selectCityPopupWindow = new com.caldenex.ask.view.SelectCityPopupWindow(getApplicationContext(), this.cityName);
                selectCityPopupWindow.setOnSelectAreaListener(new com.caldenex.ask.activity.CityPickListener(this));
                selectCityPopupWindow.setOnDismissListener(new com.caldenex.ask.activity.CityDismissListener3(this));
                selectCityPopupWindow.showAsDropDown(this.cityButton);
                return;
            case R.id.tv_department /* 2131428333 */:
                this.statParams += "&点击=选择科室";
                com.baidu.mobstat.StatService.onEvent(this, "askexpertlist", "科室");
                this.departmentButton.setBackgroundResource(R.drawable.btn_selector2);
                com.caldenex.ask.view.SelectDeparmentPopupWindow selectDeparmentPopupWindow = new com.caldenex.ask.view.SelectDeparmentPopupWindow(getApplicationContext(), this.departmentIndex, this.subDepartmentIndex);
                selectDeparmentPopupWindow.setOnSelectDeparmentListener(new com.caldenex.ask.activity.DepartmentPickListener(this));
                selectDeparmentPopupWindow.setOnDismissListener(new com.caldenex.ask.activity.DepartmentDismissListener2(this));
                selectDeparmentPopupWindow.showAsDropDown(this.departmentButton);
                return;
            case R.id.tv_sort /* 2131428408 */:
                this.statParams += "&点击=智能排序";
                com.baidu.mobstat.StatService.onEvent(this, "askexpertlist", "我的医院-门诊预约-智能排序");
                this.sortButton.setBackgroundResource(R.drawable.btn_selector2);
                // Unlike the other two popups, the sort popup is built with the activity itself as
                // context, plus all options and the current label.
                com.caldenex.ask.view.SelectSortingPopupWindow selectSortingPopupWindow = new com.caldenex.ask.view.SelectSortingPopupWindow(this, this.sortOptions, this.currentSort);
                selectSortingPopupWindow.setOnSortingClickListener(new com.caldenex.ask.activity.SortPickListener(this));
                selectSortingPopupWindow.setOnDismissListener(new com.caldenex.ask.activity.SortDismissListener2(this));
                selectSortingPopupWindow.showAsDropDown(this.sortButton);
                return;
            case R.id.refresh_view /* 2131427353 */:
                this.loadingView.setVisibility(View.VISIBLE);
                new com.caldenex.ask.activity.LoadExpertsTask(this).execute("");
                return;
            case R.id.expert_list_consult_btn /* 2131427354 */:
                // Before ConsultAskActivity opens, the yizhenInfo preferences are cleared, docID
                // is set to 0 and comefrom is set to AskExpertListActivity. Each edit uses
                // commit(), which writes synchronously, so the values are stored before the new
                // activity starts.
                getSharedPreferences("yizhenInfo", android.content.Context.MODE_PRIVATE).edit().clear().commit();
                getSharedPreferences("consult", android.content.Context.MODE_PRIVATE).edit().putLong("docID", 0L).commit();
                com.baidu.mobstat.StatService.onEvent(this, "popviewConsultAsk", "专家列表点击咨询专家小popwindow的次数");
                getSharedPreferences("consult", android.content.Context.MODE_PRIVATE).edit().putString("comefrom", "AskExpertListActivity").commit();
                startActivity(new android.content.Intent(this, ConsultAskActivity.class));
                return;
            case R.id.expert_list_search_btn /* 2131427348 */:
                com.baidu.mobstat.StatService.onEvent(this, "askexpertlist", "点击搜索");
                // The search preference's open flag, false by default, decides the target: true
                // opens FindExpertActivity, otherwise FindExpertFromExpertActivity opens.
                if (getSharedPreferences("search", android.content.Context.MODE_PRIVATE).getBoolean("open", false)) {
                    android.content.Intent intent = new android.content.Intent(this, FindExpertActivity.class);
                    startActivity(intent);
                    return;
                }
                android.content.Intent intent = new android.content.Intent(this, FindExpertFromExpertActivity.class);
                startActivity(intent);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.baidu.mobstat.StatService.onPause(this);
        // The result of getInstance() is not used. The page-end record is the location parameters
        // followed by the statParams collected since onResume.
        com.caldenex.ask.app.MyApplication.getInstance();
        com.caldenex.stat.StatHelper.onPageEnd(com.caldenex.ask.app.MyApplication.getLocationParams() + this.statParams);
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.baidu.mobstat.StatService.onResume(this);
        com.caldenex.stat.StatHelper.onPageStart(this);
        // A new visible period starts, so statParams and clickCount go back to empty and 0.
        this.statParams = "";
        this.clickCount = 0;
    }
}
