/*
 * Drives the WebSocketApi singleton against a local server that accepts the WebSocket upgrade and
 * plays the chat server's side. The server's listener queues every text the client sends, and it
 * answers a CONNECT with CONNECT_ACK followed by one PUB message. So the client's first two frames
 * must be its login and then an acknowledgement of that PUB. The test then pumps the main looper
 * until a broadcast carrying the pushed body shows up, and it checks that disconnect clears the
 * connected state.
 */
package com.caldenex.askxywy.domain.websocket;

import android.content.Intent;
import android.os.Looper;

import com.caldenex.askxywy.app.XywyApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The question chat's live connection: it logs in as the user, and a message the server pushes is
 * acknowledged and broadcast to the app's receivers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = XywyApp.class)
public class WebSocketApiTest {

    /**
     * The server is fresh for each test instance, but WebSocketApi.INSTANCE is process-wide, so
     * its URL field and connection outlive the test.
     */
    private final MockWebServer server = new MockWebServer();

    @After
    public void tearDown() throws Exception {
        // Disconnects the shared singleton before the server goes down, so a live socket does not
        // carry over into a later test.
        WebSocketApi.INSTANCE.disconnect();
        server.shutdown();
    }

    @Test
    public void aPushedMessageIsAcknowledgedAndBroadcast() throws Exception {
        // Filled on the server's socket thread and drained by the test thread, so it must be a
        // thread-safe queue.
        final BlockingQueue<String> received = new LinkedBlockingQueue<String>();
        server.enqueue(new MockResponse().withWebSocketUpgrade(new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String text) {
                received.add(text);
                // Matches the quoted act value, so only the login frame triggers the replies.
                if (text.contains("\"CONNECT\"")) {
                    webSocket.send("{\"act\":\"CONNECT_ACK\"}");
                    // Its id "m1" is what the client must echo back in the PUB_ACK checked below.
                    webSocket.send("{\"act\":\"PUB\",\"id\":\"m1\",\"body\":{\"qid\":\"5\",\"type\":\"101002\"}}");
                }
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                // Returns the client's close with the normal code 1000 so the closing handshake
                // can finish.
                webSocket.close(1000, null);
            }
        }));
        server.start();
        WebSocketApi.INSTANCE.webSocketUrlDefault = server.url("/ws").toString().replaceFirst("^http", "ws");

        WebSocketApi.INSTANCE.resetSocket(WebSocketApi.INSTANCE.webSocketUrlDefault, "u7");

        // poll gives null after 5 seconds without a frame, so a missing login fails the assert
        // instead of hanging. The user id comes from the resetSocket argument.
        assertEquals("{\"act\":\"CONNECT\",\"user_id\":\"u7\"}", received.poll(5, TimeUnit.SECONDS));
        assertEquals("{\"act\":\"PUB_ACK\",\"id\":\"m1\"}", received.poll(5, TimeUnit.SECONDS));
        assertTrue(WebSocketApi.INSTANCE.isConnected());

        Intent message = null;
        long end = System.currentTimeMillis() + 5000;
        // Bounded to 5 seconds of wall time; each pass runs the main looper's queued work, where
        // the broadcast is sent.
        while (message == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
            for (Intent intent : sent) {
                if ("ACTOIN_RECEIVE_MSG".equals(intent.getAction())) {
                    message = intent;
                }
            }
            // Gives the socket thread time to deliver the PUB between passes.
            Thread.sleep(20);
        }
        assertTrue("no broadcast of the message", message != null);
        assertTrue(message.getStringExtra("INTENT_DATA_KEY_MSG").contains("\"qid\":\"5\""));

        WebSocketApi.INSTANCE.disconnect();
        assertFalse(WebSocketApi.INSTANCE.isConnected());
    }
}
