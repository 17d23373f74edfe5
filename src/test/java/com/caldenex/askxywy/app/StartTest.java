/*
 * Runs XywyApp start-up and its launch screens under Robolectric, against a TestBackend started
 * before each test and shut down after it. The tests cover route registration, foreground
 * tracking, link routing to MainActivity, and where WelcomeActivity goes after its one-second wait
 * on first and later runs. They also cover the saved splash ad with its skip button, the ad
 * screen's default display time, logout of an old login, and the consecutive-launch counter.
 * Several tests read and write PreferenceUtil and PreferenceHelper keys directly, so those keys
 * must match the ones the app uses.
 */
package com.caldenex.askxywy.app;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.webkit.CookieManager;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.constants.FirstEnterConstants;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.welcome.activity.AdvertisementActivity;
import com.caldenex.askxywy.domain.welcome.activity.GuideActivity;
import com.caldenex.askxywy.domain.welcome.activity.WelcomeActivity;
import com.caldenex.askxywy.model.entity.AdvertisementEntity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.util.PreferenceUtil;
import com.caldenex.askxywy.zbar.CaptureActivity;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.router.Router;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app's start-up and its welcome, splash ad and first-run guide, from the manifest's XywyApp. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * A new server is made for each test. start() points the app's API base addresses at it, so
     * screen requests reach it and get its default error body unless answered.
     */
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    @Test
    public void startUpRegistersRoutesAndFollowsForeground() {
        XywyApp app = (XywyApp) RuntimeEnvironment.getApplication();
        assertSame(app, XywyApp.getInstance());
        // initRouter registers the web-cookie clearing route
        CookieManager.getInstance().setCookie("http://3g.healthapp.example", "token=abc");
        // Router.open returns true when a route matches. The cookie set just before must be gone
        // afterwards, which shows the clearing route actually ran.
        assertTrue(Router.open(app, "sampleapp://xywy_web_clear"));
        assertNull(CookieManager.getInstance().getCookie("http://3g.healthapp.example"));
        // foreground tracking through the activity lifecycle callbacks
        ActivityController<CaptureActivity> screen = Robolectric.buildActivity(CaptureActivity.class).setup();
        assertTrue(app.isForeground());
        screen.pause().stop();
        assertFalse(app.isForeground());
    }

    @Test
    public void linkWithAnEmptyTabNumberStillOpensTheMainScreen() {
        XywyApp app = (XywyApp) RuntimeEnvironment.getApplication();
        // The init_fragment parameter is present but empty, and the route must still start
        // MainActivity.
        assertTrue(Router.open(app, "sampleapp://?init_fragment="));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    }

    private static Intent afterSplash(WelcomeActivity welcome) {
        // the welcome fragment waits one second before it decides where to go
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensTheGuideAndLaterRunsTheMainScreen() {
        // Only paths containing startAd get this body; any other request gets TestBackend's code
        // 30000 answer.
        backend.answer("startAd", "{\"code\":10000,\"msg\":\"\",\"data\":{\"img_url\":\"http://img.medsite.example/ad.png\","
                + "\"ad_url\":\"\",\"start_time\":\"1\",\"end_time\":\"2\",\"is_skip\":\"1\",\"view_time\":\"3\"}}");
        final WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // the served ad is kept for the next launch
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "http://img.medsite.example/ad.png".equals(PreferenceUtil.get("ad_img_url", ""));
            }
        });
        Intent next = afterSplash(welcome);
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        // After a first launch, the consecutive-launch count stored by the welcome screen is "1".
        assertEquals("1", PreferenceHelper.getInstance(welcome).getString("KEY_CONTINUE_LAUNCH_TIMES"));

        // the guide clears the first-run flag, so the next launch goes to the tab screen
        Robolectric.buildActivity(GuideActivity.class, next).setup();
        // firstEnterKey is read with a default of true, so false here means the guide itself wrote
        // the flag.
        assertFalse((Boolean) PreferenceUtil.get(FirstEnterConstants.firstEnterKey, true));
        WelcomeActivity again = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), afterSplash(again).getComponent().getClassName());
    }

    @Test
    public void savedAdIsShownAndItsSkipButtonMovesOn() throws Exception {
        String image = "http://img.medsite.example/ad.png";
        // Ad times are stored in seconds. Starting one minute ago and ending an hour ahead puts
        // the current time inside the ad's window.
        long now = System.currentTimeMillis() / 1000;
        PreferenceUtil.put("ad_img_url", image);
        PreferenceUtil.put("ad_start_time", String.valueOf(now - 60));
        PreferenceUtil.put("ad_end_time", String.valueOf(now + 3600));
        PreferenceUtil.put("ad_is_skip", "1");
        // The bitmap is saved in the image loader's disk cache under the ad URL, so the welcome
        // screen can find the image without downloading it; a 4×4 image is enough.
        ImageLoader.getInstance().getDiskCache().save(image, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        View skip = welcome.findViewById(R.id.welcome_fragment_ad_skip_img);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // With the ad showing, the welcome screen has not moved on after the one-second wait. Only
        // the skip click moves it on, and because this is a first run it goes to the guide.
        assertFalse(welcome.isFinishing());

        skip.performClick();
        assertEquals(GuideActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void adScreenWithoutAViewTimeShowsTheAdForThreeSeconds() {
        AdvertisementEntity ad = new AdvertisementEntity("", "", "1", "2", "1", "");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertisementActivity.class).putExtra("advertisement", ad);
        AdvertisementActivity screen = Robolectric.buildActivity(AdvertisementActivity.class, intent).setup().get();
        // The 2900 ms idle and the further 200 ms bracket the three seconds. The screen must still
        // be open just before that point and must have started the guide just after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(screen.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(GuideActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginOlderThanThirtyDaysIsLoggedOutAtLaunch() {
        LoginModel user = new LoginModel();
        user.setUserid("42");
        UserManager.getInstance().setLoginModel(user, false);
        // login_state_tag is set 31 days back in milliseconds (31 × 86,400,000 = 2,678,400,000),
        // one day past the thirty days in the test's name. The welcome screen's setup must
        // therefore log the user out.
        PreferenceUtil.put("login_state_tag", System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000);
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertFalse(UserManager.getInstance().isLoggedIn());
    }

    @Test
    public void launchOnTheDayAfterTheLastOneExtendsTheStreak() {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        // The last launch time is stored as a millisecond string exactly one day ago. Launching
        // now must count as the next day, raise the streak from 3 to 4, and copy the old launch
        // time into KEY_LOGIN_LAST_TIME.
        String yesterday = String.valueOf(System.currentTimeMillis() - 24L * 60 * 60 * 1000);
        prefs.putString("KEY_LAUNCH_THIS_TIME", yesterday);
        prefs.putString("KEY_CONTINUE_LAUNCH_TIMES", "3");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        assertEquals("4", prefs.getString("KEY_CONTINUE_LAUNCH_TIMES"));
        assertEquals(yesterday, prefs.getString("KEY_LOGIN_LAST_TIME"));
    }
}
