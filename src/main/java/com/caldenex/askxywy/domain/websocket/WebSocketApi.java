package com.caldenex.askxywy.domain.websocket;

import android.util.Log;

import com.caldenex.askxywy.domain.websocket.parser.MessageJson;
import com.caldenex.component.datarequest.network.RequestManager;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * The question chat's live connection. After opening it sends CONNECT with the user id and counts
 * as connected once the server answers CONNECT_ACK. A PUB message is acknowledged with PUB_ACK and
 * its text broadcast through MessageJson; PING is answered with PONG. When the connection drops
 * (not by disconnect()) the disconnect broadcast goes out after RETRY_DELAY_MS, and the receivers
 * that hear it reconnect.
 *
 * Setting: webSocketUrlDefault is the server's address; a test or run may point it elsewhere.
 */
public enum WebSocketApi {
    INSTANCE;

    private static final String TAG = "WebSocketApi";
    static final long RETRY_DELAY_MS = 5000;

    public String webSocketUrlDefault = "ws://im.medsite.example/websocket";

    private WebSocket socket;
    private String url;
    private String userId;
    private volatile boolean connected;

    /**
     * Connects as the user unless a connection to the same address for the same user is already
     * there.
     */
    public synchronized void resetSocket(String url, String userId) {
        if (socket != null && url.equals(this.url) && userId != null && userId.equals(this.userId)) {
            return;
        }
        open(url, userId);
    }

    /**
     * Drops any connection and connects again as the user who has just logged in.
     */
    public synchronized void resetSocketByLogin(String url, String userId) {
        open(url, userId);
    }

    public synchronized void disconnect() {
        if (socket != null) {
            WebSocket old = socket;
            socket = null;
            connected = false;
            old.close(1000, "disconnect");
        }
    }

    public boolean isConnected() {
        return connected;
    }

    private void open(String url, String userId) {
        disconnect();
        this.url = url;
        this.userId = userId;
        Request request = new Request.Builder().url(url).build();
        socket = RequestManager.getClient().newWebSocket(request, new Listener());
    }

    private static String message(String act, String key, String value) {
        try {
            JSONObject json = new JSONObject().put("act", act);
            if (key != null) {
                json.put(key, value);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private class Listener extends WebSocketListener {

        private boolean current(WebSocket webSocket) {
            synchronized (WebSocketApi.this) {
                return webSocket == socket;
            }
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocket.send(message("CONNECT", "user_id", userId));
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            if (!current(webSocket)) {
                return;
            }
            switch (MessageJson.parseActType(text)) {
                case CONNECT_ACK:
                    connected = true;
                    break;
                case CONNECT_FAIL:
                    webSocket.close(1000, "connect failed");
                    break;
                case PING:
                    webSocket.send(message("PONG", null, null));
                    break;
                case PUB:
                    webSocket.send(message("PUB_ACK", "id", MessageJson.parseId(text)));
                    final String data = text;
                    RequestManager.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            MessageJson.broadcastMessage(data);
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            webSocket.close(1000, null);
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            dropped(webSocket);
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            Log.w(TAG, "connection failed: " + t);
            dropped(webSocket);
        }

        private void dropped(WebSocket webSocket) {
            synchronized (WebSocketApi.this) {
                if (webSocket != socket) {
                    return;
                }
                socket = null;
                connected = false;
            }
            RequestManager.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageJson.broadcastDisconnect();
                }
            }, RETRY_DELAY_MS);
        }
    }
}
