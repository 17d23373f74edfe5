package com.caldenex.askxywy.domain.home;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.BDLocation;
import com.baidu.location.g_2;
import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.hotdoc.activity.HotDocListActivityV1;
import com.caldenex.askxywy.domain.search.hospital.NearbyHospitalManager;
import com.caldenex.askxywy.zbar.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J03 the tab screen, J04 its home feed and J32 the location it hands to the nearby-hospital search. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private static MainActivity openMain() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static String started(MainActivity main) {
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tabsSwitchFragmentsAndBackTwiceExits() {
        MainActivity main = openMain();
        for (int id : new int[]{R.id.home_tab_layout, R.id.news_tab_layout, R.id.doc_tab_layout,
                R.id.medicine_tab_layout, R.id.mine_tab_layout}) {
            assertEquals(1, ((FrameLayout) main.findViewById(id)).getChildCount());
        }
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        ((FrameLayout) main.findViewById(R.id.doc_tab_layout)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment doctors = main.getSupportFragmentManager().findFragmentByTag("SeeDoctorFragment");
        assertTrue(doctors.isVisible());
        assertFalse(main.getSupportFragmentManager().findFragmentByTag("HomeFragment").isVisible());

        main.onBackPressed();
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeFeedShowsTheServedQuestionsAndOpensItsShortcuts() {
        backend.answer("qa/departTabs", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"sid\":\"7\",\"sname\":\"内科\"}]}");
        backend.answer("qa/list", "{\"code\":10000,\"msg\":\"\",\"data\":[{\"id\":\"9\",\"title\":\"头痛怎么办\",\"replies\":\"3条回答\"}]}");
        final MainActivity main = openMain();
        final View home = main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
        backend.request("qa/departTabs");
        backend.request("qa/list");
        shadowOf(Looper.getMainLooper()).idle();

        // choosing the 内科 page of the hot Q&A asks for that department's questions by its served id
        ((ViewPager) home.findViewById(R.id.page_qa)).setCurrentItem(2);
        assertTrue(backend.request("cate_id=7") != null);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return TestBackend.textsOf(home.findViewById(R.id.page_qa)).contains("头痛怎么办");
            }
        });

        home.findViewById(R.id.home_gengduo).performClick();
        assertEquals(HotDocListActivityV1.class.getName(), started(main));
        home.findViewById(R.id.capture_layout).performClick();
        assertEquals(CaptureActivity.class.getName(), started(main));
        home.findViewById(R.id.message_layout).performClick();
        Intent messages = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), messages.getComponent().getClassName());
        assertEquals(MainActivity.MINE, messages.getIntExtra(MainActivity.INTENT_KEY_INIT_FRAGMENT, -1));
    }

    @Test
    public void locationFixReachesTheNearbyHospitalSearch() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        openMain();
        BDLocation fix = new BDLocation();
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        fix.setCity("北京");
        g_2.setFix(fix);
        shadowOf(Looper.getMainLooper()).idle();

        NearbyHospitalManager hospitals = NearbyHospitalManager.getInstance();
        assertEquals("北京", hospitals.getFilter());
        assertEquals(0, hospitals.calculateDistance("39.9", "116.4"));
        int distance = hospitals.calculateDistance("39.91", "116.4");
        assertTrue(String.valueOf(distance), distance > 1000 && distance < 1200);
    }
}
