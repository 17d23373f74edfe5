/*
 * Drives the main tab activity under Robolectric against a TestBackend that serves canned JSON by
 * request path. It checks tab switching and the back-press exit, the tab bar's look, the rating
 * dialog, a deep link to a doctor page, the home feed's questions, news and shortcuts, and a
 * location fix reaching NearbyHospitalManager. Each test gets a fresh backend, and answers are
 * queued before the screen opens when its start-up loads must see them. Because the main looper is
 * paused, each step that posts work is followed by settle or an idle before results are read.
 */
package com.caldenex.askxywy.domain.home;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.doctor.activity.DocPageActivity;
import com.caldenex.askxywy.domain.estimate.dialog.EstimateDialog;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.hotdoc.activity.HotDocListActivityV1;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.domain.web.HeadlinesWebActivity;
import com.caldenex.askxywy.preference.PreferenceHelper;
import com.caldenex.askxywy.zbar.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tab screen, its home feed and the location it hands to the nearby-hospital search. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // A new backend is started for each test and shut down after it, so answers queued in one
        // test never reach another.
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    /** Runs what is due on the main looper, frames (layout) included. */
    private static void settle() {
        // Advancing the paused looper's clock by 100 ms runs posts delayed up to that window, not
        // only those already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * setup takes the activity through create, start, resume and visible. The settle after it lets
     * posted start-up work, such as fragment commits and the first loads, run before a test
     * inspects the screen.
     */
    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /**
     * Each call takes the next start off the activity's queue, so consecutive calls report starts
     * in click order. It must only follow a click that starts an activity.
     */
    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() {
        MainActivity main = openMain();
        // Each of the five tab holders must hold exactly one child, the inflated tab view that is
        // clicked below.
        for (int id : new int[]{R.id.home_tab_layout, R.id.news_tab_layout, R.id.doc_tab_layout,
                R.id.medicine_tab_layout, R.id.mine_tab_layout}) {
            assertEquals(1, ((FrameLayout) main.findViewById(id)).getChildCount());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        ((FrameLayout) main.findViewById(R.id.doc_tab_layout)).getChildAt(0).performClick();
        // The click's fragment swap is committed only when the looper runs, so visibility is read
        // after settle.
        settle();
        Fragment doctors = main.getSupportFragmentManager().findFragmentByTag("SeeDoctorFragment");
        assertTrue(doctors.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        // The first back press only shows the tap-again toast and leaves the activity running. The
        // second, right after it, finishes the activity.
        main.onBackPressed();
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void eachTabShowsAWordAndAnIconAndTheCurrentOneIsColouredApart() {
        MainActivity main = openMain();
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.llTabPanel);
        int[] colours = new int[bar.getChildCount()];
        for (int i = 0; i < colours.length; i++) {
            // Each bar child wraps the actual tab view as its first child, which holds the word
            // and the icon.
            ViewGroup tab = (ViewGroup) ((ViewGroup) bar.getChildAt(i)).getChildAt(0);
            TextView word = (TextView) tab.findViewById(R.id.tvTabText);
            View icon = tab.findViewById(R.id.ivTabIconLogo);
            assertEquals(View.VISIBLE, word.getVisibility());
            assertFalse(TextUtils.isEmpty(word.getText()));
            assertNotNull(icon.getBackground());
            assertTrue(icon.getHeight() > 0);
            // The tab word is the failure message, so a mismatch names the tab. The icon must be
            // laid out at its drawable's own height.
            assertEquals(word.getText() + "", icon.getBackground().getIntrinsicHeight(), icon.getHeight());
            colours[i] = word.getCurrentTextColor();
        }
        // the home tab (the first) is current: its colour is its own, the others share one
        for (int i = 1; i < colours.length; i++) {
            // With five tabs, tabs 1 to 4 must each differ from tab 0 and equal tab 1. With a
            // single tab this loop would check nothing.
            assertNotEquals(colours[0], colours[i]);
            assertEquals(colours[1], colours[i]);
        }
    }

    @Test
    public void rateUsOnADeviceWithoutAnAppMarketClosesTheDialog() {
        // The launch count is stored before the activity is built, so the start-up check sees it
        // and shows the rating dialog.
        PreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).putString("KEY_CONTINUE_LAUNCH_TIMES", "3");
        MainActivity main = openMain();
        // With checkActivities on, starting an intent that no registered activity handles throws,
        // which reproduces a device with no app market.
        shadowOf(main.getApplication()).checkActivities(true);
        Dialog rate = null;
        // The last EstimateDialog among the shown dialogs is kept; any other dialogs shown at
        // start are skipped.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof EstimateDialog) {
                rate = shown;
            }
        }
        rate.findViewById(R.id.estimate_dialog_btn2).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void deepLinkOpensTheDoctorPage() {
        // The docid value 42 must reach the doctor page unchanged, as the string extra doc_uid.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("sampleapp://launch_doc_page?docid=42"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent started;
        // Starts are taken in order until one targets DocPageActivity; the condition does all the
        // work, so the body is empty.
        while ((started = shadowOf(main).getNextStartedActivity()) != null
                && !new ComponentName(main, DocPageActivity.class).equals(started.getComponent())) {
            // the location permission request comes first
        }
        assertEquals("42", started.getStringExtra("doc_uid"));
    }

    @Test
    public void homeFeedShowsServedQuestionsAndNewsAndOpensItsShortcuts() {
        // Both answers are queued before the screen opens, because the home fragment asks for
        // department tabs and questions during start-up.
        backend.answer("qa/departTabs", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"sid\":\"7\",\"sname\":\"内科\"}]}");
        backend.answer("qa/list", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"id\":\"9\",\"title\":\"头痛怎么办\",\"replies\":\"3条回答\"}]}");
        final MainActivity main = openMain();
        final View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        backend.request("qa/departTabs");
        backend.request("qa/list");
        settle();

        // choosing the 内科 page of the hot Q&A asks for that department's questions by its served id
        ((ViewPager) home.findViewById(R.id.page_qa)).setCurrentItem(2);
        // The selected page must produce a request carrying cate_id=7, the sid served for that
        // department above.
        assertTrue(backend.request("cate_id=7") != null);
        // Rendering can lag behind the request, so the page's texts are polled through await until
        // the served title shows.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.textsOf(home.findViewById(R.id.page_qa)).contains("头痛怎么办");
            }
        });

        // home_gengduo, capture_layout and message_layout each start one activity, which are read
        // in the order of the clicks.
        home.findViewById(R.id.home_gengduo).performClick();
        assertEquals(HotDocListActivityV1.class.getName(), started(main));
        home.findViewById(R.id.capture_layout).performClick();
        assertEquals(CaptureActivity.class.getName(), started(main));
        home.findViewById(R.id.message_layout).performClick();
        Intent messages = shadowOf(main).getNextStartedActivity();
        // The message shortcut reopens MainActivity itself and asks, through the extra, for the
        // MINE tab. The default of -1 makes a missing extra fail.
        assertEquals(MainActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(MainActivity.MINE, messages.getIntExtra(MainActivity.INTENT_KEY_INIT_FRAGMENT, -1));

        // the 养生 news tab lists the served articles
        backend.answer("cms/index", "{\"code\":10000,\"msg\":\"\",\"data\":{\"data\":{\"method\":1,\"cms_list\":"
                + "[{\"title\":\"春季养生三件事\",\"arcurl\":\"http://3g.healthshare.medsite.example/a/1.html\",\"img\":\"\",\"pubdate\":\"2026-03-01\"}]}}}");
        // The served method value 1 must come back as method=1 in this tab's news request.
        home.findViewById(R.id.yangsheng_text).performClick();
        assertTrue(backend.request("method=1") != null);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_home_new);
                // On each poll, scrolling to position 1 and settling gets that row bound and laid
                // out before its texts are read.
                list.scrollToPosition(1);
                settle();
                return TestBackend.textsOf(list).contains("春季养生三件事");
            }
        });
        // tapping the article's row opens it in the headline web page at its served address
        RecyclerView list = (RecyclerView) home.findViewById(R.id.rv_home_new);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (TestBackend.textsOf(list.getChildAt(i)).contains("春季养生三件事")) {
                list.getChildAt(i).performClick();
            }
        }
        Intent article = shadowOf(main).getNextStartedActivity();
        // The started intent is replayed into a real HeadlinesWebActivity. Its WebView must load
        // the served address with &fromurl=wys_app appended.
        HeadlinesWebActivity page = Robolectric.buildActivity(HeadlinesWebActivity.class, article).setup().get();
        assertEquals("http://3g.healthshare.medsite.example/a/1.html&fromurl=wys_app",
                shadowOf((WebView) page.findViewById(R.id.fragment_webview)).getLastLoadedUrl());
    }

    @Test
    public void aNewsTabWhoseFirstPageComesBackEmptyStopsLoading() {
        // The start-up loads get an empty first news page and a failing question load whose
        // message is 问答未到.
        backend.answer("cms/index", "{\"code\":10000,\"msg\":\"\",\"data\":{\"data\":{\"method\":1,\"cms_list\":[]}}}");
        backend.answer("qa/list", "{\"code\":30000,\"msg\":\"问答未到\"}");
        MainActivity main = openMain();
        View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        // the start's own loads, which share the loading dialog, are over before the tab is tapped
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The failure toast marks the question load as finished.
                return ShadowToast.showedToast("问答未到");
            }
        });
        home.findViewById(R.id.yangsheng_text).performClick();
        // The latest dialog right after the tap is the one shown by the tab's own load.
        final Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // An empty first page must still hide the dialog; polling waits for the reply, which
        // arrives asynchronously.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !loading.isShowing();
            }
        });
    }

    @Test
    public void locationFixReachesTheNearbyHospitalSearch() {
        // Granting coarse location before the screen opens lets it start locating instead of
        // asking for the permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        openMain();
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setCity("北京");
        // The fix is handed to LocationClient, and the main looper is idled so that its delivery
        // runs.
        LocationClient.setFix(fix);
        shadowOf(Looper.getMainLooper()).idle();

        NearbyHospitalManager hospitals = NearbyHospitalManager.getInstance();
        // The fix's city becomes the hospital search filter.
        assertEquals("北京", hospitals.getFilter());
        assertEquals(0, hospitals.calculateDistance("39.9", "116.4"));
        // The distance from the fix to itself is 0. A point 0.01 degree of latitude north of it is
        // about 1112 metres away, which the bounds of 1000 and 1200 bracket.
        int distance = hospitals.calculateDistance("39.91", "116.4");
        assertTrue(String.valueOf(distance), distance > 1000 && distance < 1200);
    }
}
