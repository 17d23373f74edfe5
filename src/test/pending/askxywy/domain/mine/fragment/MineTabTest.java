package com.caldenex.askxywy.domain.mine.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.domain.setting.activity.SettingActivity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.activities.LoginActivity;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.service.DataService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J23 the Mine tab and J25 logout, from the main screen as the user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/xywyapp/myProd/list")) {
                    return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":{"
                            + "\"myUser\":{\"total\":1,\"data\":{\"nickname\":\"Ann\",\"jkb\":\"12\",\"live_income\":\"0\"}},"
                            + "\"new_myques\":{\"total\":\"3\"}}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        XywyApi.apiEndpoint = server.url("/").toString();
        DataService.apiHost = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private static void logIn() {
        LoginModel user = new LoginModel();
        user.setUserid("42");
        user.setNickname("Ann");
        user.setToken("t42");
        user.setUserphone("13800001234");
        UserManager.getInstance().setLoginModel(user, true);
    }

    private static void waitFor(TextView view, String text) throws InterruptedException {
        for (int i = 0; i < 300 && !text.contentEquals(view.getText()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(text, view.getText().toString());
    }

    @Test
    public void mineTabAfterLoginShowsProfileAndTheAnswersCounts() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", ((TextView) main.findViewById(R.id.mine_phone)).getText().toString());
        waitFor((TextView) main.findViewById(R.id.mine_tv_num1), "(3)");
        assertEquals("12", ((TextView) main.findViewById(R.id.healthMoneyTV)).getText().toString());
    }

    @Test
    public void mineTabWithoutLoginOpensLogin() {
        UserManager.getInstance().setLoginModel(null, false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();

        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertNull(main.getSupportFragmentManager().findFragmentByTag("MineFragment"));
    }

    @Test
    public void logoutFromSettingsForgetsTheUserAndOpensLogin() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tabMine).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mine_my_setting).performClick();
        Intent settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        assertEquals("138****1234", ((TextView) settings.findViewById(R.id.bind_mobile)).getText().toString());
        settings.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getWindow().findViewById(R.id.ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(UserManager.getInstance().getLoginModel());
        Intent login = shadowOf(settings).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
