/*
 * Hosts the app's bottom-tab screen, where five tab views switch among fragments that share one
 * container and are created on first use. The previous fragment is hidden, and the next one is
 * shown or added. onCreate wires push, broadcast receivers, an event bus subscription, a one-shot
 * location lookup and deep-link parsing. It then selects the tab from the launch intent or saved
 * state and uploads step counts recorded since the user's last successful upload. onResume
 * refreshes the mine badge and phone-binding state from the server. A layout listener hides the
 * tab bar while the content area is shrunk, as by a soft keyboard.
 */
package com.caldenex.askxywy.domain.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.igexin.sdk.PushManager;
import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.AppConfig;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.estimate.helper.EstimateHelper;
import com.caldenex.askxywy.domain.home.fragment.HomeFragment;
import com.caldenex.askxywy.domain.home.helper.TabLayoutProvider;
import com.caldenex.askxywy.domain.mine.fragment.MineFragmentV1;
import com.caldenex.askxywy.domain.news.fragment.NewsFragment;
import com.caldenex.askxywy.domain.push.GetuiPushService;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.domain.redpoint.RedPointPlaceholder;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.domain.seedoc.SeeDoctorFragment;
import com.caldenex.askxywy.fragments.DrugFragment;
import com.caldenex.askxywy.image.RemindInfoManager;
import com.caldenex.askxywy.model.entity.MyPridList;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.receiver.ContinuedReceiver;
import com.caldenex.askxywy.request.DatabaseRequestType;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.util.AnalyticsTracker;
import com.caldenex.askxywy.util.DateUtils2;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.LocationHelper;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.askxywy.util.StatusBarUtils;
import com.caldenex.askxywy.util.ToastHelper;
import com.caldenex.askxywy.util.WebCookieUtil;
import com.caldenex.askxywy.views.TabIconView;
import com.caldenex.component.datarequest.error.ErrorReporter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.BindingPhoneActivity;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.receiver.LoginReceiver;
import com.caldenex.oauth.upgrade.UpgradeManager;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import step.db.StepDataRepository;
import step.model.StepRecord2;

/**
 * 主页面：tab
 */
public class MainActivity extends BaseActivity implements View.OnClickListener,
        View.OnLayoutChangeListener, TabLayoutProvider.TabCallback, MineFragmentV1.OnFragmentInteractionListener {

    public static final String TAG = "MainActivity";

    /**
     * Tab indexes accepted by setTab and showFragment and carried in the INTENT_KEY_INIT_FRAGMENT
     * extra; only the values 0, 1, 3, 4 and 5 have a branch there.
     */
    public static final int QUERY = 0;
    public static final int DOCTOR = 1;
    public static final int ASK = 2;
    public static final int DRUG = 3;
    public static final int MINE = 4;
    public static final int NEWS = 5;
    public static final int CIRCLE = 5;

    /**
     * Intent extra holding the tab index to open; read in onCreate and onNewIntent, both of which
     * fall back to QUERY (0) when it is absent.
     */
    public static final String INTENT_KEY_INIT_FRAGMENT = "init_fragment";
    /**
     * Time in milliseconds of the last back press that showed the exit toast, compared against
     * XywyApp.DEFAULT_DELAY in onBackPressed.
     */
    long lastBackPressTime = 0;
	private LoginReceiver loginReceiver;
    private IntentFilter loginFilter;

	/* tab layout */
    private FrameLayout homeTabLayout;
    private FrameLayout newsTabLayout;
    private FrameLayout docTabLayout;
    private FrameLayout medicineTabLayout;
    private FrameLayout mineTabLayout;
	/**
	 * Tab views inflated into the five frame layouts by initTabViews; setTab removes the selected
	 * one's click listener so tapping it again does nothing.
	 */
	private TabIconView homeTab;
    private TabIconView newsTab;
    private TabIconView docTab;
    private TabIconView medicineTab;
	private TabIconView mineTab;

    /* 我的 小红点 */
    private ImageView redMineIcon;

    /* fragments */
    NewsFragment newsFragment;
    /**
     * Each fragment is created the first time its tab is shown in showFragment and then kept and
     * reused; a null field means that tab has not been opened yet in this activity instance.
     */
    SeeDoctorFragment seeDoctorFragment;
    DrugFragment drugFragment;
    MineFragmentV1 mineFragment;
    HomeFragment homeFragment;
    /* 当前tab */
    int currentTabIndex;
    /**
     * Tab views in layout order: home, news, doctor, medicine, mine.
     */
    TabIconView[] tabIcons;
    FragmentManager fragmentManager;
    /**
     * Rebuilt on every showFragment call and committed at its end.
     */
    FragmentTransaction fragmentTransaction;
    /**
     * Fragment last shown by showFragment; it is hidden at the start of the next switch, and
     * onKeyDown uses it to decide where key events go.
     */
    Fragment currentFragment;

    /* 外部链接参数 */
    private String userId;
    private String userName;
    /**
     * Value of the deep link's url query parameter; handlePendingUrl opens it once and then clears
     * it.
     */
    private String deepLinkUrl;

    /**
     * Supplies the tab layout resources by position 1 to 5 and receives the tab callbacks for this
     * activity.
     */
    private TabLayoutProvider tabResourceProvider;

    // 当前选择的tab
    TabIconView currentTab;

    /* 步数上传 */
    private Map<String, String> stepUserMap;
    /**
     * Step rows loaded in onCreate for upload; StepUploadCallback takes the date of the last
     * element as the new upload mark. stepUserMap, persisted under step_user_map, maps a user id
     * to that mark.
     */
    private List<StepRecord2> stepList;
    private StepUploadCallback stepCallback;

    private UserInfoCallback userInfoCallback;
    private EventBus eventBus = EventBus.getDefault();
    /**
     * Static handle to the live activity, set in onCreate and nulled in onDestroy.
     */
    public static Activity instance;
    /**
     * Filled during ButterKnife.bind in onCreate; hideTabPanel and showTabPanel cast the
     * container's layout params to RelativeLayout params, so its parent must be a RelativeLayout.
     */
    @Bind(R.id.flFragmentContainer)
    LinearLayout flFragmentContainer;
    @Bind(R.id.llTabPanel)
    LinearLayout llTabPanel;

    /* 百度定位 */
    private LocationHelper locationHelper;
    /**
     * Order matters here. ButterKnife.bind and initTabViews must run before the first setTab, and
     * parseDeepLink must run before handlePendingUrl so the url is known. A fresh start takes the
     * tab from the intent extra, while a restore applies the saved tab after the deep link is
     * handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        setContentView(R.layout.activity_main);

        StatusBarUtils.initStatusBar(this, true);

        tabResourceProvider = new TabLayoutProvider(this, this);

        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);

        ButterKnife.bind(this);
        // Layout changes of the content root drive the keyboard detection in onLayoutChange.
        findViewById(android.R.id.content).addOnLayoutChangeListener(this);
        // Subscribes onEvent to RedPointPlaceholder events; the subscription is dropped in
        // onDestroy.
        eventBus.register(this);
        parseDeepLink();

        registerReceivers();
        // Stores the fix's coordinates in NearbyHospitalManager, uses the city as its filter when
        // present, then stops updates. It first waits up to 50 ms on the listener object. Any
        // exception, including an interrupt, is printed, and the fix is then dropped without
        // stopping.
        locationHelper = new LocationHelper(MainActivity.this, new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {//绑定NearbyHospitalManager
                try {
                    synchronized (this) {
                        this.wait(50);
                    }
                    NearbyHospitalManager.getInstance().setUserLatitude(bdLocation.getLatitude());
                    NearbyHospitalManager.getInstance().setUserLongitude(bdLocation.getLongitude());
                    if (bdLocation.getCity() != null && bdLocation.getCity().length() > 0) {
                        NearbyHospitalManager.getInstance().setFilter(bdLocation.getCity());
                    }
                    locationHelper.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Request code 10001 is matched in onRequestPermissionsResult, which starts location when
        // the user grants the permission from the system dialog; runTask also starts it when the
        // utility invokes the task.
        PermissionUtil.getInstance().requestPermission(this, "android.permission.ACCESS_COARSE_LOCATION", 10001, new PermissionUtil.PermissionCallback() {
            @Override
            public void runTask() {
                locationHelper.start();
            }
        });
        fragmentManager = getSupportFragmentManager();
        initTabViews();
        bindTabClicks();
        // A malformed extra is reported, and the index keeps its field default of 0 (QUERY).
        try {
            currentTabIndex = getIntent().getIntExtra(INTENT_KEY_INIT_FRAGMENT, 0);
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getIntent(), e);
        }
        // Only a fresh start selects the tab here; a restore is handled further down with the
        // saved index.
        if (savedInstanceState == null) {
            setTab(currentTabIndex);
            Log.e("MainActivity", "onCreate get the savedInstanceState == null");
        }

        UpgradeManager.getInstance().checkVersion(XywyApp.getAppContext(), this, false);
        /* 打开外部链接中的 url */
        handlePendingUrl();
        if (null != savedInstanceState) {
            int tab = savedInstanceState.getInt("tab");
            setTab(tab);
            Log.e(TAG, "onCreate get the savedInstanceState " + "tab=" + tab);
        }
        // Step upload for the logged-in user. With a stored mark D for this user, rows dated after
        // D and before today are sent. With no map stored, or no entry for this user, every row
        // before today is sent. If the stored JSON does not parse into a map, nothing is uploaded.
        // Both queries use date<today, so today's count is never sent.
        LoginModel loginModel = UserManager.getInstance().getLoginModel();
        // The queries compare this string with the stored date column, so both must share one date
        // format.
        String today = DateUtils2.formatDate(null, System.currentTimeMillis());

        if (loginModel != null) {
            String step_user_map = (String) PreferenceUtil.get("step_user_map", "");
            if (!TextUtils.isEmpty(step_user_map)) {
                stepUserMap = GsonHelper.getInstance().fromJsonMap(step_user_map);
                if (stepUserMap != null) {
                    String date = stepUserMap.get(loginModel.getUserid());
                    if (!TextUtils.isEmpty(date)) {
                        stepList = StepDataRepository.getInstance(this).query(
                                new String[]{"date", "step_count"},
                                "date>? AND date<?",
                                new String[]{date, today});
                    } else {
                        stepList = StepDataRepository.getInstance(this).query(
                                new String[]{"date", "step_count"},
                                "date<?", new String[]{today});
                    }
                    System.out.println("NETWORK_TAG STEP:"
                            + loginModel.getUserid() + "&date=" + date + "&today=" + today
                            + "&list:" + stepList.toString());
                    uploadStepData();// 上传步数数据
                }
            } else {
                stepList = StepDataRepository.getInstance(this).query(
                        new String[]{"date", "step_count"},
                        "date<?", new String[]{today});
                System.out.println("NETWORK_TAG STEP:"
                        + loginModel.getUserid() + "&list:" + stepList.toString());
                uploadStepData();// 上传步数数据
            }
        }
        // Shows the mine-tab message icon at once when any red point is pending; UserInfoCallback
        // and onEvent update it later.
        if (RedPointManager.getInstance().hasAnyRedPoint()) {//我的  小红点
            setHaveMessageIconVISIBLE();
        }
        if (UserManager.getInstance().getLoginModel() != null) {
            AnalyticsTracker.trackEvent(this, "p_dl");
        } else {
            AnalyticsTracker.trackEvent(this, "p_wdl");
        }
        //保存当前时间
        PreferenceUtil.put(ContinuedReceiver.lastActiveTimeKey, System.currentTimeMillis());
        EstimateHelper.showAllDialog(this);//弹出评价
    }

    /**
     * Starts location only for request 10001 when the first result is a grant; an empty result
     * array is ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && requestCode == 10001 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locationHelper.start();
        }
    }

    /**
     * Inflates each tab view from the provider's layout for positions 1 to 5 and adds it to its
     * frame; the inflated root must be a TabIconView or the cast fails. Must run before
     * bindTabClicks and any setTab, which use these fields.
     */
    private void initTabViews() {


        homeTabLayout = (FrameLayout) findViewById(R.id.home_tab_layout);
        homeTab = (TabIconView) getLayoutInflater().inflate(
                tabResourceProvider.getLayoutResId(1),
                null);
        homeTabLayout.addView(homeTab);

        newsTabLayout = (FrameLayout) findViewById(R.id.news_tab_layout);
        newsTab = (TabIconView) getLayoutInflater().inflate(
                tabResourceProvider.getLayoutResId(2),
                null);
        newsTabLayout.addView(newsTab);


        docTabLayout = (FrameLayout) findViewById(R.id.doc_tab_layout);
        docTab = (TabIconView) getLayoutInflater().inflate(
                tabResourceProvider.getLayoutResId(3),
                null);
        docTabLayout.addView(docTab);
        medicineTabLayout = (FrameLayout) findViewById(R.id.medicine_tab_layout);
        medicineTab = (TabIconView) getLayoutInflater().inflate(
                tabResourceProvider.getLayoutResId(4),
                null);
        medicineTabLayout.addView(medicineTab);

        mineTabLayout = (FrameLayout) findViewById(R.id.mine_tab_layout);
        mineTab = (TabIconView) getLayoutInflater().inflate(
                tabResourceProvider.getLayoutResId(5),
                null);
        mineTabLayout.addView(mineTab);

        tabIcons = new TabIconView[]{homeTab, newsTab, docTab, medicineTab, mineTab};

        redMineIcon = (ImageView) findViewById(R.id.red_mine);
    }

    private void bindTabClicks() {
        homeTab.setOnClickListener(this);
        docTab.setOnClickListener(this);
        newsTab.setOnClickListener(this);
        medicineTab.setOnClickListener(this);
        mineTab.setOnClickListener(this);
    }

    /**
     * The login receiver listens for the action named after LoginReceiver's class: a normal login
     * returns to QUERY, and a logout clears the remind info. The red point receiver shows or hides
     * redMineIcon for its two actions. Both are unregistered in onDestroy.
     */
    private void registerReceivers() {
        loginReceiver = new LoginReceiver();
        loginFilter = new IntentFilter();
        loginFilter.addAction(LoginReceiver.class.getName());
        registerReceiver(loginReceiver, loginFilter);
        loginReceiver.setLoginListener(new LoginReceiver.LoginListener() {

            @Override
            public void onNormal() {
                setTab(QUERY);
            }

            @Override
            public void onLogout() {
                RemindInfoManager.getInstance().logout();
            }
        });
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("ACTION_RED_MINE_SHOW");
        iFilter.addAction("ACTION_RED_MINE_HIDE");
        registerReceiver(redPointReceiver, iFilter);
    }

    /**
     * 上传步数数据
     */
    private void uploadStepData() {
        // Builds one JSON object keyed by each row's date, with the step count as a string value.
        // For example, rows for days A and B with 800 and 1200 steps give {A:"800", B:"1200"}.
        // Rows with the same date overwrite each other, so the later one wins. Nothing is sent for
        // a null or empty list or when offline, and the upload mark then stays unchanged.
        if (stepList != null && !stepList.isEmpty()) {
            JSONObject jsonObject = new JSONObject();
            for (int i = 0; i < stepList.size(); i++) {
                try {
                    jsonObject.put(stepList.get(i).getDate(), stepList.get(i).getStepCount() + "");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String stepData = jsonObject.toString();
            {
                if (!WebCookieUtil.isNetworkConnected(this)) {
                    return;
                }
                // The callback records the upload mark only when the response passes the check.
                stepCallback = new StepUploadCallback();

                XywyApi.recordStepCount(stepData, stepCallback, "recordUserStepnum");
            }
        }
    }

    /**
     * 打开外部链接中的 url
     */
    private void handlePendingUrl() {
        // Opens the url once and clears the field so a later call, as from onNewIntent, does not
        // reopen it.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            UrlRouter.openUrl((Context) this, deepLinkUrl);
            deepLinkUrl = "";
        }
    }

    /**
     * 处理外部链接
     */
    private void parseDeepLink() {
        // Only ACTION_VIEW intents with data are read. The uri's authority, held in a variable
        // named scheme, selects the doctor page: for launch_doc_page with docid=42,
        // DocPageActivity opens for "42". userid, username and url are then read from the uri,
        // each null when absent. Any exception is printed and reported with the intent.
        try {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {

                    Uri uri = intent.getData();

                    if (uri != null) {

                        String scheme = uri.getAuthority();

                        if ("launch_doc_page".equals(scheme)) {

                            String docId = uri.getQueryParameter("docid");

                            if (docId != null) {

                                DocPageActivity.start(this, docId, "");
                            }
                        }

                        userId = uri.getQueryParameter("userid");
                        userName = uri.getQueryParameter("username");
                        deepLinkUrl = uri.getQueryParameter("url");
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getIntent(), e);
        }
    }

    /**
     * 显示或隐藏我的小红点
     */
    private BroadcastReceiver redPointReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Expects a non-null action, which holds for this receiver since its filter admits
            // only the two actions compared here.
            if (intent.getAction().equals("ACTION_RED_MINE_SHOW")) {
                /**
                 * 有消息
                 */
                if (redMineIcon != null)
                    redMineIcon.setVisibility(View.VISIBLE);

            } else if (intent.getAction().equals("ACTION_RED_MINE_HIDE")) {

                if (redMineIcon != null)
                    redMineIcon.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Each resume re-reads the badge flag, where a null KEY_RED_MINE_SHOW means hidden. It
     * registers the tab switch receiver and requests the user's product list. UserInfoCallback
     * then updates the badge and phone-binding state from that reply.
     */
    @Override
    protected void onResume() {
        super.onResume();
        /** 判断我的是否有消息量 */
        if (PreferenceHelper.getInstance(XywyApp.getAppContext()).getString("KEY_RED_MINE_SHOW") == null) {//红点消失
            redMineIcon.setVisibility(View.GONE);
        } else {
            redMineIcon.setVisibility(View.VISIBLE);
        }

        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.caldenex.askxywy.ASK");
        iFilter.addAction("com.caldenex.askxywy.MINE");
        // Highest priority lets this receiver get ordered broadcasts first and abort them in
        // tabSwitchReceiver.
        iFilter.setPriority(Integer.MAX_VALUE);
        registerReceiver(tabSwitchReceiver, iFilter);
        // One callback instance is reused across resumes.
        if (userInfoCallback == null) {
            userInfoCallback = new UserInfoCallback();
        }
        XywyApi.getMyProdList(userInfoCallback, DatabaseRequestType.User);

        com.microquation.linkedme.android.LinkedME.getInstance().setImmediate(true);
    }

    /**
     * Clears the static instance, unregisters the receivers registered in registerReceivers and
     * onResume, and drops the event bus subscription from onCreate.
     */
    @Override
    protected void onDestroy() {
        instance = null;
        unregisterReceiver(tabSwitchReceiver);
        unregisterReceiver(loginReceiver);
        unregisterReceiver(redPointReceiver);
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    public void setStatistical() {

    }

    /**
     * 打开activity
     */
    public static void startActivity(Context context, int initTabIndex) {
        // CLEAR_TOP with SINGLE_TOP reuses an existing MainActivity in the task, which receives
        // the intent in onNewIntent and switches to initTabIndex; otherwise a new instance reads
        // the extra in onCreate.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, MainActivity.class);
        intent.putExtra(INTENT_KEY_INIT_FRAGMENT, initTabIndex);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Two presses within XywyApp.DEFAULT_DELAY finish the activity, while a press after a
        // longer gap shows the toast for half that delay and restarts the window. With a delay of
        // 2000 ms, presses at t=0 and t=1500 exit, while presses at t=0 and t=2500 show the toast
        // twice.
        if (System.currentTimeMillis() - lastBackPressTime > XywyApp.DEFAULT_DELAY) {
            ToastHelper.show(XywyApp.getAppContext(), "再点击一次退出", (int) (XywyApp.DEFAULT_DELAY * .5));
            lastBackPressTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Each tab click logs its analytics event before switching. The selected tab has no
        // listener (see setTab), so clicks on it do not arrive here.
        switch (v.getId()) {

            case R.id.tabQuery:
                AnalyticsTracker.trackEvent(this, "b_dd_sy_dj");
                setTab(QUERY);
                break;
            case R.id.tabDoctor:
                AnalyticsTracker.trackEvent(this, "b_dd_xy_dj");
                setTab(DOCTOR);
                break;
            case R.id.tabDrug:
                AnalyticsTracker.trackEvent(this, "b_dd_wy_dj");
                setTab(DRUG);
                break;
            case R.id.tabNews:
                AnalyticsTracker.trackEvent(this, "b_dd_dsgan_dj");
                setTab(NEWS);
                break;

            case R.id.tabMine:
                AnalyticsTracker.trackEvent(this, "b_dd_wd_dj");
                // A logged-out user is sent to login instead of the mine tab,
                // AppConfig.defaultValue is set to "1", and the current tab stays selected.
                if (UserManager.getInstance().getLoginModel() == null) {
                    UrlRouter.openLogin(this);
                    AppConfig.defaultValue = "1";
                    return;
                }
                setTab(MINE);
                break;
        }
    }

    /**
     * 切换tab
     */
    public void setTab(int which) {
        // Switches the fragment first. It then restores the click listener and icon status 1 on
        // the previous tab, and gives the new tab status 0 with no listener so re-tapping it is
        // ignored. For example, going from QUERY to DRUG, homeTab regains its listener and status
        // 1, while medicineTab loses its listener and gets status 0. For an index with no case,
        // such as ASK (2), currentTab stays on the previous tab, which has already regained its
        // listener.
        currentTabIndex = which;
        showFragment(currentTabIndex);

        if (currentTab != null) {

            currentTab.setOnClickListener(this);
        }

        if (currentTab != null) {
            currentTab.setIconStatus(1);
        }

        switch (currentTabIndex) {

            case QUERY: {
                currentTab = homeTab;
                homeTab.setOnClickListener(null);
                homeTab.setIconStatus(0);
                break;
            }

            case DOCTOR: {
                currentTab = docTab;
                docTab.setOnClickListener(null);
                docTab.setIconStatus(0);
                break;
            }

            case DRUG: {
                currentTab = medicineTab;
                medicineTab.setOnClickListener(null);
                medicineTab.setIconStatus(0);
                break;
            }


            case MINE: {

                currentTab = mineTab;
                mineTab.setOnClickListener(null);
                mineTab.setIconStatus(0);
                // Selecting the mine tab also hides the separate red-dot image.
                redMineIcon.setVisibility(View.GONE);
                break;
            }

            case NEWS: {
                currentTab = newsTab;
                newsTab.setOnClickListener(null);
                newsTab.setIconStatus(0);
                break;
            }

        }
    }

    /**
     * Hides the current fragment in its own committed transaction. A second transaction then adds
     * the target to flFragmentContainer on first use, or shows the kept instance and calls its
     * reselect hook. For an index with no case, that second transaction is empty, and
     * currentFragment still points at the now-hidden fragment.
     */
    private synchronized void showFragment(int tabIndex) {

        if (currentFragment != null) {

            fragmentManager.beginTransaction().hide(currentFragment).commit();
        }

        // Created on every call but attached only to a newly created fragment; the doctor fragment
        // gets no arguments.
        Bundle args = new Bundle();

        fragmentTransaction = fragmentManager.beginTransaction();

        switch (tabIndex) {

            case QUERY: {//主页

                if (homeFragment == null) {

                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, homeFragment, HomeFragment.class.getSimpleName());
                    args.putInt("TAB", QUERY);
                    homeFragment.setArguments(args);
                } else {
                    homeFragment.onClick(tabIndex);
                    fragmentTransaction.show(homeFragment);

                }

                currentFragment = homeFragment;

                break;
            }

            case DRUG: {

                if (drugFragment == null) {

                    drugFragment = new DrugFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, drugFragment, DrugFragment.class.getSimpleName());
                    args.putInt("TAB", DRUG);
                    drugFragment.setArguments(args);
                } else {

                    drugFragment.applyTab(tabIndex);
                    fragmentTransaction.show(drugFragment);
                }

                currentFragment = drugFragment;

                break;
            }

            case DOCTOR: {

                if (seeDoctorFragment == null) {

                    seeDoctorFragment = new SeeDoctorFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, seeDoctorFragment, SeeDoctorFragment.class.getSimpleName());
                } else {

                    fragmentTransaction.show(seeDoctorFragment);
                    // Unlike the other branches, the doctor fragment is shown first and then asked
                    // to reload with argument 1.
                    seeDoctorFragment.reloadDoctorData(1);
                }

                currentFragment = seeDoctorFragment;

                break;
            }

            case MINE: {
                if (mineFragment == null) {
                    mineFragment = MineFragmentV1.newInstance("", "");
                    // Tags differ by fragment: the mine and news fragments use the literal tags
                    // "MineFragment" and "WebFragment", while the others use their class simple
                    // names.
                    fragmentTransaction.add(R.id.flFragmentContainer, mineFragment, "MineFragment");
                    args.putInt("TAB", MINE);
                    mineFragment.setArguments(args);
                } else {
                    mineFragment.onPageChanged(tabIndex);
                    fragmentTransaction.show(mineFragment);
                }

                currentFragment = mineFragment;
                break;
            }

            case NEWS: {
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, newsFragment, "WebFragment");
                    args.putInt("TAB", NEWS);
                    newsFragment.setArguments(args);
                } else {
                    newsFragment.trackNewsClick(tabIndex);
                    fragmentTransaction.show(newsFragment);
                }

                currentFragment = newsFragment;

                break;
            }

        }

        fragmentTransaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // While the drug fragment is current, every key event, not only back, goes to its
        // handleBackKey, and that return value is used as is; otherwise the default handling
        // applies.
        return currentFragment instanceof DrugFragment ?
                drugFragment.handleBackKey(keyCode, event)
                : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 10000 is routed to the news fragment; any other code goes to the drug
        // fragment once it exists, and is otherwise not forwarded.
        if (10000 == requestCode) {
            newsFragment.onActivityResult(requestCode, resultCode, data);
        } else if (drugFragment != null) {
            drugFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * A response that passes the check sets the red point count from getMyQuz().getTotal() when
     * present, then shows or hides the mine-tab message icon from RedPointManager; a failed check
     * hides the icon.
     */
    public class UserInfoCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            if (RequestHelper.checkResponse(MainActivity.this, response, false) && response != null) {

                MyPridList model = (MyPridList) response.getData();
                MyPridList.DataEntity.MyQuzEntity quz = model.getData().getMyQuz();
                if (quz != null) {
                    int unReadCount = quz.getTotal();
                    RedPointManager.getInstance().setCount(unReadCount);
                }
                if (RedPointManager.getInstance().hasAnyRedPoint()) {
                    mineTab.setHaveMessageIconVisibility(View.VISIBLE);
                } else {
                    mineTab.setHaveMessageIconVisibility(View.GONE);
                }


                // The auth phone status is copied into the stored login model and saved. When it
                // is "0" and UserManager's login flag is false, the phone binding screen opens. If
                // user data is missing, the status is not "0", so no binding screen opens.
                MyPridList.DataEntity.MyUserEntity user = model.getData().getMyUser();
                String authPhoneStatus = "";

                if (user != null && user.getData() != null)
                    authPhoneStatus = user.getData().getAuth_phone_status();


                LoginModel loginModel = UserManager.getInstance().getLoginModel();


                if (loginModel != null) {
                    loginModel.setAuth_phone_status(authPhoneStatus);
                    UserManager.getInstance().setLoginModel(loginModel, true);

                    /*判断是否绑定手机号*/
                    if ("0".equals(authPhoneStatus) && !UserManager.getInstance().getLoginFlag())
                        BindingPhoneActivity.start(MainActivity.this, "binding");
                }

            } else {
                mineTab.setHaveMessageIconVisibility(View.GONE);
            }
        }

    }

    /**
     * On success, stores the date of the last uploaded row under the current user's id and
     * persists the whole map as JSON under step_user_map, so the next onCreate queries only later
     * dates. The map is created when none was loaded. On failure the mark is untouched, so the
     * same rows are sent again on a later start.
     */
    public class StepUploadCallback implements ResponseCallback {

        @Override
        public void onResponse(BaseData response) {
            if (RequestHelper.checkResponse(MainActivity.this, response, false)) {

                if (stepUserMap == null) {
                    stepUserMap = new HashMap<String, String>();
                }
                // 上传成功 存储成功的数据标记
                stepUserMap.put(UserManager.getInstance().getUserId(),
                        stepList.get(stepList.size() - 1).getDate());
                // 存储步数上传的用户
                PreferenceUtil.put("step_user_map",
                        GsonHelper.getInstance().toJsonMap(stepUserMap));

                System.out.println("NETWORK_TAG STEP:成功");
            } else {
                System.out.println("NETWORK_TAG STEP:失败");
            }
        }
    }

    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Runs when startActivity reuses this instance. It switches to the extra's tab (QUERY when
     * absent), repeats the deep-link parsing of parseDeepLink on the new intent, and opens any url
     * found there.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            try {
                // This local variable shadows the field; setTab writes the field.
                int currentTabIndex = intent.getIntExtra(INTENT_KEY_INIT_FRAGMENT, 0);
                setTab(currentTabIndex);

                String action = intent.getAction();
                if (Intent.ACTION_VIEW.equals(action)) {

                    Uri uri = intent.getData();

                    if (uri != null) {

                        String scheme = uri.getAuthority();

                        if ("launch_doc_page".equals(scheme)) {

                            String docId = uri.getQueryParameter("docid");

                            if (docId != null) {

                                DocPageActivity.start(this, docId, "");
                            }
                        }

                        userId = uri.getQueryParameter("userid");
                        userName = uri.getQueryParameter("username");
                        deepLinkUrl = uri.getQueryParameter("url");
                    }
                }
                /* 打开外部链接中的 url */
                handlePendingUrl();

            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.report(getIntent(), e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the index that onCreate reads back under "tab" when restoring.
        outState.putInt("tab", currentTabIndex);
        Log.e(TAG, "onSaveInstanceState " + "tab:" + currentTabIndex);
    }

    /**
     * The ASK action relaunches this activity at tab 0 through startActivity, which lands in
     * onNewIntent. The MINE action switches tabs directly, without the login check that onClick
     * applies. abortBroadcast stops an ordered broadcast from reaching lower-priority receivers.
     */
    private BroadcastReceiver tabSwitchReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.caldenex.askxywy.ASK".equals(action)) {
                MainActivity.startActivity(MainActivity.this, 0);
            } else if ("com.caldenex.askxywy.MINE".equals(action)) {
                setTab(MINE);
            }
            abortBroadcast();
        }
    };

    /**
     * These toggle the message icon inside the mine tab view, which is separate from the
     * redMineIcon image driven by broadcasts and preferences.
     */
    public void setHaveMessageIconGone() {
        mineTab.setHaveMessageIconVisibility(View.GONE);
    }

    public void setHaveMessageIconVISIBLE() {
        mineTab.setHaveMessageIconVisibility(View.VISIBLE);
    }

    /**
     * 接收eventbus消息，更新我的小红点
     **/
    @Subscribe
    public void onEvent(RedPointPlaceholder rpp) {
        // This only shows the icon; a RedPointPlaceholder event never hides it, which is left to
        // UserInfoCallback and setHaveMessageIconGone.
        if (RedPointManager.getInstance().hasAnyRedPoint()) {
            setHaveMessageIconVISIBLE();
        }
    }

    /*=================================软键盘处理开始===============================*/
    @Override
    public void onLayoutChange(View view, int left, int top,
                               int right, int bottom,
                               int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {

        // Compares the old and new bottom edges of the content root against the navigation bar
        // height, which is 0 when no bar is shown. For example, with a 144 px bar, a bottom change
        // from 1920 to 1100 hides the tab panel, and a change from 1100 to 1920 shows it again,
        // while a 100 px change does nothing. A 0 on either side, as on the first layout, is
        // ignored.
        if (oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > getNavigationBarHeight(this)) {

            /**键盘弹出*/
            hideTabPanel();

        } else if (oldBottom != 0 && bottom != 0 &&
                (bottom - oldBottom) > getNavigationBarHeight(this)) {

            /**键盘关闭*/
            showTabPanel();
        }

    }

    /**
     * Pins the container to the parent bottom so it fills the space left by the hidden panel;
     * newsTab is hidden too, and showTabPanel restores both.
     */
    private void hideTabPanel() {

        RelativeLayout.LayoutParams flParams = (RelativeLayout.LayoutParams) flFragmentContainer
                .getLayoutParams();

        flParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        flFragmentContainer.setLayoutParams(flParams);

        llTabPanel.setVisibility(View.GONE);
        newsTab.setVisibility(View.GONE);
    }


    @SuppressLint("NewApi")
    private void showTabPanel() {

        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) flFragmentContainer
                .getLayoutParams();

        llTabPanel.setVisibility(View.VISIBLE);
        newsTab.setVisibility(View.VISIBLE);

        // removeRule exists from API 17; earlier versions clear the rule by setting its value to
        // 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        } else {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }

        flFragmentContainer.setLayoutParams(lp);
    }


    /**
     * 判断是否显示navbar
     */
    private static boolean isNavigationBarShown(Context context) {
        // Starts from the framework's config_showNavigationBar boolean when that resource exists,
        // then lets the qemu.hw.mainkeys system property override it: "1" means not shown, "0"
        // means shown, and any other value keeps the resource result. If the reflective read
        // fails, a warning is logged and the resource result is returned.
        boolean shown = false;
        Resources res = context.getResources();
        int resourceId = res.getIdentifier("config_showNavigationBar", "bool","android");
        if (resourceId > 0) {
            //存在这个资源 是根据这个来判断虚拟导航栏是否显示
            shown = res.getBoolean(resourceId);
        }
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            //通过反射读取系统属性
            Method method = systemProperties.getMethod("get", String.class);
            // The receiver argument is ignored because get is a static method.
            String resourceNameStr = (String) method.invoke(systemProperties, "qemu.hw.mainkeys");
            if ("1".equals(resourceNameStr)) {
                shown = false;
            } else if ("0".equals(resourceNameStr)) {
                shown = true;
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }
        return shown;
    }


    /**
     * 获取虚拟导航栏的高度
     */
    private static int getNavigationBarHeight(Context context) {
        // Returns the framework navigation_bar_height in pixels only when that dimen exists and
        // isNavigationBarShown is true, else 0; with 0, onLayoutChange treats any bottom shift of
        // 1 px or more as a keyboard change.
        Resources res = context.getResources();
        int height = 0;
        int resourceId = res.getIdentifier("navigation_bar_height","dimen", "android");
        if (resourceId > 0) {
            if (isNavigationBarShown(context)) {
                //当虚拟导航栏是显示状态时 获得它的高度
                height = res.getDimensionPixelSize(resourceId);
            }
        }
        return height;
    }
	/*=================================软键盘处理结束===============================*/

}
