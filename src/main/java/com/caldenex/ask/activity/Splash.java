/*
 * Shows the splash layout and starts the app. onCreate posts a one-second SplashDelayRunnable,
 * sets a stored splash image as the background when one can be decoded, and, if push is enabled,
 * subscribes to the "ask" push topic and sets the logged-in user id as the push alias.
 * checkFirstLaunch keeps a launch count per app version code and, depending on it, posts either
 * the guide or the home runnable.
 */
package com.caldenex.ask.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.caldenex.ask.R;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.base.data.SplashImageStore;
import com.caldenex.common.util.UserSession;
import com.caldenex.stat.StatHelper;

public class Splash extends Activity {

    SplashImageStore imageStore;

    /**
     * 检测是否第一次运行 这里检测“本篇版本的是否第一次运行”
     */
    public final void checkFirstLaunch() {
        // Per-version counters live in this preferences file under "count" plus the version code,
        // for example "count25".
        SharedPreferences prefs = getSharedPreferences("xywyClient", Context.MODE_PRIVATE);
        int oldVersion = -1;

        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // If the package lookup fails, the version stays -1 and the key becomes "count-1".
            oldVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String countName = "count" + oldVersion;
        int count = prefs.getInt(countName, 0);

        // A zero count means this version has never launched: the count is set to 1, "haveupdate"
        // is cleared, and the guide runnable runs after two seconds.
        if (count == 0) {
            SharedPreferences.Editor ed = prefs.edit();
            ed.putInt(countName, count + 1);
            ed.commit();

            SharedPreferences prefs1 = getSharedPreferences("DATABASE", Context.MODE_PRIVATE);

            SharedPreferences.Editor ed1 = prefs1.edit();
            ed1.putBoolean("haveupdate", false);
            ed1.commit();

            new Handler().postDelayed(new GuideRunnable(this), 2000);

        } else {
            // Later launches of the same version go to the home runnable after one second.
            new Handler().postDelayed(new HomeRunnable(this), 1000);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        View rl = findViewById(R.id.logoContainer);
        // Everything here runs only when the layout has a logoContainer.
        if (rl != null) {

            new Handler().postDelayed(new SplashDelayRunnable(this), 1000);

            imageStore = new SplashImageStore(this, "ask");

            if (imageStore.hasImage()) {
                Drawable image = null;
                String imagePath = imageStore.getImagePath();
                // The background is replaced only when a path exists and decodes to a drawable;
                // otherwise the layout's own background stays.
                if (imagePath != null) {
                    image = Drawable.createFromPath(imagePath);
                    if (image != null) {
                        rl.setBackgroundDrawable(image);
                    }
                }
            }

            // 推送开启关闭设置判断
            SharedPreferences prefs = getSharedPreferences("askTuisong", Context.MODE_PRIVATE);
            // Same key and default (true) as the push row in SettingsActivity.
            boolean openTuisong = prefs.getBoolean("openTuisong", true);
            if (openTuisong) {// 打开推送

                com.xiaomi.mipush.sdk.MiPushClient.subscribe(MyApplication.getContext(),
                        "ask");

                // A user id of 0 is treated as no user, so no alias is set.
                if (UserSession.getUserId() != 0L) {
                    com.xiaomi.mipush.sdk.MiPushClient.setAlias(
                            MyApplication.getContext(),
                            String.valueOf(UserSession.getUserId()));
                }
            }

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        StatService.onPause(this);
        MyApplication.onActivityPaused();
        StatHelper.onPageEnd(MyApplication.getLocationParams());
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        StatHelper.onPageStart(this);
    }
}
