/*
 * Robolectric tests of the Mine tab, reached through MainActivity, and of the settings screen,
 * with network answers served by TestBackend by path. Login state goes into the UserManager
 * singleton before each activity is built and is cleared in tearDown, so one test's user never
 * leaks into the next. openMine sets the user, builds MainActivity, switches to the tab and runs
 * pending main-looper work. Tests then poll with TestBackend.await for values that arrive from the
 * backend, or check the intents that taps started.
 */
package com.caldenex.askxywy.domain.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewParent;
import android.widget.ScrollView;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.collection.MyCollectionActivity;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.setting.activity.SettingActivity;
import com.caldenex.askxywy.domain.web.WebActivity;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.model.LoginModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

/** The Mine tab and logout, from the main screen as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        // start() returns the backend itself, so it can be chained here.
        backend = new TestBackend().start();
        // The default answer gives nickname Ann, jkb 12 and a question total of "3"; a test can
        // replace it by answering the same path again, as the 999+ test does.
        backend.answer("xywyapp/myProd/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"myUser\":{\"total\":1,"
                + "\"data\":{\"nickname\":\"Ann\",\"jkb\":\"12\",\"live_income\":\"0\"}},\"new_myques\":{\"total\":\"3\"}}}");
    }

    @After
    public void tearDown() throws Exception {
        // The login model is cleared before the backend stops, so no test starts with a leftover
        // user.
        UserManager.getInstance().setLoginModel(null, false);
        backend.shutdown();
    }

    /**
     * When loggedIn is true it installs a user with fixed id, nickname, token and phone; otherwise
     * it installs null. In both cases loggedIn is also the second argument to setLoginModel. The
     * activity is built only after that, so it sees the chosen state while starting.
     */
    private static MainActivity openMine(boolean loggedIn) {
        LoginModel user = null;
        if (loggedIn) {
            user = new LoginModel();
            user.setUserid("42");
            user.setNickname("Ann");
            user.setToken("t42");
            user.setUserphone("13800001234");
        }
        UserManager.getInstance().setLoginModel(user, loggedIn);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        // Runs the work posted by the tab switch, such as fragment transactions, before the caller
        // inspects views.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    @Test
    public void mineTabAfterLoginShowsTheProfileAndTheAnswersCounts() {
        MainActivity main = openMine(true);
        // Ann is both the local nickname and the backend's, so this check passes whichever source
        // fills the view.
        assertEquals("Ann", ((TextView) main.findViewById(R.id.mine_phone)).getText().toString());
        final TextView questions = (TextView) main.findViewById(R.id.mine_tv_num1);
        // The question total "3" is shown wrapped in parentheses as "(3)"; it arrives
        // asynchronously, hence the polling.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "(3)".contentEquals(questions.getText());
            }
        });
        // The health money view shows the backend's jkb value 12.
        assertEquals("12", ((TextView) main.findViewById(R.id.healthMoneyTV)).getText().toString());
        // the rows the user taps show their words
        List<String> rows = TestBackend.textsOf((View) main.findViewById(R.id.mine_my_setting).getParent());
        assertTrue(rows.toString(), rows.containsAll(Arrays.asList("我的提问", "我的收藏", "健康币", "我关注的医生", "设置")));
    }

    @Test
    public void mineTabWithoutAUserSectionCapsALargeQuestionCount() {
        // No myUser section here; the total 1500 is above 999, so the count shows "(999+)" rather
        // than "(1500)".
        backend.answer("xywyapp/myProd/list", "{\"code\":10000,\"msg\":\"\",\"data\":{\"new_myques\":{\"total\":\"1500\"}}}");
        MainActivity main = openMine(true);
        final TextView questions = (TextView) main.findViewById(R.id.mine_tv_num1);
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "(999+)".contentEquals(questions.getText());
            }
        });
    }

    /**
     * Y of the view's top edge in window coordinates, so rows in different containers can be
     * compared.
     */
    private static int windowY(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void favoritesAndPointsCanBeScrolledToAndTappedOnAPhoneScreen() {
        MainActivity main = openMine(true);
        int screen = main.getWindow().getDecorView().getHeight();
        View favorites = main.findViewById(R.id.saveLayout);
        View points = main.findViewById(R.id.mine_integral_ll);
        assertTrue(TestBackend.textsOf(favorites).contains("我的收藏"));
        assertTrue(TestBackend.textsOf(points).contains("积分"));
        // For each row, walks up the parents to the nearest ScrollView, asks that row to be shown
        // on screen and runs the scroll before measuring. The row must have a height, must lie
        // wholly inside the scroll view's visible band and must end above the bottom of the
        // screen.
        for (View row : new View[]{favorites, points}) {
            ViewParent parent = row.getParent();
            while (parent != null && !(parent instanceof ScrollView)) {
                parent = parent.getParent();
            }
            assertNotNull(row + " lies in no scroll view", parent);
            ScrollView scroll = (ScrollView) parent;
            // The true flag asks for an immediate scroll rather than an animated one.
            row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            int y = windowY(row);
            assertTrue(row + " h=" + row.getHeight(), row.getHeight() > 0);
            // Example: a scroll view at y=100 with height 500 admits a 48-pixel row at y=550,
            // since 550+48=598 is at most 600.
            assertTrue(row + " y=" + y, y >= windowY(scroll) && y + row.getHeight() <= windowY(scroll) + scroll.getHeight());
            assertTrue(row + " y=" + y, y + row.getHeight() <= screen);
        }
        favorites.performClick();
        assertEquals(MyCollectionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        points.performClick();
        // Points opens WebActivity with the rules address in its URL extra.
        Intent rules = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), rules.getComponent().getClassName());
        assertEquals("http://passport.healthapp.example/h5/point_rule?fromurl=wys_app",
                rules.getStringExtra(WebActivity.INTENT_KEY_ACTIVITY_URL));
    }

    @Test
    public void mineTabWithoutLoginOpensLogin() {
        // Without a user, switching to the tab starts LoginActivity, and no fragment tagged
        // MineFragment is added.
        MainActivity main = openMine(false);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MineFragment"));
    }

    @Test
    public void companyCallWithoutThePhonePermissionOpensTheDialer() {
        UserManager.getInstance().setLoginModel(new LoginModel(), true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With CALL_PHONE denied, the company call row must fall back to ACTION_DIAL.
        shadowOf(settings.getApplication()).denyPermissions(android.Manifest.permission.CALL_PHONE);
        settings.findViewById(R.id.company_call_layout).performClick();
        assertEquals(Intent.ACTION_DIAL, shadowOf(settings).getNextStartedActivity().getAction());
    }

    @Test
    public void logoutFromSettingsForgetsTheUserAndOpensLogin() {
        MainActivity main = openMine(true);
        main.findViewById(R.id.mine_my_setting).performClick();
        // The settings intent from MainActivity is reused to build SettingActivity, so it gets the
        // same extras.
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        // The phone 13800001234 is shown masked: the first three and last four digits, with four
        // stars between.
        assertEquals("138****1234", ((TextView) settings.findViewById(R.id.bind_mobile)).getText().toString());
        // Logout opens a confirmation AlertDialog; its own ok view is clicked, and the looper then
        // runs the work the confirmation posts.
        settings.findViewById(R.id.logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getWindow().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Logging out must leave the singleton with no login model.
        assertNull(UserManager.getInstance().getLoginModel());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
