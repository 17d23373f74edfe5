/*
 * Checks the upgrade dialog MainActivity shows after its version request, against a TestBackend
 * whose app/version answer offers version 99.9.9 with is_upgrade 1 at a chosen download URL.
 * startWithUpdateAt builds MainActivity, runs the main looper for about half a second, then
 * returns the first UpgradeDialog among the shown dialogs, or null. An accepted address must give
 * a forced dialog whose close button is gone, and any other host must give no dialog at all.
 */
package com.caldenex.oauth.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.caldenex.askxywy.app.TestBackend;
import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.oauth.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The version check MainActivity runs at start: a forced update only from an accepted address. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {
    private TestBackend backend;

    @Before
    public void setUp() throws Exception {
        backend = new TestBackend().start();
    }

    @After
    public void tearDown() throws Exception {
        backend.shutdown();
    }

    private UpgradeDialog startWithUpdateAt(String url) throws InterruptedException {
        backend.answer("app/version", "{\"code\":10000,\"msg\":\"\",\"data\":{\"version\":\"99.9.9\",\"url\":\""
                + url + "\",\"is_upgrade\":\"1\",\"msg\":\"new\",\"app_secret_key\":\"k\"}}");
        Robolectric.buildActivity(MainActivity.class).setup();
        backend.request("app/version");
        // Idles the main looper 50 times with 10 ms sleeps between, about 500 ms, so callbacks
        // posted once the answer arrives run before the dialogs are inspected.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog) {
                return (UpgradeDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void forcedUpdateFromTheAcceptedAddressCannotBeClosed() throws Exception {
        UpgradeDialog dialog = startWithUpdateAt("http://appdl.example/android/app/new.apk");
        assertTrue(dialog.isShowing());
        // A forced update hides the close control with GONE, so the dialog cannot be dismissed
        // from it.
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_close).getVisibility());
    }

    @Test
    public void updateFromAnyOtherAddressIsNotOffered() throws Exception {
        assertNull(startWithUpdateAt("http://elsewhere.example/android/app/new.apk"));
    }
}
