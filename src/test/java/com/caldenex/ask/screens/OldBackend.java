package com.caldenex.ask.screens;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caldenex.ask.data.AskServer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The older program's backend for the screen tests: answers by path, with AskServer's hosts pointed at it. */
final class OldBackend extends Dispatcher {

    final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new HashMap<String, String>();

    OldBackend() throws Exception {
        server.setDispatcher(this);
        server.start();
        AskServer.apiHost = server.url("/").toString();
        AskServer.dataHost = AskServer.apiHost;
    }

    OldBackend answer(String path, String json) {
        answers.put(path, json);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        String path = request.getPath();
        int q = path.indexOf('?');
        String body = answers.get((q < 0 ? path : path.substring(0, q)).substring(1));
        return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
    }

    /** The next request to the given path; requests that other screens send in the background are passed over. */
    RecordedRequest request(String path) throws InterruptedException {
        RecordedRequest r;
        while ((r = server.takeRequest(5, TimeUnit.SECONDS)) != null && !r.getPath().startsWith(path)) {
        }
        return r;
    }

    /** Runs the main looper until the condition holds (background loads post their results to it). */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
