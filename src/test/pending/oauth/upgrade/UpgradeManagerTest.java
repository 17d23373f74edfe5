package com.caldenex.oauth.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.caldenex.askxywy.domain.home.activity.MainActivity;
import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.oauth.R;
import com.caldenex.oauth.service.DataService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** J25 the version check MainActivity runs at start: a forced update only from an accepted address. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeManagerTest {

    private MockWebServer server;

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void startWithVersionAnswer(final String url) throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().startsWith("/app/version")) {
                    return new MockResponse().setBody("{\"code\":10000,\"msg\":\"\",\"data\":{\"version\":\"99.9.9\","
                            + "\"url\":\"" + url + "\",\"is_upgrade\":\"1\",\"msg\":\"new\",\"app_secret_key\":\"k\"}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        DataService.apiHost = server.url("/").toString();
        XywyApi.apiEndpoint = server.url("/").toString();
        Robolectric.buildActivity(MainActivity.class).setup();
        for (RecordedRequest r; (r = server.takeRequest(5, TimeUnit.SECONDS)) != null
                && !r.getPath().startsWith("/app/version"); ) {
        }
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static UpgradeDialog shownUpgradeDialog() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof UpgradeDialog) {
                return (UpgradeDialog) dialog;
            }
        }
        return null;
    }

    @Test
    public void forcedUpdateFromTheAcceptedAddressCannotBeClosed() throws Exception {
        startWithVersionAnswer("http://appdl.example/android/app/new.apk");
        UpgradeDialog dialog = shownUpgradeDialog();
        assertTrue(dialog.isShowing());
        assertEquals(View.GONE, dialog.findViewById(R.id.upgrade_close).getVisibility());
    }

    @Test
    public void updateFromAnyOtherAddressIsNotOffered() throws Exception {
        startWithVersionAnswer("http://elsewhere.example/android/app/new.apk");
        assertNull(shownUpgradeDialog());
    }
}
