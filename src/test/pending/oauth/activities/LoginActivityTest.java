package com.caldenex.oauth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.service.DataService;
import com.caldenex.oauth.widget.InputWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J24 login by password, its error paths, and the profile completion that follows it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static final String LOGIN_OK = "{\"code\":10000,\"msg\":\"\",\"data\":{\"userid\":\"42\","
            + "\"username\":\"ann\",\"token\":\"t42\",\"nickname\":\"Ann\",\"photo\":\"http://img/a.jpg\","
            + "\"age\":\"30\",\"auth_phone_status\":\"1\",\"sex\":%s}}";

    private MockWebServer server;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        DataService.apiHost = server.url("/").toString();
        UserManager.getInstance().setLoginModel(null, false);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void type(int widget, String text) {
        ((InputWidget) activity.findViewById(widget)).getEditText().setText(text);
    }

    private RecordedRequest answer(String body) throws InterruptedException {
        server.enqueue(new MockResponse().setBody(body));
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        return request;
    }

    private void settle() throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void logInByPassword(String sex) throws InterruptedException {
        type(R.id.user_inputWidget, "13800001234");
        type(R.id.password_inputWidget, "secret1");
        activity.findViewById(R.id.login_btn).performClick();
        RecordedRequest login = answer(String.format(LOGIN_OK, sex));
        assertTrue(login.getPath().startsWith("/user/login?"));
        String body = login.getBody().readUtf8();
        assertTrue(body, body.contains("username=13800001234") && body.contains("password=secret1"));
        settle();
        assertTrue(answer("{\"code\":10000,\"msg\":\"\",\"data\":\"ok\"}").getPath().startsWith("/user/loginSuccess?"));
        settle();
    }

    @Test
    public void passwordLoginStoresTheUser() throws Exception {
        logInByPassword("\"0\"");
        assertEquals("42", UserManager.getInstance().getUserId());
        assertEquals("t42", UserManager.getInstance().getToken());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedPasswordLoginShowsTheServersMessage() throws Exception {
        type(R.id.user_inputWidget, "13800001234");
        type(R.id.password_inputWidget, "wrong");
        activity.findViewById(R.id.login_btn).performClick();
        answer("{\"code\":10086,\"msg\":\"密码错误\"}");
        settle();
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("", UserManager.getInstance().getUserId());
    }

    @Test
    public void codeLoginWithAWrongPhoneNumberShowsTheCodesMessage() {
        activity.findViewById(R.id.dynamic_password_login).performClick();
        type(R.id.dynamic_user_inputWidget, "12345");
        type(R.id.dynamic_password_inputWidget, "1234");
        activity.findViewById(R.id.dynamic_login_btn).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_right_phone),
                ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void loginWithoutSexAsksForItAndSavesTheChoice() throws Exception {
        logInByPassword("\"\"");
        Intent complete = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (CompleteInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
                complete = next;
            }
        }
        assertNotNull(complete);
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, complete).setup().get();
        info.findViewById(R.id.rl_famale).performClick();
        RecordedRequest update = answer("{\"code\":10000,\"msg\":\"\",\"data\":{\"point\":0}}");
        assertTrue(update.getPath().startsWith("/user/update?"));
        assertTrue(update.getBody().readUtf8().contains("sex=1"));
        settle();
        assertEquals("1", UserManager.getInstance().getLoginModel().getSex());
        assertTrue(info.isFinishing());
    }
}
