/*
 * Runs the statistics SDK against a MockWebServer and reads back what it posts. Each post is a
 * form whose data parameter holds URL-safe Base64 of text XORed byte by byte with a fixed key, the
 * text itself URL-encoded; decode reverses those steps. Before each initSdk, both MobileAgent's
 * upload URL and the copy StatsSender keeps are aimed at the server, and the shared send thread
 * pool is dropped, so nothing a previous test set can reroute or delay the posts. Records are
 * ~key=value fields, such as ~si for the session id and eve for events.
 */
package com.caldenex.sdk.stats;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's statistics collector: a page visit and an event the app reports are recorded and
 * posted to the collector's server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MobileAgentTest {

    /**
     * One server per test instance, started inside each test after its answers are queued and shut
     * down in tearDown.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Base64-decodes with the URL-safe alphabet, XORs byte i with key[i % key length] so the key
     * repeats over the data, then URL-decodes the UTF-8 text.
     */
    private static String decode(String field) throws Exception {
        byte[] data = Base64.decode(field, Base64.URL_SAFE);
        byte[] key = "ENCODE_KEY_PLACEHOLDER".getBytes("UTF-8");
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return URLDecoder.decode(new String(data, "UTF-8"), "UTF-8");
    }

    @Test
    public void reportedPageAndEventReachTheCollectorsServer() throws Exception {
        String text = reportPageAndEvent(RuntimeEnvironment.getApplication());
        assertTrue(text, text.contains("~si="));
        // The event record must carry the event name followed by the page it was reported on, as
        // |b_dd_sy_dj#Home#.
        assertTrue(text, text.contains("eve=|b_dd_sy_dj#Home#"));
    }

    @Test
    public void eventReachesTheServerFromADeviceWithoutAMobileRadio() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Removes the mobile network entry and leaves only connected Wi-Fi, so any lookup of
        // mobile network info returns null.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        String text = reportPageAndEvent(app);
        assertTrue(text, text.contains("eve=|b_dd_sy_dj#Home#"));
    }

    @Test
    public void recordsLeftFromAnEarlierRunReachTheServerAtStart() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A session id and a history entry are stored before initSdk, as an earlier run would
        // leave them; initSdk must send that entry unchanged.
        StatsCache.getPreferences(app).edit().putString("sessionid", "s1").commit();
        StatsCache.cacheToHistoryFile(app, "~si=s1~ope=|1500#Home");
        server.enqueue(new MockResponse().setBody("SUCCESS"));
        server.start();
        // serverUrl is a private static field, so reflection sets it with a null target instance.
        Field copy = StatsSender.class.getDeclaredField("serverUrl");
        copy.setAccessible(true);
        copy.set(null, server.url("/upload").toString());
        // Dropping the pool makes initSdk use fresh send threads rather than ones an earlier test
        // left busy.
        MobileAgent.mSendDataThreadPool = null;

        MobileAgent.initSdk("app", app);
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertNotNull(request);
        // The form body is parsed as a query string by prefixing a throwaway URL, and only its
        // data parameter is decoded and compared.
        assertEquals("~si=s1~ope=|1500#Home", decode(HttpUrl.get("http://localhost/?"
                + request.getBody().readUtf8()).queryParameter("data")));
    }

    /** Reports a visit of "Home" with the event b_dd_sy_dj and returns the records the server received. */
    private String reportPageAndEvent(Application app) throws Exception {
        // Five SUCCESS answers are queued before start so that each post the visit and event cause
        // gets a reply.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("SUCCESS"));
        }
        server.start();
        MobileAgent.uploadUrl = server.url("/upload").toString();
        // StatsSender copies uploadUrl once, when it first loads; an earlier app start in this
        // test run may have loaded it already, so its copy is pointed at the server as well.
        Field copy = StatsSender.class.getDeclaredField("serverUrl");
        copy.setAccessible(true);
        copy.set(null, MobileAgent.uploadUrl);
        MobileAgent.sendTrigger = "now";
        MobileAgent.mSendDataThreadPool = null; // a queue of its own, not one an earlier test's app left busy

        MobileAgent.initSdk("app", app);
        // Opens the visit, reports the event and closes the visit in that order, all on the page
        // named Home.
        MobileAgent.onResume2(app, "Home");
        MobileAgent.onEvent2(app, "b_dd_sy_dj");
        MobileAgent.onPause2("Home");

        StringBuilder records = new StringBuilder();
        RecordedRequest request;
        // Collects decoded records until one contains eve= or five seconds pass with no request,
        // so a missing event fails the contains check instead of hanging.
        while ((request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            String data = HttpUrl.get("http://localhost/?" + request.getBody().readUtf8()).queryParameter("data");
            assertNotNull(data);
            records.append(decode(data)).append('\n');
            if (records.indexOf("eve=") >= 0) {
                break;
            }
        }
        return records.toString();
    }
}
