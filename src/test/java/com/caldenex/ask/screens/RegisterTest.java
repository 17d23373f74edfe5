/*
 * Robolectric registration tests against an OldBackend. They cover the register screen's name
 * check and its dialog leading to the login, and the login screen's phone register form. One test
 * covers a device with no number. The last gives a device a number through the telephony shadow
 * and checks the password one-key registration sends. Fields are filled through the views, focus
 * and clicks are driven by hand, and OldBackend.await waits on the view that shows each server
 * reply.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.LoginActivity;
import com.caldenex.ask.activity.RegisterActivity;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/**
 * Registering with a user name: a taken name is refused, a free one registers and leads to the login; the login
 * screen's own register form registers a phone and fills the login form with it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class RegisterTest {

    /**
     * A fresh backend per test; building it points AskServer's hosts at its server.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
    }

    @After
    public void tearDown() throws Exception {
        // Stops the mock server so its port and thread do not outlive the test.
        backend.server.shutdown();
    }

    @Test
    public void freeNameRegistersAndOpensTheLogin() throws Exception {
        // No answers are registered yet, so the name has not been checked when next is first
        // pressed.
        final RegisterActivity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.username);
        ((EditText) screen.findViewById(R.id.password)).setText("secret1");
        name.setText("wangwu");
        screen.findViewById(R.id.btn_next).performClick();
        // The refusal is matched against the string with this resource id.
        assertEquals("a name not yet checked is refused", screen.getString(0x7f0900b0),
                ShadowToast.getTextOfLatestToast());

        // Code 0 from both paths marks the name as free and the registration as done.
        backend.answer("user/checkname", "{\"code\":0}").answer("user/register", "{\"code\":0}");
        // Calling the focus listener with false stands in for leaving the name field, which starts
        // the name check.
        name.getOnFocusChangeListener().onFocusChange(name, false);
        // The status view turning visible marks the check's answer as shown.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.status).getVisibility() == android.view.View.VISIBLE;
            }
        });
        screen.findViewById(R.id.btn_next).performClick();
        // Waits for the dialog the registration answer brings up.
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return ShadowAlertDialog.getLatestAlertDialog() != null;
            }
        });
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The login intent carries the registered name and password as extras, and the register
        // screen finishes.
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("wangwu", login.getStringExtra("username"));
        assertEquals("secret1", login.getStringExtra("password"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginScreenRegistersAPhoneAndFillsTheLoginForm() throws Exception {
        backend.answer("user/register", "{\"code\":0}");
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final EditText user = (EditText) screen.findViewById(R.id.UserName_Login);
        // The switch word is found by position, the first child of the layout root, so it depends
        // on the layout's order.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        TextView switchWord = (TextView) root.getChildAt(0);
        assertEquals("注册", switchWord.getText().toString());
        // Switching shows the register form and hides the login's user name field.
        switchWord.performClick();
        assertTrue(screen.findViewById(R.id.one_key_register_button).isShown());
        assertFalse(user.isShown());
        ((EditText) screen.findViewById(R.id.phone_number)).setText("13812345678");
        ((EditText) screen.findViewById(R.id.password)).setText("secret1");
        ((EditText) screen.findViewById(R.id.verify_code)).setText("123456");
        screen.findViewById(R.id.one_key_register_button).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The login user name is empty until the registration answer fills it, so its
                // first text marks the end.
                return user.getText().length() > 0;
            }
        });
        assertEquals("13812345678", user.getText().toString());
        assertTrue("the filled login form shows again", user.isShown());
        assertEquals("secret1", ((EditText) screen.findViewById(R.id.UserPassword_Login)).getText().toString());
    }

    @Test
    public void aDeviceWithoutANumberOffersNoOneKeyRegistration() throws Exception {
        // No phone number is given to the device here, so the one-key button starts hidden.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        android.view.View oneKey = screen.findViewById(R.id.one_key_button);
        assertEquals(android.view.View.GONE, oneKey.getVisibility());
        // performClick works on a GONE view, so this checks that the handler itself refuses an
        // invalid number.
        oneKey.performClick();
        assertEquals("手机号无效", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void oneKeyRegistrationGivesAPasswordNotTakenFromTheNumber() throws Exception {
        backend.answer("user/register", "{\"code\":0}");
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        // Both phone permissions are granted before the screen is built, so the number set below
        // can be read.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_PHONE_STATE,
                android.Manifest.permission.READ_PHONE_NUMBERS);
        shadowOf((android.telephony.TelephonyManager) app.getSystemService(android.content.Context.TELEPHONY_SERVICE))
                .setLine1Number("13812345678");
        final LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        final EditText password = (EditText) screen.findViewById(R.id.UserPassword_Login);
        // Emptying the password lets the await tell when registration has filled it.
        password.setText("");
        screen.findViewById(R.id.one_key_button).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return password.getText().length() > 0;
            }
        });
        // request() skips other paths, waiting up to 5 seconds for each request, until one starts
        // with /user/register.
        String sent = backend.request("/user/register").getBody().readUtf8();
        assertTrue(sent, sent.contains("password=" + password.getText()));
        // 345678 is the last six digits of 13812345678; the generated password must differ from
        // them.
        assertFalse("the password is not the number's last six digits", "345678".equals(password.getText().toString()));
        assertEquals("13812345678", ((EditText) screen.findViewById(R.id.UserName_Login)).getText().toString());
    }
}
