/*
 * Each test points XywyApi.apiEndpoint at a fresh local server and fires one call through
 * RequestDispatcher or XywyApi. It then reads the recorded HTTP request and finally waits in
 * awaitAnswer until the shared callback has stored a BaseData. The expected sign is rebuilt here
 * from the fields that were actually sent, with "sign" itself left out. That lets the check follow
 * any fixed fields the request layer adds. JUnit makes a new instance per test, so answer starts
 * out null each time.
 */
package com.caldenex.askxywy.request;

import android.app.Application;
import android.os.Looper;

import com.caldenex.askxywy.R;
import com.caldenex.askxywy.model.entity.Entity1714;
import com.caldenex.component.datarequest.neworkWrapper.BaseData;
import com.caldenex.component.datarequest.neworkWrapper.ResponseCallback;
import com.caldenex.component.datarequest.util.DigestUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request layer against a local server: signed parameters go out, the JSON answer comes back
 * to the callback on the main thread as the entity type, and an error answer, a failed connection
 * and a cancelled request reach the callback as the callers expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestLayerTest {

    /**
     * Replaced in setUp, so each test starts with an empty response queue.
     */
    private MockWebServer server;
    private BaseData answer;
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onResponse(BaseData baseData) {
            // Fails the test if the answer is delivered on a worker thread instead of the main
            // thread.
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answer = baseData;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        // Static endpoint with a trailing slash; every call made after this line goes to the local
        // server.
        XywyApi.apiEndpoint = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Returns within 10 seconds or fails with a message. The callback runs only when the main
     * looper is idled, hence the idle on each pass.
     */
    private BaseData awaitAnswer() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer reached the callback", answer);
        return answer;
    }

    /** The sign of the given fields as RequestHelper makes it: sorted key=value pairs, then the key. */
    private static String expectedSign(Map<String, String> fields) {
        StringBuilder sb = new StringBuilder();
        // The TreeMap sorts keys, so {id=42, api=1714} joins as "api=1714&id=42" before the key is
        // appended and the whole string is digested.
        for (Map.Entry<String, String> e : new TreeMap<String, String>(fields).entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return DigestUtil.digest(sb + "YOUR_SIGN_KEY");
    }

    private static Map<String, String> fields(HttpUrl url) {
        Map<String, String> fields = new HashMap<String, String>();
        for (String name : url.queryParameterNames()) {
            // The sign cannot cover itself, so it is dropped from the fields it is checked
            // against.
            if (!"sign".equals(name)) {
                fields.put(name, url.queryParameter(name));
            }
        }
        return fields;
    }

    @Test
    public void dispatchedRequestIsSignedAndItsAnswerArrivesAsTheEntity() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":10000,\"msg\":\"ok\",\"data\":{\"doctor\":{\"did\":\"42\",\"ask_amount\":\"15\"}}}"));
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", "42");

        // The number selects the call, and it expects the method, path and api value asserted
        // below. The last argument is the tag that must come back on the answer.
        RequestDispatcher.request(16, params, null, Entity1714.class, callback, "doctor");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("GET", request.getMethod());
        assertEquals("/imask/getDoctor/detail", url.encodedPath());
        assertEquals("1714", url.queryParameter("api"));
        assertEquals("42", url.queryParameter("id"));
        // Recomputed from every query field sent, including ones the test never set.
        assertEquals(expectedSign(fields(url)), url.queryParameter("sign"));

        BaseData data = awaitAnswer();
        assertEquals(10000, data.getCode());
        // A 10000 code passes the check.
        assertTrue(RequestHelper.checkResponse(RuntimeEnvironment.getApplication(), data, false));
        Entity1714 entity = (Entity1714) data.getData();
        assertEquals("42", entity.getData().getDoctor().getDid());
        assertEquals("doctor", data.getTag());
    }

    @Test
    public void postSendsItsOwnFieldsInTheBodyAndAnErrorCodeFailsTheCheck() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":30000,\"msg\":\"already liked\"}"));

        XywyApi.likeTopic("7", "99", "1", callback);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("POST", request.getMethod());
        assertEquals("/community/comment/like", url.encodedPath());
        String body = request.getBody().readUtf8();
        // Parsing the form body as the query of a dummy URL reuses HttpUrl's decoding of the
        // key=value pairs.
        HttpUrl form = HttpUrl.get("http://localhost/?" + body);
        assertEquals("99", form.queryParameter("cid"));
        assertEquals("7", form.queryParameter("uid"));
        assertEquals("1", form.queryParameter("flag"));
        // The call's own fields travel only in the body, not in the query.
        assertEquals(null, url.queryParameter("cid"));
        // One sign covers the fixed fields in the query and the call's fields in the body.
        Map<String, String> signed = fields(url);
        // Merges both halves into the one map that the sign was computed from.
        signed.putAll(fields(form));
        assertEquals(expectedSign(signed), url.queryParameter("sign"));

        BaseData data = awaitAnswer();
        assertEquals(30000, data.getCode());
        assertEquals("already liked", data.getMsg());
        // The 30000 error code fails the check even though the HTTP exchange itself succeeded.
        assertFalse(RequestHelper.checkResponse(RuntimeEnvironment.getApplication(), data, false));
    }

    @Test
    public void connectionFailureReachesTheCallbackAsNoNetwork() throws Exception {
        // With the server down before the call, the connection attempt fails.
        server.shutdown();

        RequestDispatcher.request(15, null, null, String.class, callback, null);

        BaseData data = awaitAnswer();
        // A failed connection reaches the callback as code -1, with the no_network string as its
        // message.
        assertEquals(-1, data.getCode());
        Application app = RuntimeEnvironment.getApplication();
        assertFalse(RequestHelper.checkResponse(app, data, true));
        assertEquals(app.getString(R.string.no_network), data.getMsg());
    }

    @Test
    public void noAnswerAtAllFailsTheCheck() {
        // A null answer is handled by the check and simply fails it.
        assertFalse(RequestHelper.checkResponse(RuntimeEnvironment.getApplication(), null, true));
    }

    @Test
    public void aCancelledRequestNeverReachesItsCallback() throws Exception {
        // The 500 ms body delay keeps the response pending while the cancel below runs.
        server.enqueue(new MockResponse().setBody("{\"code\":10000}").setBodyDelay(500, TimeUnit.MILLISECONDS));

        XywyApi.getStartAd(640, 772, callback, "startAd");
        // Waits until the request has reached the server, so the cancel hits a call that is
        // already in flight.
        server.takeRequest(5, TimeUnit.SECONDS);
        XywyApi.cancelRequest("startAd");

        // 1.5 seconds is well past the 500 ms delay, so an uncancelled answer would have had time
        // to arrive.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNull(answer);
    }
}
