package com.caldenex.askxywy.app;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldenex.askxywy.request.XywyApi;
import com.caldenex.oauth.service.DataService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's backend for the screen tests: a local server that XywyApi is pointed at, answering each
 * request whose path holds a given part with the JSON set for it (an error answer otherwise).
 */
public class TestBackend {
    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new LinkedHashMap<String, String>();
    public final List<RecordedRequest> requests = new ArrayList<RecordedRequest>();

    public TestBackend() {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (requests) {
                    requests.add(request);
                }
                synchronized (answers) {
                    for (Map.Entry<String, String> e : answers.entrySet()) {
                        if (request.getPath().contains(e.getKey())) {
                            return new MockResponse().setBody(e.getValue());
                        }
                    }
                }
                return new MockResponse().setBody("{\"code\":30000,\"msg\":\"no answer\"}");
            }
        });
    }

    /** Starts the server and points the app's and the login module's API base addresses at it. */
    public TestBackend start() throws IOException {
        server.start();
        XywyApi.apiEndpoint = server.url("/").toString();
        XywyApi.clubHost = server.url("/club").toString();
        DataService.apiHost = server.url("/").toString();
        com.caldenex.sdk.stats.MobileAgent.uploadUrl = server.url("/stats").toString();
        com.caldenex.sdk.stats.MobileAgent.errorUploadUrl = server.url("/stats").toString();
        return this;
    }

    public void answer(String pathPart, String json) {
        synchronized (answers) {
            answers.put(pathPart, json);
        }
    }

    /** The first request whose path holds pathPart, waiting for it up to 10 s. */
    public RecordedRequest request(final String pathPart) {
        final RecordedRequest[] found = new RecordedRequest[1];
        await(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                synchronized (requests) {
                    for (RecordedRequest r : requests) {
                        if (r.getPath().contains(pathPart)) {
                            found[0] = r;
                            return true;
                        }
                    }
                }
                return false;
            }
        });
        return found[0];
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    /** Runs what is due on the main looper (answers reach their callbacks there), without moving its clock,
     * until the condition holds, up to 10 s. */
    public static void await(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in 10 s");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the shown text views under root, in layout order. */
    public static List<String> textsOf(View root) {
        List<String> texts = new ArrayList<String>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
