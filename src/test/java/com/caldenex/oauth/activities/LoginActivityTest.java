/*
 * Drives LoginActivity and the profile screens it leads to under Robolectric, against a
 * TestBackend that each test starts, gives canned JSON answers per request path, and shuts down
 * afterwards. Every test begins with UserManager's login model cleared and a freshly set-up
 * LoginActivity, because the singleton would otherwise carry one test's user into the next. The
 * logIn helper types a phone number and password, clicks login, checks the form fields sent, and
 * waits until the activity is finishing. Later assertions read the stored user, the result code,
 * or the intents the activity started. In these answers, code 10000 is success and code 10086 is a
 * refusal whose msg the screen must show.
 */
package com.caldenex.oauth.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.oauth.R;
import com.caldenex.oauth.account2.UserManager;
import com.caldenex.oauth.model.LoginModel;
import com.caldenex.oauth.widget.InputWidget;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.Base64;
import java.util.concurrent.Callable;

/** Login by password, its error paths, and the profile completion that follows a login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private TestBackend backend;
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
        // The loginSuccess path gets a success answer in every test, before the activity is built,
        // so any call to it after a login has an answer ready.
        backend.answer("user/loginSuccess", "{\"code\":10000,\"msg\":\"\",\"data\":\"ok\"}");
        // Clears the singleton's login model before the activity is built, so the screen starts
        // signed out and the refusal test can expect an empty user id.
        UserManager.getInstance().setLoginModel(null, false);
        // Robolectric's setup() takes the activity through create, start, resume and visible, so
        // its views are laid out and clickable.
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again after each test because UserManager is process-wide and would otherwise
        // hand this test's user to the next test class.
        UserManager.getInstance().setLoginModel(null, false);
        backend.shutdown();
    }

    /**
     * Sets text straight on the EditText inside the InputWidget found by id; no key events are
     * sent.
     */
    private void type(int widget, String text) {
        ((InputWidget) activity.findViewById(widget)).getEditText().setText(text);
    }

    /**
     * The sex value is spliced in as given, so an empty string yields "sex":"" in the answer,
     * which the completion test relies on.
     */
    private void logInByPassword(String sex) {
        logIn("\"nickname\":\"Ann\",\"sex\":\"" + sex + "\"");
    }

    /**
     * The fragment is appended after auth_phone_status inside the data object, so it must be
     * comma-separated JSON members without braces, for example "sex":"0".
     */
    private void logIn(String profile) {
        backend.answer("user/login?", "{\"code\":10000,\"msg\":\"\",\"data\":{\"userid\":\"42\",\"username\":\"ann\","
                + "\"token\":\"t42\",\"photo\":\"http://img/a.jpg\",\"age\":\"30\","
                + "\"auth_phone_status\":\"1\"," + profile + "}}");
        type(R.id.user_inputWidget, "13800001234");
        type(R.id.password_inputWidget, "secret1");
        activity.findViewById(R.id.login_btn).performClick();
        // The form body must carry the typed phone as username and the password as password; the
        // body is the assertion message, so a failure shows what was sent.
        String body = backend.request("user/login?").getBody().readUtf8();
        assertTrue(body, body.contains("username=13800001234") && body.contains("password=secret1"));
        // Waits through TestBackend.await until the activity is finishing; callers assert on the
        // stored user or on the started intents only after this point.
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return activity.isFinishing();
            }
        });
    }

    /**
     * getLocationInWindow fills x then y, so element 1 is the top edge in window pixels, for
     * example 0 for a view at the very top.
     */
    private int windowY(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        return xy[1];
    }

    @Test
    public void titleBarSitsOnTopAndTheLoginControlsWithinTheScreen() {
        View title = activity.findViewById(R.id.title_view);
        int screen = activity.getWindow().getDecorView().getHeight();
        assertEquals(0, windowY(title));
        // The title bar must be 48dp tall; at density 1.5 that is 48 × 1.5 = 72 pixels, rounded
        // the same way here.
        assertEquals(Math.round(48 * activity.getResources().getDisplayMetrics().density), title.getHeight());
        for (int id : new int[]{R.id.login_btn, R.id.login_forget_password}) {
            View v = activity.findViewById(id);
            // Each control must be laid out (height above zero) and end at or above the decor
            // view's bottom, so it shows without scrolling.
            assertTrue(v.getHeight() > 0 && windowY(v) + v.getHeight() <= screen);
        }
    }

    @Test
    public void passwordLoginStoresTheUser() {
        logInByPassword("0");
        assertEquals("42", UserManager.getInstance().getUserId());
        assertEquals("t42", UserManager.getInstance().getToken());
    }

    @Test
    public void refusedPasswordLoginShowsTheServersMessage() {
        // Replaces the login answer for this test with code 10086; its msg is exactly the toast
        // text the wait below expects.
        backend.answer("user/login?", "{\"code\":10086,\"msg\":\"wrong password\"}");
        type(R.id.user_inputWidget, "13800001234");
        type(R.id.password_inputWidget, "wrong");
        activity.findViewById(R.id.login_btn).performClick();
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "wrong password".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // An empty string, not null, is what UserManager gives as user id when no login model is
        // set.
        assertEquals("", UserManager.getInstance().getUserId());
    }

    @Test
    public void codeLoginWithAWrongPhoneNumberShowsTheCodesMessage() {
        // Switches to the code-login form; phone 12345 must fail the phone check on the device, so
        // no request reaches the backend.
        activity.findViewById(R.id.dynamic_password_login).performClick();
        type(R.id.dynamic_user_inputWidget, "12345");
        type(R.id.dynamic_password_inputWidget, "1234");
        activity.findViewById(R.id.dynamic_login_btn).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_right_phone),
                ShadowToast.getTextOfLatestToast());
        assertTrue(backend.requests.isEmpty());
    }

    @Test
    public void loginWithoutSexAsksForItAndSavesTheChoice() {
        logInByPassword("");
        Intent complete = null;
        // Drains every started intent and keeps the last one aimed at CompleteInfoActivity, since
        // other activities may be started around it.
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (CompleteInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
                complete = next;
            }
        }
        assertNotNull(complete);
        // The update answer must be in place before the completion screen is built and clicked,
        // because the click sends user/update right away.
        backend.answer("user/update", "{\"code\":10000,\"msg\":\"\",\"data\":{\"point\":0}}");
        final CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class, complete).setup().get();
        // Choosing the rl_famale row must send sex=1 and, once the screen finishes, leave sex 1 in
        // the stored login model.
        info.findViewById(R.id.rl_famale).performClick();
        assertTrue(backend.request("user/update").getBody().readUtf8().contains("sex=1"));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return info.isFinishing();
            }
        });
        assertEquals("1", UserManager.getInstance().getLoginModel().getSex());
    }

    @Test
    public void loginWithoutNicknameAsksForIt() {
        // The profile has sex 0 but no nickname; the completion screen must get actionCode 0, and
        // the default -1 would show the extra was never set.
        logIn("\"sex\":\"0\"");
        Intent complete = null;
        for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (CompleteInfoActivity.class.getName().equals(next.getComponent().getClassName())) {
                complete = next;
            }
        }
        assertNotNull(complete);
        assertEquals(0, complete.getIntExtra("actionCode", -1));
    }

    @Test
    public void returnFromRegistrationCompletesTheLoginAndAnswersTheCaller() {
        // The activity is built with needResult true and then handed request code 1000 with
        // RESULT_OK and a LoginModel under loginModel, as a returning registration screen would
        // send.
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class,
                new Intent().putExtra("needResult", true)).setup();
        LoginModel model = new LoginModel();
        model.setUserid("42");
        model.setUsername("ann");
        model.setToken("t42");
        final LoginActivity screen = login.get();
        screen.onActivityResult(1000, Activity.RESULT_OK, new Intent().putExtra("loginModel", model));
        // If handling that result already finished the activity, the controller is destroyed to
        // run the rest of its lifecycle; either way the test then waits for RESULT_OK.
        if (screen.isFinishing()) {
            login.destroy();
        }
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(screen).getResultCode() == Activity.RESULT_OK;
            }
        });
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginStartedForResultWithATargetAnswersTheCallerWithSuccess() {
        // A bare Activity is the caller; the intent it recorded as started for result, with
        // request code 1 and the navigator_activity_finish target, builds the LoginActivity under
        // test in place of the one from setUp.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        LoginActivity.startForResultWithTarget(caller, 1, "navigator_activity_finish");
        activity = Robolectric.buildActivity(LoginActivity.class,
                shadowOf(caller).getNextStartedActivityForResult().intent).setup().get();
        logInByPassword("0");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void refusedSexChangeTakesTheLoadingDialogAway() {
        backend.answer("user/update", "{\"code\":10086,\"msg\":\"refused\"}");
        // Robolectric only records started activities, so UpdateSexActivity is built by hand from
        // the intent the login activity recorded, with current sex 0.
        UpdateSexActivity.start(activity, "0");
        final UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        sex.findViewById(R.id.rl_famale).performClick();
        // The recorded update request is read but not checked; only the dialog's dismissal after
        // the 10086 refusal is asserted.
        backend.request("user/update");
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !sex.loadingDialog.isShowing();
            }
        });
    }

    @Test
    public void choosingFemaleOnTheSexScreenSendsAndKeepsFemale() {
        backend.answer("user/update", "{\"code\":10000,\"msg\":\"\",\"data\":{\"point\":0}}");
        // An empty LoginModel is stored so the sex screen has a model to update, since setUp left
        // none.
        UserManager.getInstance().setLoginModel(new LoginModel(), false);
        UpdateSexActivity.start(activity, "0");
        final UpdateSexActivity sex = Robolectric.buildActivity(UpdateSexActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        sex.findViewById(R.id.rl_famale).performClick();
        assertTrue(backend.request("user/update").getBody().readUtf8().contains("sex=1"));
        TestBackend.await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return sex.isFinishing();
            }
        });
        assertEquals("1", UserManager.getInstance().getLoginModel().getSex());
    }

    @Test
    public void interruptedPhotoPermissionRequestLeavesTheProfileScreenOpen() {
        CompleteInfoActivity info = Robolectric.buildActivity(CompleteInfoActivity.class,
                new Intent().putExtra("action", "login").putExtra("actionCode", 2)).setup().get();
        // Results for request codes 10000 and 20000 arrive with empty permission and grant arrays,
        // as when a request is interrupted; neither may start another activity.
        info.onRequestPermissionsResult(10000, new String[0], new int[0]);
        info.onRequestPermissionsResult(20000, new String[0], new int[0]);
        assertNull(shadowOf(info).getNextStartedActivity());
    }

    @Test
    public void alipayLoginSendsTheOrderInBase64() throws Exception {
        // The click must post alipay/authSign with an order field holding URL-encoded Base64 of a
        // JSON object.
        activity.findViewById(R.id.aliplay_btn).performClick();
        String body = backend.request("alipay/authSign").getBody().readUtf8();
        String order = null;
        // The body is split on & and the order value form-decoded; substring(6) drops the six
        // characters of "order=".
        for (String pair : body.split("&")) {
            if (pair.startsWith("order=")) {
                order = URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        // java.util.Base64.getDecoder uses the standard alphabet, not the URL-safe one; if no
        // order field was found, order is null and decoding throws, failing the test.
        String json = new String(Base64.getDecoder().decode(order), "UTF-8");
        assertTrue(json, json.startsWith("{") && json.endsWith("}")
                && json.contains("\"pid\":\"YOUR_ALIPAY_PARTNER_ID\"") && json.contains("\"product_id\":\"APP_FAST_LOGIN\""));
    }
}
