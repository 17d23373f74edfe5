/*
 * Drives three account screens under Robolectric against an OldBackend that each test primes with
 * canned JSON through answer, then waits on with OldBackend.await until the screen reacts.
 * UserSession is static state shared by the screens and the tests. setUp resets it before every
 * test, and the tests flip or read it to steer and check the screens. tearDown stops the backend's
 * server after each test.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.BindPhoneActivity;
import com.caldenex.ask.activity.ChangePasswordActivity;
import com.caldenex.ask.activity.HomeTabActivity;
import com.caldenex.ask.activity.LoginActivity;
import com.caldenex.ask.activity.MyDoctorActivity;
import com.caldenex.ask.activity.PersonalCenterActivity;
import com.caldenex.ask.app.MyApplication;
import com.caldenex.common.util.UserSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

/** The personal centre tab, binding a phone with a texted code, and changing the password, against the older backend. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class AccountTest {

    /**
     * A new one is made for every test, and each test queues its replies on it before the screen
     * makes the matching call.
     */
    private OldBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new OldBackend();
        // Seeds a signed-in user whose password matches the old password typed in the password
        // test. The phone is reset, so the binding test's final check can only pass if the bind
        // stored the number.
        UserSession.setUserId(7L);
        UserSession.setPassword("secret1");
        UserSession.setLoggedIn(true);
        UserSession.setRememberPassword(true);
        UserSession.setPhone("");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, whether it passed or failed, so each test's server is stopped.
        backend.server.shutdown();
    }

    @Test
    public void personalCentreTabShowsTheBadgesAndOpensTheUsersScreensOnceSignedIn() throws Exception {
        // The badge count is written with commit, which writes synchronously, before the tab host
        // is built. The personal centre then finds 2 in these preferences when it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("homeBadgeinfo", 0).edit().putInt("comment_num", 2).commit();
        HomeTabActivity tabs = Robolectric.buildActivity(HomeTabActivity.class).setup().get();
        // Index 3 selects the fourth tab, whose content intent must name PersonalCenterActivity.
        tabs.getTabHost().setCurrentTab(3);
        Intent tab = shadowOf(shadowOf(tabs.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        assertEquals(PersonalCenterActivity.class.getName(), tab.getComponent().getClassName());
        // The centre is built as its own activity from the tab's intent, so its views can be
        // queried and clicked directly.
        PersonalCenterActivity centre = Robolectric.buildActivity(PersonalCenterActivity.class, tab).setup().get();
        assertEquals("2", ((TextView) centre.findViewById(R.id.personal_center_comment_badge)).getText().toString());

        // The session changes after the centre exists, so the click must read the logged-in flag
        // at click time. While signed out, it sends the user to LoginActivity.
        UserSession.setLoggedIn(false);
        centre.findViewById(R.id.personal_center_doctor).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        UserSession.setLoggedIn(true);
        centre.findViewById(R.id.personal_center_doctor).performClick();
        // getNextStartedActivity consumes the queued intent, so this is the second click's intent
        // and not the login intent above.
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(MyDoctorActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("PersonalCenterActivity", open.getStringExtra("comeFrom"));
    }

    @Test
    public void bindsPhoneWithTheTextedCode() throws Exception {
        // The reply's msg is what the screen is expected to toast, so waiting for that toast text
        // shows the response has been handled.
        backend.answer("user/verifycode", "{\"code\":0,\"msg\":\"验证码已发送\"}");
        final BindPhoneActivity screen = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.bind_phone_number)).setText("13812345678");
        screen.findViewById(R.id.bind_phone_get_code).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码已发送".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());

        // A nonzero code with a msg: the screen toasts the msg and must stay open.
        backend.answer("user/bindphone", "{\"code\":1,\"msg\":\"验证码错误\"}");
        ((EditText) screen.findViewById(R.id.bind_phone_validate_code)).setText("123456");
        screen.findViewById(R.id.bind_phone_submit).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return "验证码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse("a refused code keeps the form", screen.isFinishing());

        // Re-answering the same path makes the next submit succeed. The number and code fields
        // still hold the text typed earlier.
        backend.answer("user/bindphone", "{\"code\":0}");
        screen.findViewById(R.id.bind_phone_submit).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertTrue(screen.isFinishing());
        // On success the screen must set result code 100 and store the bound number in
        // UserSession.
        assertEquals(100, shadowOf(screen).getResultCode());
        assertEquals("13812345678", UserSession.getPhone());
    }

    @Test
    public void changesThePasswordOnlyWhenBothNewOnesMatch() throws Exception {
        backend.answer("user/changepassword", "{\"code\":0}");
        final ChangePasswordActivity screen = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edittext_old_password)).setText("secret1");
        ((EditText) screen.findViewById(R.id.edittext_new_password)).setText("secret2");
        ((EditText) screen.findViewById(R.id.edittext_confirm_password)).setText("secret3");
        // Mismatched new and confirmation values are rejected without the backend. The toast is
        // checked at once, with no await, and the screen stays open.
        screen.findViewById(R.id.form_submit).performClick();
        assertEquals(screen.getString(R.string.enteredpasswordisinconsistent), ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        ((EditText) screen.findViewById(R.id.edittext_confirm_password)).setText("secret2");
        // With matching values the request goes out; success finishes the screen and writes the
        // new password into the session.
        screen.findViewById(R.id.form_submit).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        });
        assertTrue(screen.isFinishing());
        assertEquals("secret2", UserSession.getPassword());
    }
}
