/*
 * Robolectric tests of the update check against an OldBackend answering version/check. The upgrade
 * screen shows the offered name and size after its content layout turns visible. The more page's
 * update button leads to a dialog offering the new version. With no answer the 404 leads to an
 * alert with the check-failed message. Awaits tell the progress dialog apart from the dialog that
 * follows it.
 */
package com.caldenex.ask.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.view.View;
import android.widget.TextView;

import com.caldenex.ask.R;
import com.caldenex.ask.activity.AdditionActivity;
import com.caldenex.ask.activity.UpdateCheck;
import com.caldenex.ask.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** The more page and the upgrade screen show the newer version the server offers, or say the check failed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class UpdateCheckTest {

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
    public void showsTheNewerVersion() throws Exception {
        // The version code is chosen large so that the offered version counts as newer.
        backend.answer("version/check", "{\"code\":0,\"versioncode\":99999,\"versionname\":\"3.0\",\"size\":\"5M\"}");
        final UpdateCheck screen = Robolectric.buildActivity(UpdateCheck.class).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // The content layout turning visible marks the check's answer as shown.
                return screen.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE;
            }
        });
        // Each label is its resource prefix followed by the server's value.
        assertEquals(screen.getString(R.string.latest_version_name) + "3.0",
                ((TextView) screen.findViewById(R.id.latest_version_name)).getText().toString());
        assertEquals(screen.getString(R.string.latest_version_size) + "5M",
                ((TextView) screen.findViewById(R.id.latest_version_size)).getText().toString());
    }

    @Test
    public void morePageOffersTheNewerVersion() throws Exception {
        backend.answer("version/check", "{\"code\":0,\"versioncode\":99999,\"versionname\":\"3.0\"}");
        AdditionActivity more = Robolectric.buildActivity(AdditionActivity.class).setup().get();
        assertEquals("检查更新", ((TextView) more.findViewById(R.id.update)).getText().toString());
        more.findViewById(R.id.update).performClick();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits until the latest dialog is no longer the progress dialog shown while
                // checking.
                return !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        });
        TextView offered = (TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.textview_newversion);
        assertEquals(more.getString(R.string.Lbl_New_Version) + "3.0", offered.getText().toString());
    }

    @Test
    public void failedCheckSaysSo() throws Exception {
        // No answer is registered, so the check gets a 404.
        final UpdateCheck screen = Robolectric.buildActivity(UpdateCheck.class).setup().get();
        OldBackend.await(new Callable<Boolean>() {
            public Boolean call() {
                // Requires a dialog to exist and not be the progress dialog, so only the failure
                // alert ends the wait.
                return ShadowAlertDialog.getLatestAlertDialog() != null
                        && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog);
            }
        });
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(alert);
        // The shadow gives the alert's message text for comparison with the check-failed string.
        assertEquals(screen.getString(R.string.new_version_check_failed),
                org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
    }
}
