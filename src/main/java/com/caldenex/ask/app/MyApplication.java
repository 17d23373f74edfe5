/*
 * Sets up process-wide services when the application starts and keeps static state that other
 * screens read. onCreate records the instance, prepares the database, stores the application
 * context and initialises ExpertLib. It then runs initServices for the image loader, user session
 * and device id, followed by the speech service, HTTP user agent, update-check flag, push
 * registration, account helper and push logger. Most static helpers dereference context and so
 * work only after onCreate. Page names, the push handler and badge counts are held here or read
 * from shared preferences.
 */
package com.caldenex.ask.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.widget.TextView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.iflytek.cloud.SpeechUtility;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.caldenex.ask.db.DatabaseHelper;
import com.caldenex.ask.util.AccountUtil;
import com.caldenex.common.util.UserSession;
import com.caldenex.expertlib.core.ExpertLib;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyApplication extends Application {

    /**
     * Set by onCreate; getInstance builds a bare object with new only when it is asked for before
     * that.
     */
    public static MyApplication instance;
    private static boolean firstLaunch = true;
    private static boolean updateCheckEnabled;
    private static String marketName = "";
    /**
     * Null until onCreate assigns the application context; getMarketName, initServices and
     * getAppVersionInfo all dereference it.
     */
    public static Context context = null;
    private static com.xiaomi.mipush.PushToastHandler pushHandler=null;
    /**
     * pageName and currentTab both start as "personalCenter" and change only through their
     * setters.
     */
    private static String pageName = "personalCenter";
    private static String currentTab = "personalCenter";

    public static Context getContext(){
        return context;
    }
    public static void setPageName(String pageName){
        MyApplication.pageName=pageName;
    }

    public static com.xiaomi.mipush.PushToastHandler getPushClient(){
        return pushHandler;
    }

    public static void setCurrentTab(String tab){
        MyApplication.currentTab = tab;
    }

    public static boolean isUpdateCheckEnabled() {
        return updateCheckEnabled;
    }

    public static String getCurrentTab(){
        return currentTab;
    }

    public static MyApplication getInstance() {
        if(instance == null) instance = new MyApplication();
        return instance;
    }

    public static String getMarketName() {
        // The result is cached: only an empty name triggers the metadata lookup. A missing
        // package, missing metaData or null context all end in the built-in default.
        if(marketName.length() <= 0) {
            try {
                ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                marketName = ai.metaData.getString("market", "acmemarket");
            }
            catch (PackageManager.NameNotFoundException e1) {
                marketName = "acmemarket";
            }
            catch (NullPointerException e2) {
                marketName = "acmemarket";
            }
        }
        return marketName;
    }


    /**
     * With no fix yet this gives "msg:latitude=0.0&longitude=0.0&username=...&userid=...&", with
     * values read at call time and a trailing &.
     */
    public static  String getLocationParams() {
        return "msg:" +
                "latitude=" + LocationToken.latitude +
                "&longitude=" + LocationToken.longitude + "&" +
                "username=" + UserSession.getUserName() + "&" +
                "userid=" + UserSession.getUserId() + "&";
    }

    /**
     * True only when a running process has both this pid and the bare package name; a secondary
     * process named like package:suffix gets false.
     */
    private boolean isMainProcess() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = getPackageName();
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Guards initServices so that its setup runs once per process; the method is synchronized so
     * two callers cannot both pass the check.
     */
    static boolean initialized = false;

    public boolean enabled = true;
    private static synchronized void initServices() {

        if(!initialized) {
            ImageLoaderConfiguration ilc = new ImageLoaderConfiguration.Builder(context)
                    .denyCacheImageMultipleSizesInMemory()
                    .memoryCache(new WeakMemoryCache())
                    .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                    .tasksProcessingOrder(QueueProcessingType.LIFO)
                    .build();
            ImageLoader.getInstance().init(ilc);

            // The flag is set right after the image loader init, so if UserSession below throws,
            // later calls still skip the whole block.
            initialized = true;
            new UserSession(context);
            UserSession.init();

            try {
                Date date = new Date(System.currentTimeMillis());
                SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
                // The device id is a random number from 0 to 998 followed by the 14-digit
                // timestamp. It is built on each call but stored under deviceid only when none is
                // saved, so it stays the same once saved.
                int rd = (int) (Math.random() * 999);
                String StrName = rd + sdf.format(date);
                SharedPreferences sp = context.getSharedPreferences("ExpertPlus", Context.MODE_PRIVATE);
                String deviceid = sp.getString("deviceid", "");
                if (deviceid.equals("")) {
                    SharedPreferences.Editor spEditor = sp.edit();
                    spEditor.putString("deviceid", StrName);
                    spEditor.commit();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String getAppVersionInfo() {
        // Starts with a space so it can be appended; versionName 2.1 with versionCode 15 gives "
        // 2.1 v15", and any failure leaves just " ".
        String verInfo = " ";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            verInfo += pi.versionName;
            verInfo += (" v");
            verInfo += (pi.versionCode);
        } catch (Exception e) {
        }
        return verInfo;
    }

    public void onCreate() {
        super.onCreate();
        instance = this;
        // The database is prepared first; if that throws IOException, the helper is closed and
        // start-up continues.
        DatabaseHelper dbAdapter = new DatabaseHelper(this);
        try {
            dbAdapter.createDatabase();
        } catch (IOException e2) {
            dbAdapter.close();
            e2.printStackTrace();
        }

        // Must come before ExpertLib and initServices, which read the static context.
        context = getApplicationContext();
        ExpertLib.setContext(context);
        ExpertLib.init();

        initServices();

        SpeechUtility.createUtility(getApplicationContext(), "appid=YOUR_IFLYTEK_APP_ID");

        // Appends the app tag and version to the agent already set, for example " acmeask 2.1 v15"
        // after the system value.
        System.setProperty("http.agent", System.getProperty("http.agent") + " acmeask" + getAppVersionInfo());

        // Defaults to 1, so missing metadata or a missing key leaves update checks on; any value
        // other than 1 turns them off.
        int checkUpdate = 1;
        try {
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            checkUpdate = ai.metaData.getInt("checkUpdate", 1);
        }
        catch (PackageManager.NameNotFoundException e1) {
        }
        catch (NullPointerException e2) {
        }
        if (checkUpdate == 1)
            updateCheckEnabled = true; else
            updateCheckEnabled = false;

        // Push registration happens only in the main process; other processes of the app skip it.
        if(isMainProcess()){
            MiPushClient.registerPush(getApplicationContext(), "YOUR_MIPUSH_APP_ID", "YOUR_MIPUSH_APP_KEY");
        }

        AccountUtil.getInstance(context).init();

        AccountUtil.getInstance(context).setTextView((TextView) null);
        MiPushLogger listener = new MiPushLogger(this);

        com.xiaomi.mipush.sdk.Logger.setLogger(getApplicationContext(), listener);
        // Creates the handler here unless getHandler already made one.
        if(pushHandler==null){
            pushHandler=new com.xiaomi.mipush.PushToastHandler(getApplicationContext());
        }

    }

    /**
     * Filled by addActivity and emptied by finishActivities.
     */
    private final List<android.app.Activity> activities = new java.util.ArrayList<android.app.Activity>();

    /** The push handler that DemoMessageReceiver hands the push service's messages to. */
    public static synchronized com.xiaomi.mipush.PushToastHandler getHandler() {
        // Returns null if called before onCreate sets context; otherwise it creates the handler
        // once and reuses it afterwards.
        if (pushHandler == null && context != null) {
            pushHandler = new com.xiaomi.mipush.PushToastHandler(context);
        }
        return pushHandler;
    }

    /** The page that opened the login screen, as set by setPageName. */
    public static String getFromPage() {
        return pageName;
    }

    /** The page that the login was started from, as set by setCurrentTab. */
    public static String getLoginSource() {
        return currentTab;
    }

    /** Keeps the older home screens so that leaving the program can finish them all. */
    public void addActivity(android.app.Activity activity) {
        activities.add(activity);
    }

    public void finishActivities() {
        for (android.app.Activity a : activities) {
            // Activities already finishing are skipped, and the list is cleared afterwards so that
            // it keeps no references.
            if (!a.isFinishing()) a.finish();
        }
        activities.clear();
    }

    public static String getStatPrefix() {
        // Returns the same string as getLocationParams.
        return getLocationParams();
    }

    /** Counts shown on the oldest home screen; the server reports them with the badges. */
    public static int getOnlineExpertCount() {
        // Both counts read the homeBadgeinfo preferences and return 0 when context is null or the
        // key is absent.
        return context == null ? 0 : context.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE).getInt("online_expert", 0);
    }

    public static int getRegisteredUserCount() {
        return context == null ? 0 : context.getSharedPreferences("homeBadgeinfo", Context.MODE_PRIVATE).getInt("registered_user", 0);
    }

    /** Reloads the user for the next statistics line; the location is kept by LocationToken. */
    public static void updateLocationParams() {
        UserSession.load();
    }

    /**
     * Each of these names only calls updateLocationParams.
     */
    public static void refreshLocationParams() { updateLocationParams(); }
    public static void updateParams() { updateLocationParams(); }
    public static void onActivityPaused() { updateLocationParams(); }
    public static void onPageEnd() { updateLocationParams(); }
    public static void onPagePause() { updateLocationParams(); }
    public static void onPagePaused() { updateLocationParams(); }
    public static void recordPause() { updateLocationParams(); }
}
