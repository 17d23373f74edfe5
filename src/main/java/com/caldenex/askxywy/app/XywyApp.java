/*
 * Application entry point that, in the main process only, stores static handles to itself, starts
 * loading the hospital cache, initializes third-party components in a fixed order, and requests
 * the home page style. It also counts started activities to track foreground state. The first
 * start marks the app as foreground and resets the WebSocket for a logged-in user. The last stop
 * marks it as background and disconnects the socket. getAppContext and getInstance return null
 * until onCreate has run in the main process.
 */
package com.caldenex.askxywy.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.iflytek.cloud.SpeechUtility;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.activities.DrugAdministrationActivity;
import com.caldenex.askxywy.activities.FamilyDoctorCardActivity;
import com.caldenex.askxywy.domain.askquestion.control.AskQuestionManager;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.push.GetuiIntentService;
import com.caldenex.askxywy.domain.push.GetuiPushService;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.askxywy.domain.websocket.WebSocketApi;
import com.caldenex.askxywy.linkedme.MiddleActivity;
import com.caldenex.askxywy.model.entity.HomePageStyleEntity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.request.RequestHelper;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.askxywy.util.AppInfoUtil;
import com.caldenex.askxywy.util.LogUtil2;
import com.caldenex.component.datarequest.context.AppContext;
import com.caldenex.component.datarequest.network.RequestManager;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.account2.WeiboAuthInit;
import com.caldenex.router.PathMatcher;
import com.caldenex.router.RouteHandler;
import com.caldenex.router.Router;
import com.caldenex.sdk.stats.MobileAgent;
import com.caldenex.util.ProcessUtils;

import step.StepManager;

public class XywyApp extends Application implements Application.ActivityLifecycleCallbacks {
    /**
     * Incremented in onActivityStarted and decremented in onActivityStopped; it is zero when no
     * activity is started.
     */
    private int startedActivityCount;
    private boolean foreground;
    /**
     * Assigned only in the main process during onCreate; in any other process it stays null, so
     * static helpers that read it need that onCreate to have run.
     */
    private static Context appContext;
    private static XywyApp instance;
    /**
     * Created when the class loads, but only filled once onCreate calls preload.
     */
    public static final HospitalCache hospitalCache = new HospitalCache();
    public static final Integer DEFAULT_DELAY = 2000;
    private static boolean enabled = true;

    public static Context getAppContext() {
        return appContext;
    }

    private String accountId = "";

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public static XywyApp getInstance() {
        if (instance == null) {
            return null;
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can be
        // loaded during the rest of startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Other processes of the app log their name and return, skipping all initialization and
        // leaving appContext and instance unset.
        if (!ProcessUtils.isMainProcess(this)) {
            Log.e("process", ProcessUtils.getProcessName(this, android.os.Process.myPid()));
            return;
        }

        appContext = getApplicationContext();
        instance = this;

        // appContext is assigned before this because the loading thread writes its result through
        // XywyApp.getAppContext().
        hospitalCache.preload(this);

        initComponents();

        registerActivityLifecycleCallbacks(this);
        // Issued after initComponents, which has already run RequestManager.init inside initPush.
        XywyApi.getHomePageStyle(new ResponseCallback() {
            @Override
            public void onResponse(BaseData data) {
                if (RequestHelper.checkResponse(XywyApp.getAppContext(), data, true)) {
                    HomePageStyleEntity homePageStyleEntity = (HomePageStyleEntity) data.getData();
                    // A passing response with a null entity or null inner data leaves homePageMode
                    // unchanged, which is 2 on first load.
                    if (homePageStyleEntity != null && homePageStyleEntity.getData() != null) {
                        homePageMode = homePageStyleEntity.getData().getHomepagemode();
                    }


                } else {
                    // Any failed check sets mode 2, the same value as the field's default.
                    homePageMode = 2;


                }
            }
        }, null);

    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Example: A starts (1), B starts before A stops (2), then A stops (1). The count never
        // reaches zero while moving between activities, so only the step from 0 to 1 marks
        // entering the foreground.
        startedActivityCount++;
        Log.e("onActivityStarted", "" + startedActivityCount);
        if (1 == startedActivityCount) {
            foreground = true;

            // The socket is reset on every return to the foreground, but only when a user is
            // logged in.
            if (UserManager.getInstance().isLoggedIn()) {
                String userId = UserManager.getInstance().getUserId();
                WebSocketApi.INSTANCE.resetSocket(WebSocketApi.INSTANCE.webSocketUrlDefault, userId);
            }

        }
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivityCount--;
        Log.i("onActivityStopped", "" + startedActivityCount);
        // Zero means no started activity remains; the socket is closed only if it is currently
        // connected.
        if (startedActivityCount == 0) {
            foreground = false;


            if (WebSocketApi.INSTANCE.isConnected()) {
                WebSocketApi.INSTANCE.disconnect();
            }

        }

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    /**
     * Order matters: initConfig sets XywyApi.debugMode from metadata before initDebugMode copies
     * it to LogUtil2 and before initOAuth passes it to WeiboAuthInit. AskQuestionManager is reset
     * only for a user already logged in at launch.
     */
    private void initComponents() {
        initConfig();
        initDebugMode();
        // 初始化路由
        initRouter();
        // 初始化第三方登录
        initOAuth();
        // 初始化统计分析
        initStats();
        // 初始化推送
        initPush();
        // 初始化语音服务
        initSpeech();
        // 预留，初始化集成第三方
        initReserved();
        UserManager.getInstance().setAppContext(this);
        if (UserManager.getInstance().isLoggedIn()) {
            AskQuestionManager.reset();
        }

        // 初始化Linkedme
        initLinkedMe();
    }

    private void initLinkedMe() {

        // The instance is first obtained with the application, then configured through the
        // no-argument form; link handling is pointed at MiddleActivity.
        com.microquation.linkedme.android.LinkedME.getInstance(this);
        com.microquation.linkedme.android.LinkedME.getInstance().setImmediate(false);
        com.microquation.linkedme.android.LinkedME.getInstance().setHandleActivity(MiddleActivity.class.getName());
    }

    private void initDebugMode() {
        // Mirrors XywyApi.debugMode, so it must run after loadBuildType has set that flag.
        if (XywyApi.debugMode) {
            LogUtil2.debug = true;
        } else {
            LogUtil2.debug = false;
        }
    }

    private void initReserved() {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
    }

    /**
     * Created lazily on the first call; synchronized so that concurrent first callers share one
     * Tracker.
     */
    public synchronized Tracker getTracker() {
        if (tracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // To enable debug logging use: adb shell setprop log.tag.GAv4
            // DEBUG
            tracker = analytics.newTracker(R.xml.global_tracker);
        }
        return tracker;
    }

    private Tracker tracker;

    private void initSpeech() {
        SpeechUtility.createUtility(appContext, "");
    }

    private void initRouter() {
        PathMatcher home1 = new PathMatcher();
        home1.setPatterns(new String[]{"init_fragment"});
        Router.register("", MainActivity.class, null, home1);
        Router.register("", DrugAdministrationActivity.class, null, new PathMatcher());
        Router.register("", FamilyDoctorCardActivity.class, null, new PathMatcher());

        Router.register("", WebActivity.class, null, new PathMatcher());

        // Unlike the activity routes above, this route has no target activity; its handler only
        // clears the web view cookies.
        Router.register("xywy_web_clear", null, new RouteHandler() {
            @Override
            public void onRoute(Context context, String route, Bundle extras) {
                WebActivity.clearCookies(context);
            }
        }, new PathMatcher());
    }

    /**
     * Besides push, this sets up AppContext, StepManager and RequestManager. The push alias is
     * bound to whatever user id UserManager reports at this point.
     */
    private void initPush() {
        AppContext.getInstance().init(this);
        StepManager.init(this, "all");
        RequestManager.init(getAppContext(), true);
        PushManager.getInstance().initialize(getApplicationContext(), GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GetuiIntentService.class);
        PushManager.getInstance().bindAlias(getAppContext(), UserManager.getInstance().getUserId());
    }

    private void initConfig() {
        initHooks();
        loadBuildType();

        checkVersion();
    }

    private void initOAuth() {

        WeiboAuthInit.init(
                appContext,
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                "",
                XywyApi.debugMode,
                getAppContext().getResources().getString(R.string.app_name) + "",
                "");
    }

    /**
     * The channel from AppInfoUtil goes to both MobileAgent and MobclickAgent's configuration.
     * StatsConfigurator.initAnalytics then installs the login listener that forwards account
     * events to both.
     */
    private void initStats() {
        StatsManager.getInstance().init(getApplicationContext());
        MobclickAgent.a(false);
        MobileAgent.initSdk("", this);
        MobileAgent.setChannel(AppInfoUtil.getChannel(instance));
        MobileAgent.onError(this);
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(this, "", AppInfoUtil.getChannel(instance)));
        StatsConfigurator.initAnalytics();
    }

    private void initHooks() {
    }

    /**
     * Only the exact meta-data value "test" enables debug mode; any other value disables it, and
     * switchEnvironment then applies the flag. If the package lookup throws, switchEnvironment is
     * skipped and debugMode keeps its prior value.
     */
    private void loadBuildType() {
        // 根据 meta-data 中的 build_type 设置调试模式
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            String build_type = appInfo.metaData.getString("build_type");
            if ("test".equals(build_type)) {
                XywyApi.debugMode = true;
            } else {
                XywyApi.debugMode = false;
            }
            XywyApi.switchEnvironment();
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("", "" + e.toString());
            e.printStackTrace();
        }
    }

    /**
     * Example: stored 1.2 and running 1.3 overwrites the stored value and clears the estimate
     * keys. Stored 1.3 and running 1.3 changes nothing. With nothing stored, the version is only
     * saved, with no clearing. Any exception is printed and startup continues.
     */
    private void checkVersion() {
        try {
            PackageManager e = this.getPackageManager();
            PackageInfo info = e.getPackageInfo(this.getPackageName(), 0);
            String version = info.versionName;      //得到版本信息
            String oldVer = PreferenceHelper.getInstance(this).getString("KEY_APP_VERSION");
            if (oldVer != null && oldVer.length() > 0) {
                if (!oldVer.equals(version)) {
                    PreferenceHelper.getInstance(this).putString("KEY_APP_VERSION", version);
                    this.clearEstimateCache();
                }
            } else if (version != null) {
                PreferenceHelper.getInstance(this).putString("KEY_APP_VERSION", version);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes five stored keys so they start over after a version change; called only from
     * checkVersion when the stored version differs.
     */
    private void clearEstimateCache() {
        PreferenceHelper.getInstance(this).removeString("KEY_ESTIMATE_NO");
        PreferenceHelper.getInstance(this).removeString("KEY_ESTIMATE_YES");
        PreferenceHelper.getInstance(this).removeString("KEY_LAUNCH_THIS_TIME");
        PreferenceHelper.getInstance(this).removeString("KEY_LOGIN_LAST_TIME");
        PreferenceHelper.getInstance(this).removeString("KEY_CONTINUE_LAUNCH_TIMES");
    }

    /**
     * Written only by the home page style callback in onCreate, on failure or when the server
     * supplies a mode.
     */
    private int homePageMode = 2; // 主页模式，默认 2

}
