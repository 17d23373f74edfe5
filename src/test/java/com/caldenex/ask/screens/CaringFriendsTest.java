/*
 * Checks that the WeChat share button refuses to share until a WeChat package is present in
 * Robolectric's package manager, and then starts WXEntryActivity carrying the share page address.
 * No backend is used. installWeChat registers the package partway through the test, and the same
 * screen instance is clicked before and after, so the screen must check for WeChat on each click.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.CaringFriendsActivity;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.ask.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Recommending the program to friends through WeChat hands the share page to WXEntryActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class CaringFriendsTest {

    @Test
    public void weChatShareNeedsWeChatAndHandsThePageOn() throws Exception {
        CaringFriendsActivity screen = Robolectric.buildActivity(CaringFriendsActivity.class).setup().get();
        screen.findViewById(R.id.wechat_button).performClick();
        // Nothing is installed yet, so the screen shows a toast and starts no activity.
        assertEquals("请下载微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());

        installWeChat();
        screen.findViewById(R.id.wechat_button).performClick();
        Intent share = null;
        // The share intent may only be started after work is handed back to the main thread. Up to
        // 250 rounds of idling the main looper and sleeping 20 ms give it about five seconds; if
        // it never starts, share stays null and the lines below fail.
        for (int i = 0; i < 250 && share == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            share = shadowOf(screen).getNextStartedActivity();
            Thread.sleep(20);
        }
        assertEquals(WXEntryActivity.class.getName(), share.getComponent().getClassName());
        // The tagurl extra must hold the exact share page address, including its query string.
        assertEquals("http://app.anxin-health.example?fromurl=wys&android", share.getStringExtra("tagurl"));
    }

    private static void installWeChat() {
        // Registers the package and also a launcher activity that resolves for an ACTION_MAIN,
        // CATEGORY_LAUNCHER intent limited to that package. Either an installed-package lookup or
        // a launch-intent query therefore finds WeChat.
        PackageInfo info = new PackageInfo();
        info.packageName = "com.tencent.mm";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(info.packageName);
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = info.packageName;
        resolve.activityInfo.name = "com.tencent.mm.ui.LauncherUI";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launch, resolve);
    }
}
