/*
 * Hosts the app's five-tab bottom bar and swaps tab fragments inside one container. onCreate binds
 * the views, registers the event bus and login receiver, and reads deep-link parameters. It also
 * asks for coarse location, initialises the push SDK, picks the first tab from the intent extra or
 * saved state, and uploads step records left over from earlier days. setTab drives switchFragment,
 * which creates each tab's fragment once and afterwards hides and shows them. Layout changes of
 * the root view are compared with the navigation bar height to hide or restore the tab bar. The
 * mine tab's message dot is set from the user-info request made on every resume and from
 * RedPointEvent posts.
 */
package com.caldenex.askxywy.activities;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.igexin.sdk.PushManager;
import com.permission.request.util.PermissionUtil;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.AppConfig;
import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.base.BaseActivity;
import com.caldenex.askxywy.domain.home.HomeFragment;
import com.caldenex.askxywy.domain.news.fragment.NewsFragment;
import com.caldenex.askxywy.domain.redpoint.RedPointEvent;
import com.caldenex.askxywy.domain.redpoint.RedPointManager;
import com.caldenex.askxywy.enums.DatabaseRequestType;
import com.caldenex.askxywy.fragments.DrugFragment;
import com.caldenex.askxywy.fragments.MineFragment;
import com.caldenex.askxywy.fragments.SeeDoctorFragment;
import com.caldenex.askxywy.model.entity.MyPridList;
import com.caldenex.askxywy.router.UrlRouter;
import com.caldenex.askxywy.receiver.ContinuedReceiver;
import com.caldenex.askxywy.request.ApiClient;
import com.caldenex.askxywy.request.ResponseChecker;
import com.caldenex.askxywy.util.DateUtils;
import com.caldenex.askxywy.util.GsonHelper;
import com.caldenex.askxywy.util.LocationHelper;
import com.caldenex.askxywy.util.NetworkUtil;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.askxywy.util.StatisticsUtil;
import com.caldenex.askxywy.util.ToastUtils;
import com.caldenex.askxywy.views.TabIconView;
import com.caldenex.component.datarequest.error.ErrorReporter;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.RequestCallback;
import com.caldenex.oauth.account.AccountManager;
import com.caldenex.oauth.activities.BindingPhoneActivity;
import com.caldenex.oauth.login.LoginUtils;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.receiver.LoginReceiver;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import step.db.StepRecordDao;
import step.model.StepRecord;

/**
 * Use NETWORK_TAG = xxxx as LogCat search condition to
 *
 */
public class MainActivity extends BaseActivity
        implements View.OnClickListener
        , View.OnLayoutChangeListener
        , MineFragment.OnFragmentInteractionListener {

    public final static String TAG = "MainActivity";

    /**
     * Intent extra key holding the tab constant to open; onCreate and onNewIntent read it and fall
     * back to 0, which is QUERY.
     */
    public final static String INTENT_KEY_INIT_FRAGMENT = "init_fragment";

    @Bind(R.id.view_main)
    View mViewMain;

    @Bind(R.id.flFragmentContainer)
    LinearLayout flFragmentContainer;

    @Bind(R.id.viewTabPanel1)
    View mViewTabPanel1;

    @Bind(R.id.tabNews)
    TabIconView tabNews;

    @Bind(R.id.tabQuery)
    TabIconView tabQuery;

    @Bind(R.id.tabDoctor)
    TabIconView tabDoctor;

    @Bind(R.id.llTabPanel)
    LinearLayout llTabPanel;

    @Bind(R.id.tabDrug)
    TabIconView tabDrug;

    @Bind(R.id.tabMine)
    TabIconView tabMine;
    /**
     * Tab currently marked as selected, null until the first setTab; setTab restores its listener
     * and status before choosing the next one.
     */
    TabIconView currentTabView;
    DrugFragment drugFragment;
    NewsFragment newsFragment;
    MineFragment mineFragment;
    /**
     * Fragment now shown in flFragmentContainer; switchFragment hides it before showing the next,
     * and onKeyDown checks whether it is the DrugFragment.
     */
    Fragment currentFragment;

    HomeFragment homeFragment;
    SeeDoctorFragment seeDoctorFragment;

    /**
     * Tab constant last passed to setTab; saved under "tab" in onSaveInstanceState and read back
     * in onCreate.
     */
    int currentTab;
    TabIconView[] tabViews;
    FragmentManager fragmentManager;
    FragmentTransaction fragmentTransaction;
    long lastBackPressTime = 0;

    /**
     * 查询 0
     */
    public static final int QUERY = 0;
    /**
     * 这是医生 1
     */

    public static final int DOCTOR = 1;
    public static final int ASK=2;

    public static final int DRUG=3;

    /**
     * 我的 4
     */
    public static final int MINE=4;
    public static final int NEWS=5;

    public static final int  CIRCLE=5;
    private String userId;
    private String userName;
    /**
     * These three come from the query parameters of an ACTION_VIEW intent's data URI; pendingUrl
     * is opened once by openPendingUrl and then emptied.
     */
    private String pendingUrl;
    private StepUploadCallback stepUploadCallback;
    /**
     * Step rows queried in onCreate and sent by uploadStepData; StepUploadCallback takes the date
     * of the last row as the upload marker.
     */
    private List<StepRecord> stepRecords;
    /**
     * Maps a user id to the date of that user's last uploaded step record; persisted as JSON under
     * the preference key step_user_map.
     */
    private Map<String, String> stepUserMap;
    private UserInfoCallback userInfoCallback;
    LocationHelper locationHelper;
    /**
     * Registered in onCreate and unregistered in onDestroy so that onEvent receives RedPointEvent
     * while the activity exists.
     */
    private EventBus eventBus = EventBus.getDefault();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        rootLayout = findViewById(R.id.root_layout);
        // This listener feeds onLayoutChange, which hides or shows the bottom tab bar.
        rootLayout.addOnLayoutChangeListener(this);
        // Must run before any use of the tab fields below, since binding is what fills them.
        ButterKnife.bind(this);
        eventBus.register(this);
        // Must precede openPendingUrl further down, which consumes the pendingUrl parsed here.
        parseIntentData();
        registerLoginReceiver();
        // locationHelper has to exist before the permission request, because
        // onRequestPermissionsResult calls startLocation on it once code 10001 is granted.
        locationHelper = new LocationHelper(this, new LocationCallback(this));
        // 10001: 定位权限的请求码
        PermissionUtil.getInstance().requestPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION, 10001, new PermissionCallback(this));

        // 初始化个推 SDK
        PushManager.getInstance().initialize(XywyApp.getInstance());

        // 初始化Fragment管理器
        fragmentManager = getSupportFragmentManager();
        tabViews = new TabIconView[]{tabQuery, tabNews, tabDoctor, tabDrug, tabMine};

        tabQuery.setOnClickListener(this);
        tabDoctor.setOnClickListener(this);
        tabNews.setOnClickListener(this);
        tabDrug.setOnClickListener(this);
        tabMine.setOnClickListener(this);

        // 初始显示的fragment

        try {
            // A missing extra yields 0, so a plain launch opens QUERY.
            currentTab = getIntent().getIntExtra(INTENT_KEY_INIT_FRAGMENT, 0 );
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getIntent(), e);
        }
        //第一次进入，默认为查询页面

        if(savedInstanceState==null){
            // Only a fresh start uses the intent's tab; a recreated activity instead restores the
            // saved "tab" a few lines below.
            setTab(currentTab);
            Log.e(TAG,"onCreate get the savedInstanceState == null");
        }

        //登录账号情况
        LoginUtils.getInstance().init(this,false);
        // Opens the deep-link url only after login state has been set up by the line above.
        openPendingUrl();

        if(savedInstanceState!=null){
            // getInt returns 0 (QUERY) if no "tab" entry was saved.
            int tab=savedInstanceState.getInt("tab");
            setTab(tab);
            Log.e(TAG,"onCreate get the savedInstanceState tab="+tab);
        }
        // Step upload runs only when someone is logged in. It queries records dated before today,
        // starting after this user's stored marker when there is one, then uploads them.
        LoginModel user = AccountManager.getInstance().getLoginModel();
        // Today's date; the date<? conditions below leave out today's records.
        String date = DateUtils.formatDate(null, System.currentTimeMillis());
        if (user != null) {
            // Written by StepUploadCallback after a successful upload; empty until the first
            // success on this device.
            String json = (String) PreferenceUtil.get("step_user_map", "");
            if (!TextUtils.isEmpty(json)) {
                stepUserMap = GsonHelper.getInstance().fromJsonMap(json);
                // If the stored JSON does not yield a map, neither the query nor the upload
                // happens.
                if (stepUserMap != null) {
                    // Holds the date that StepUploadCallback stored for this user, used below as
                    // the exclusive lower bound date>?.
                    String userid = stepUserMap.get(user.getUserid());

                    if (!TextUtils.isEmpty(userid)) {
                        stepRecords = StepRecordDao.getInstance(this).query(new String[]{"date", "step_count"}, "date>? AND date<?", new String[]{userid, date});
                    } else {
                        // This user has no marker yet, so every record before today is sent.
                        stepRecords = StepRecordDao.getInstance(this).query(new String[]{"date", "step_count"}, "date<?", new String[]{date});
                    }
                    System.out.println("NETWORK_TAG STEP:" + user.getUserid() + "&date=" + userid + "&today=" + date + "&list:" + stepRecords.toString());
                    uploadStepData();
                }

            } else {
                // No map is stored at all, so every record before today is sent for the current
                // user.
                stepRecords = StepRecordDao.getInstance(this).query(new String[]{"date", "step_count"}, "date<?", new String[]{date});
                System.out.println("NETWORK_TAG STEP:" + user.getUserid() + "&list:" + stepRecords.toString());
                uploadStepData();
            }

        }
        // 为消息按钮作初次判断

        if (RedPointManager.getInstance().hasNewMessage())
            setHaveMessageIconVISIBLE();

        // 按登录状态统计
        if(AccountManager.getInstance().getLoginModel()!=null){
            // Sends a different statistics event depending on whether a login model exists at
            // launch.
            StatisticsUtil.onEvent(this, "p_dl");
        }else{
            StatisticsUtil.onEvent(this, "p_wdl");
        }

        // 记录本次打开的时间
        PreferenceUtil.put(ContinuedReceiver.LAST_START_TIME_KEY, System.currentTimeMillis());


        // From Lollipop on, content is laid out behind the system bars while the insets used for
        // layout stay stable.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN );
        }

    }

    /**
     * Location starts only for request code 10001 with the first permission granted; an empty
     * grantResults, as from a cancelled dialog, is ignored.
     */
    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0
                && requestCode == 10001
                && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            locationHelper.startLocation();
    }

    /**
     * Registers a LoginReceiver for the action named after its own class and attaches a
     * LoginCallback; onDestroy unregisters it.
     */
    private void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        loginFilter = new IntentFilter();
        loginFilter.addAction("com.caldenex.oauth.receiver.LoginReceiver");
        registerReceiver(loginReceiver, loginFilter);
        loginReceiver.setCallback(new LoginCallback(this));
    }
    private LoginReceiver loginReceiver;
    private IntentFilter loginFilter;

    /**
     * Builds one JSON object mapping each record's date to its step count as a string, e.g. two
     * records give {"d1":"1200","d2":"800"}, and sends it only while connected; an empty or null
     * list sends nothing.
     */
    private void uploadStepData() {
        if (stepRecords != null && !stepRecords.isEmpty()) {
            JSONObject object = new JSONObject();
            for (int i = 0; i < stepRecords.size(); i++) {
                try {
                    // A repeated date replaces the earlier entry because put overwrites the key;
                    // if one record fails, it is logged and the loop continues.
                    object.put(stepRecords.get(i).getDate(), "" + stepRecords.get(i).getStepCount());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String json = object.toString();
            if (NetworkUtil.isConnected(this)) {
                // A fresh callback for each upload; on success it stores the last record's date as
                // this user's marker.
                stepUploadCallback = new StepUploadCallback();
                ApiClient.recordStepCount(json, stepUploadCallback, "recordUserStepnum");
            }
        }

    }

    /**
     * Opens pendingUrl through UrlRouter and then empties it, so a later call from onNewIntent
     * cannot open the same url twice.
     */
    private void openPendingUrl() {

        if (!TextUtils.isEmpty(pendingUrl)) {
            UrlRouter.openUrl((Context) this, pendingUrl);
            pendingUrl = "";
        }
    }

    /**
     * Only ACTION_VIEW intents with a data URI set userId, userName and pendingUrl; any other
     * intent leaves them unset. Exceptions are reported and swallowed so onCreate carries on.
     */
    private void parseIntentData() {
        try {
            Intent intent = getIntent();
            if(intent != null && Intent.ACTION_VIEW.equals(intent.getAction())) {
                Uri data = intent.getData();
                if (data != null) {
                    userId = data.getQueryParameter("userid");
                    userName = data.getQueryParameter("username");
                    pendingUrl = data.getQueryParameter("url");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            ErrorReporter.report(getIntent(), e);
        }
    }

    /**
     * On every resume, registers networkReceiver for the two app actions and requests user info,
     * which refreshes the message dot and may open the phone-binding screen.
     */
    @Override
    protected void onResume() {
        super.onResume();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.caldenex.askxywy.ASK");
        filter.addAction("com.caldenex.askxywy.MINE");
        // With the highest priority, this receiver gets these broadcasts before other receivers
        // when they are sent as ordered broadcasts.
        filter.setPriority(Integer.MAX_VALUE);
        registerReceiver(networkReceiver, filter);
        // The callback is created on the first resume and reused after that.
        if(userInfoCallback == null) {
            userInfoCallback = new UserInfoCallback();
        }
        ApiClient.getUserInfo(userInfoCallback, DatabaseRequestType.User);
    }

    private BroadcastReceiver networkReceiver = new NetworkReceiver(this);
    @Override
    protected void onDestroy() {
        super.onDestroy();
        eventBus.unregister(this);
        unregisterReceiver(networkReceiver);
        unregisterReceiver(loginReceiver);
    }

    /**
     * SINGLE_TOP together with CLEAR_TOP reuses a running MainActivity, so the intent reaches
     * onNewIntent, which switches to defaultTab.
     */
    public static void startActivity(Context context, int defaultTab) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, MainActivity.class);
        intent.putExtra(MainActivity.INTENT_KEY_INIT_FRAGMENT, defaultTab);
        context.startActivity(intent);
    }

    @Override
    public void setStatistical() {

    }

    /**
     * Two presses within XywyApp.exitInterval finish the activity. A slower press shows the exit
     * hint for half the interval and restarts the window. E.g. with an interval of 2000 ms, a
     * second press 1500 ms later exits, while one 2500 ms later only shows the hint again.
     */
    @Override
    public void onBackPressed() {

        if(System.currentTimeMillis()-lastBackPressTime > XywyApp.exitInterval){

            ToastUtils.show(
                    XywyApp.getInstance(),
                    "再点击一次退出",
                    (int)(XywyApp.exitInterval * 0.5));
            lastBackPressTime = System.currentTimeMillis();

        }else{
            finish();
        }
    }

    /**
     * Each tab logs its own statistics event and then switches. When nobody is logged in, the mine
     * tab opens login instead and sets AppConfig.loginEntry to "1". Only unselected tabs reach
     * this method, because setTab removes the selected tab's listener.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabQuery:
                StatisticsUtil.onEvent(this, "b_dd_sy_dj");
                setTab(QUERY);
                break;
            case R.id.tabNews:
                StatisticsUtil.onEvent(this, "b_dd_dsgan_dj");
                setTab(NEWS);
                break;
            case R.id.tabDoctor:
                StatisticsUtil.onEvent(this, "b_dd_xy_dj");
                setTab(DOCTOR);
                break;
            case R.id.tabDrug:
                StatisticsUtil.onEvent(this, "b_dd_wy_dj");
                setTab(DRUG);
                break;
            case R.id.tabMine:
                StatisticsUtil.onEvent(this, "b_dd_wd_dj");
                if(AccountManager.getInstance().getLoginModel()==null){
                    UrlRouter.openLogin(this);
                    AppConfig.loginEntry="1";
                }else{
                setTab(MINE);}
                break;
        }
    }

    /**
     * Switches the fragment first. The previous tab then gets its listener back and status 1, and
     * the new tab gets status 0 with its listener removed, so tapping it again does nothing. E.g.
     * going from QUERY to DRUG, tabQuery regains its listener with status 1 and tabDrug loses its
     * listener with status 0.
     */
    public void setTab(int tab) {
        currentTab = tab;
        switchFragment(currentTab);
        if (currentTabView != null) {
            currentTabView.setOnClickListener(this);
        }
        if (currentTabView != null) {
            currentTabView.setIconStatus(1);
        }
        switch (tab) {
            case QUERY:
                currentTabView = tabQuery;
                tabQuery.setOnClickListener(null);
                tabQuery.setIconStatus(0);
                break;
            case DOCTOR:
                currentTabView = tabDoctor;
                tabDoctor.setOnClickListener(null);
                tabDoctor.setIconStatus(0);
                break;
            case NEWS:
                currentTabView=tabNews;
                tabNews.setOnClickListener(null);
                tabNews.setIconStatus(0);
                break;
            case DRUG:
                currentTabView = tabDrug;
                tabDrug.setOnClickListener(null);
                tabDrug.setIconStatus(0);
                break;
            case MINE:
                currentTabView = tabMine;
                tabMine.setOnClickListener(null);
                tabMine.setIconStatus(0);
                break;
        }
    }

    /**
     * Hides the current fragment in its own committed transaction. A second transaction then
     * either adds the target fragment on first use, tagged and with "TAB" in its arguments, or
     * tells the existing one about the reselection and shows it. The fragment becomes
     * currentFragment in every case. No fragment is removed here, so each keeps its state across
     * switches.
     */
    private synchronized void switchFragment(int tab) {
        if (currentFragment != null)
            fragmentManager.beginTransaction().hide(currentFragment).commit();

        Bundle bundle = new Bundle();
        fragmentTransaction = fragmentManager.beginTransaction();
        switch (tab) {
            case QUERY:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, homeFragment, "HomeFragment");
                    // 传输数据
                    bundle.putInt("TAB", QUERY);
                    // setArguments comes after add but before commit, so the arguments are in
                    // place when the transaction runs.
                    homeFragment.setArguments(bundle);
                } else {
                    homeFragment.trackEntryClick(QUERY);
                    fragmentTransaction.show(homeFragment);
                }
                currentFragment = homeFragment;
                break;
            case DOCTOR:
                // SeeDoctorFragment gets no arguments bundle; on later visits it is shown first
                // and then asked to reload.
                if (seeDoctorFragment == null) {
                    seeDoctorFragment = new SeeDoctorFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, seeDoctorFragment, "SeeDoctorFragment");
                } else {
                    fragmentTransaction.show(seeDoctorFragment);
                    seeDoctorFragment.reloadDoctors(DOCTOR);
                }
                currentFragment = seeDoctorFragment;
                break;
            case DRUG:
                if (drugFragment == null) {
                    drugFragment = new DrugFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, drugFragment, "DrugFragment");
                    bundle.putInt("TAB", DRUG);
                    drugFragment.setArguments(bundle);
                } else {
                    //如果DrugFragment存在但是不在最上面
                    drugFragment.onTabSelected(DRUG);
                    fragmentTransaction.show(drugFragment);
                }
                currentFragment = drugFragment;
                break;
            case MINE:
                if (mineFragment == null) {
                    mineFragment = MineFragment.newInstance("", "");
                    fragmentTransaction.add(R.id.flFragmentContainer, mineFragment, "MineFragment");
                    bundle.putInt("TAB", MINE);
                    mineFragment.setArguments(bundle);
                } else {
                    // An existing MineFragment is told about the selection before being shown
                    // again.
                    mineFragment.onCountChanged(MINE);
                    fragmentTransaction.show(mineFragment);
                }
                currentFragment = mineFragment;
                break;
            case NEWS:
                if (newsFragment == null) {
                    newsFragment = new NewsFragment();
                    fragmentTransaction.add(R.id.flFragmentContainer, newsFragment, "WebFragment");
                    bundle.putInt("TAB", NEWS);
                    newsFragment.setArguments(bundle);
                } else {
                    newsFragment.onTabSelected(NEWS);
                    fragmentTransaction.show(newsFragment);
                }
                currentFragment = newsFragment;
                break;
        }
        // Commits the add or show built above; the hide was committed separately at the top.
        fragmentTransaction.commit();
    }

    /**
     * While DrugFragment is current, key-down events go only to it and its return value is used;
     * otherwise the activity's default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (currentFragment instanceof DrugFragment) {
            return drugFragment.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (10000 == requestCode) {
            // Results for request code 10000 go to newsFragment; every other code goes to
            // drugFragment if it has been created.
            newsFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            if (drugFragment != null)
                drugFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Root view whose layout changes onLayoutChange watches; set in onCreate before the listener
     * is added.
     */
    private View rootLayout;

    /**
     * Compares the old and new bottom edges of the root view with the navigation bar height. A
     * shrink larger than that hides the tabs and a growth larger than that shows them, while any
     * event where either bottom is 0 is ignored. E.g. with a 96 px bar, 1920 to 1100 hides the
     * tabs, 1100 back to 1920 shows them, and a change of exactly 96 does nothing. With no bar,
     * the height is 0 and any change counts.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right,
                               int bottom, int oldLeft, int oldTop, int oldRight,
                               int oldBottom) {

        // old尺寸 - new尺寸 > 导航栏高度，导航栏显示 | old尺寸 - new尺寸 < 导航栏高度，导航栏隐藏
        if (oldBottom != 0 && bottom != 0 && oldBottom - bottom > getNavigationBarHeight(this)) {
            hideBottomTabs();
        } else if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > getNavigationBarHeight(this)) {
            showBottomTabs();

        }
    }

    /**
     * 隐藏底部tab条
     */


    private void hideBottomTabs() {
        // The cast needs the container's parent to be a RelativeLayout; anchoring it to the
        // parent's bottom lets it fill the space the hidden tab views leave.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)flFragmentContainer.getLayoutParams();
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
        flFragmentContainer.setLayoutParams(params);
        mViewMain.setVisibility(View.GONE);
        mViewTabPanel1.setVisibility(View.GONE);
        llTabPanel.setVisibility(View.GONE);
        tabNews.setVisibility(View.GONE);
    }

    /**
     * 显示底部tab条
     */
    @SuppressLint("NewApi")
    private void showBottomTabs() {
        // Undoes hideBottomTabs: makes the same four views visible again and drops the bottom
        // anchor so the container sits above the tabs.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)flFragmentContainer.getLayoutParams();
        mViewMain.setVisibility(View.VISIBLE);
        mViewTabPanel1.setVisibility(View.VISIBLE);
        llTabPanel.setVisibility(View.VISIBLE);
        tabNews.setVisibility(View.VISIBLE);
        // API >= 17就用API17的方法，否则用addRule(ALIGN_PARENT_BOTTOM, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM );
        } else {
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        }

        flFragmentContainer.setLayoutParams(params);
    }

    /**
     * Starts from the framework resource config_showNavigationBar, then lets a system property
     * override it: "1" means no bar and "0" means a bar. Any other value, or a reflection failure,
     * keeps the resource value.
     */
    private static boolean hasNavigationBar(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("config_showNavigationBar", "bool", "android");
        boolean hasNav = false;
        if (id > 0) {
            hasNav = rs.getBoolean(id);
        }
        try {
            // SystemProperties is not part of the public SDK, so it is reached by reflection; its
            // get method is static, so the receiver passed to invoke is ignored.
            Class<?> systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String navBarOverride = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(navBarOverride)) {
                hasNav = false;
            } else if ("0".equals(navBarOverride)) {
                hasNav = true;
            }
        } catch (Exception e) {
            Log.w(TAG, e);
        }

        return hasNav;
    }

    /**
     * Returns the framework's navigation_bar_height in pixels, or 0 when that resource is missing
     * or hasNavigationBar reports no bar.
     */
    private static int getNavigationBarHeight(Context context) {
        Resources rs = context.getResources();
        int id = rs.getIdentifier("navigation_bar_height", "dimen", "android");
        int height = 0;
        if(id > 0 && hasNavigationBar(context)){
            height = rs.getDimensionPixelSize(id);
        }

        return height;
    }


    public void onFragmentInteraction(Uri uri) {

    }

    /**
     * Switches to the tab named in the new intent, falling back to QUERY, then reads deep-link
     * parameters as parseIntentData does and opens any url; an exception is reported and
     * swallowed.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            try {
                // 解析传输的参数
                setTab(intent.getIntExtra(INTENT_KEY_INIT_FRAGMENT, 0));
                if(Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri data = intent.getData();
                    if (data != null) {
                        userId = data.getQueryParameter("userid");
                        userName = data.getQueryParameter("username");
                        pendingUrl = data.getQueryParameter("url");
                    }
                }
                openPendingUrl();
            } catch (Exception e) {
                e.printStackTrace();
                ErrorReporter.report(getIntent(), e);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreate can restore the same tab when the activity is recreated.
        outState.putInt("tab",currentTab);

        Log.e(TAG,"onSaveInstanceState tab:"+currentTab);
    }

    public void setHaveMessageIconGone() {
        tabMine.setHaveMessageIconVisibility(View.GONE);
    }

    public void setHaveMessageIconVISIBLE() {
        tabMine.setHaveMessageIconVisibility(View.VISIBLE);
    }

    /**
     * This handler only sets the dot visible; within this class, the dot is hidden only by
     * UserInfoCallback.
     */
    @Subscribe
    public void onEvent(RedPointEvent redPointEvent) {
        // 根据信息数量更新消息按钮
        if (RedPointManager.getInstance().hasNewMessage())
            setHaveMessageIconVISIBLE();
    }

    /**
     * The type User info callback.
     */
    public class UserInfoCallback implements RequestCallback {
        /**
         * On success, stores the unread question total in RedPointManager, sets the mine tab's dot
         * from it, and copies the phone-auth status into the saved login model. A failed response
         * hides the dot.
         */
        @Override
        public void onResponse( BaseData response) {
            if(ResponseChecker.isSuccess(MainActivity.this, response, false) && response != null) {
                MyPridList model = (MyPridList) response.getData();
                //设置有无消息
                MyPridList.DataEntity.MyQuzEntity quzEntity=model.getData().getMyQuz();
                if(quzEntity!=null){
                    int count=quzEntity.getTotal();//有新消息数量
                    RedPointManager.getInstance().setMessageCount(count);
                }

                if(RedPointManager.getInstance().hasNewMessage())
                    tabMine.setHaveMessageIconVisibility(View.VISIBLE);
                else
                    tabMine.setHaveMessageIconVisibility(View.GONE);
                // Stays empty when the response carries no user data, and that empty value still
                // overwrites the saved status below.
                String auth_phone_status="";

                //鉴权
                MyPridList.DataEntity.MyUserEntity myUserEntity=model.getData().getMyUser();
                if(myUserEntity!=null ){
                    MyPridList.DataEntity.UserDataEntity userDataEntity=myUserEntity.getData();
                    if(userDataEntity!=null){
                        auth_phone_status=userDataEntity.getAuth_phone_status();
                    }
                }
                LoginModel loginModel= AccountManager.getInstance().getLoginModel();
                if(loginModel!=null){
                    loginModel.setAuth_phone_status(auth_phone_status);
                    AccountManager.getInstance().saveLoginModel(loginModel, true);
                    // Status "0" opens BindingPhoneActivity unless binding was skipped; since this
                    // runs on every resume, the screen can open again until the status changes.
                    if ("0".equals(auth_phone_status)&&!AccountManager.getInstance().isPhoneBindingSkipped()){
                        BindingPhoneActivity.start(MainActivity.this,"binding");
                    }
                }
            } else {
                tabMine.setHaveMessageIconVisibility(View.GONE);
            }
        }
    }

    /**
     * The type Step upload callback.
     */
    public class StepUploadCallback implements RequestCallback {
        /**
         * On success, stores the date of the last element of stepRecords as this user's marker and
         * saves the whole map as JSON, so the next launch queries only later dates. On failure
         * nothing is stored and the next launch resends from the old marker.
         */
        @Override
        public void onResponse( BaseData response) {
            if(ResponseChecker.isSuccess(MainActivity.this, response, false)) {
                if (stepUserMap == null) {
                    // Null when no map was stored before, as on the first successful upload.
                    stepUserMap = new HashMap<>();
                }
                stepUserMap.put(AccountManager.getInstance().getUserId(), stepRecords.get(stepRecords.size() - 1).getDate());
                PreferenceUtil.put("step_user_map", GsonHelper.getInstance().toJsonMap(stepUserMap));
                System.out.println("NETWORK_TAG STEP:成功");
            } else {
                System.out.println("NETWORK_TAG STEP:失败");
            }
        }
    }
}
