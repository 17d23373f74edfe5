/*
 * Routes a page resume, one event and a page pause through AnalyticsTracker, with MobileAgent's
 * upload address and the sender's own copy of it aimed at a local server. The send trigger is
 * forced so uploads happen during the test. It then decodes the data field of each posted form
 * until a record with "eve=" appears, and checks that the event and page appear together in it.
 * tearDown puts the trigger back so later tests do not inherit the forced sending.
 */
package com.caldenex.askxywy.util;

import android.app.Application;
import android.util.Base64;

import com.caldenex.sdk.stats.MobileAgent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLDecoder;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertTrue;

/** Statistics: what the app tracks on a page reaches its own collector's upload address. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTrackerTest {
    /**
     * Started only inside the test, after which its URL is fed to both static address fields.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        ReflectionHelpers.setStaticField(MobileAgent.class, "sendTrigger", "");
        server.shutdown();
    }

    /** An upload field as the collector encodes it (XOR with its key, URL-safe Base64, URL-encoded). */
    private static String decode(String field) throws Exception {
        // Undoes the encoding in reverse: Base64 first, then XOR, then URL decoding.
        byte[] data = Base64.decode(field, Base64.URL_SAFE);
        byte[] key = "ENCODE_KEY_PLACEHOLDER".getBytes("UTF-8");
        for (int i = 0; i < data.length; i++) {
            // The key repeats every key.length bytes; XOR with the same byte restores the original
            // byte.
            data[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return URLDecoder.decode(new String(data, "UTF-8"), "UTF-8");
    }

    @Test
    public void trackedEventIsPostedToTheUploadUrl() throws Exception {
        server.start();
        MobileAgent.uploadUrl = server.url("/upload").toString();
        // the sender copies the address once, when XywyApp's start first uses it
        ReflectionHelpers.setStaticField(Class.forName("com.caldenex.sdk.stats.StatsSender"), "serverUrl", MobileAgent.uploadUrl);
        // Up to five uploads get a SUCCESS reply, since records can be split across several posts
        // before the event's.
        for (int i = 0; i < 5; i++) {
            server.enqueue(new MockResponse().setBody("SUCCESS"));
        }
        // a full history file goes out at once
        ReflectionHelpers.setStaticField(MobileAgent.class, "sendTrigger", "now");
        Application app = RuntimeEnvironment.getApplication();

        AnalyticsTracker.onResume(app, "p_sy");
        AnalyticsTracker.trackEvent(app, "b_dd_sy_dj");
        AnalyticsTracker.onPause(app, "p_sy");

        StringBuilder records = new StringBuilder();
        RecordedRequest request;
        // Stops at the first record containing "eve=", or when 5 seconds pass with no request,
        // which makes takeRequest return null.
        while (records.indexOf("eve=") < 0 && (request = server.takeRequest(5, TimeUnit.SECONDS)) != null) {
            String data = HttpUrl.get("http://localhost/?" + request.getBody().readUtf8()).queryParameter("data");
            records.append(decode(data)).append('\n');
        }
        // Passing the decoded records as the message shows all of them on failure. The event id
        // and the page name are joined by '#'.
        assertTrue(records.toString(), records.toString().contains("eve=|b_dd_sy_dj#p_sy#"));
    }
}
