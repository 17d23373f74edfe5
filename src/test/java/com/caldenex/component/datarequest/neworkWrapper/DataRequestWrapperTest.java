package com.caldenex.component.datarequest.neworkWrapper;

import android.app.Application;
import android.os.Looper;

import com.caldenex.askxywy.model.entity.Entity1714;
import com.caldenex.askxywy.network.ApiParams;
import com.caldenex.component.datarequest.network.RequestManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The request engine RequestHelper builds every request with, against a local server: the signed
 * parameters go out, the JSON answer comes back on the main thread parsed into the entity type,
 * and an error answer, a failed connection and a cancelled request reach the callback as the
 * callers expect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataRequestWrapperTest {

    private MockWebServer server;
    private BaseData answer;
    private final ResponseCallback callback = new ResponseCallback() {
        @Override
        public void onResponse(BaseData baseData) {
            assertTrue(Looper.myLooper() == Looper.getMainLooper());
            answer = baseData;
        }
    };

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private void send(DataRequestWrapper.DataRequestMethod method, String path, ApiParams params, ApiParams second,
                      Object tag) {
        new DataRequestWrapper.Builder(method, server.url("/").toString(), callback).setPath(path)
                .setParams(params).setHeaders(second).setResponseType(Entity1714.class).setTag(tag)
                .build().execute();
    }

    private BaseData awaitAnswer(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (answer == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return answer;
    }

    @Test
    public void getCarriesTheParamsAndTheAnswerArrivesAsTheEntity() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"code\":10000,\"msg\":\"ok\",\"data\":{\"doctor\":{\"did\":\"42\",\"ask_amount\":\"15\"}}}"));

        send(DataRequestWrapper.DataRequestMethod.GET, "imask/getDoctor/detail?",
                new ApiParams().with("api", "1714").with("id", "42").with("sign", "0a1b"), null, "doctor");

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        HttpUrl url = request.getRequestUrl();
        assertEquals("GET", request.getMethod());
        assertEquals("/imask/getDoctor/detail", url.encodedPath());
        assertEquals("1714", url.queryParameter("api"));
        assertEquals("42", url.queryParameter("id"));
        assertEquals("0a1b", url.queryParameter("sign"));

        BaseData data = awaitAnswer(10000);
        assertNotNull(data);
        assertEquals(10000, data.getCode());
        assertEquals("ok", data.getMsg());
        assertEquals("doctor", data.getTag());
        assertEquals("42", ((Entity1714) data.getData()).getData().getDoctor().getDid());
    }

    @Test
    public void postSendsTheSecondSetAsItsBodyAndAnErrorAnswerKeepsItsCode() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":30000,\"msg\":\"already liked\"}"));

        send(DataRequestWrapper.DataRequestMethod.POST, "community/comment/like?",
                new ApiParams().with("api", "1936").with("sign", "9f"), new ApiParams().with("cid", "99"), null);

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("POST", request.getMethod());
        assertEquals("9f", request.getRequestUrl().queryParameter("sign"));
        assertEquals("cid=99", request.getBody().readUtf8());

        BaseData data = awaitAnswer(10000);
        assertEquals(30000, data.getCode());
        assertEquals("already liked", data.getMsg());
    }

    @Test
    public void aFailedConnectionArrivesAsCodeMinusOne() throws Exception {
        server.shutdown();

        send(DataRequestWrapper.DataRequestMethod.GET, "x?", new ApiParams(), null, null);

        BaseData data = awaitAnswer(10000);
        assertNotNull(data);
        assertEquals(BaseData.CODE_NO_NETWORK, data.getCode());
    }

    @Test
    public void aCancelledRequestNeverReachesItsCallback() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"code\":10000}").setBodyDelay(500, TimeUnit.MILLISECONDS));

        send(DataRequestWrapper.DataRequestMethod.GET, "x?", new ApiParams(), null, "screen");
        server.takeRequest(5, TimeUnit.SECONDS);
        RequestManager.cancelRequest("screen");

        assertNull(awaitAnswer(1500));
    }
}
