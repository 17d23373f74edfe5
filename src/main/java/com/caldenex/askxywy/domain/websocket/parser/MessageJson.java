/*
 * Static helpers that pull fields out of incoming websocket JSON text and relay received messages
 * or disconnects as app broadcasts. Each parser builds a fresh JSONObject from the raw string, so
 * callers can pass the same text to several parsers independently, and no state is shared between
 * calls. Parse failures are swallowed: parseActType falls back to ERROR, the string parsers return
 * null and parseBodyType returns 0.
 */
package com.caldenex.askxywy.domain.websocket.parser;

import android.content.Intent;

import com.caldenex.askxywy.app.XywyApp;
import com.caldenex.askxywy.domain.redpoint.RedPointLifecycle;
import com.caldenex.askxywy.domain.websocket.type.ActType;

import org.json.JSONObject;

public class MessageJson {
    /**
     * Maps the top-level "act" string to an ActType by exact, case-sensitive match; for example
     * {"act":"PONG"} yields PONG, while "pong", an unlisted value, a missing key or malformed JSON
     * all yield ERROR through the fallback branch or the catch.
     */
    public static ActType parseActType(String jsonStr) {
        try {
            JSONObject jobj = new JSONObject(jsonStr);
            String actStr = jobj.getString("act");
            if (actStr == null) {
                return ActType.ERROR;
            } else if (actStr.equals("PUB")) {
                return ActType.PUB;
            } else if (actStr.equals("PING")) {
                return ActType.PING;
            } else if (actStr.equals("CONNECT_ACK")) {
                return ActType.CONNECT_ACK;
            } else if (actStr.equals("CONNECT")) {
                return ActType.CONNECT;
            } else if (actStr.equals("CONNECT_FAIL")) {
                return ActType.CONNECT_FAIL;
            } else if (actStr.equals("PUB_ACK")) {
                return ActType.PUB_ACK;
            } else if (actStr.equals("READ")) {
                return ActType.READ;
            } else if (actStr.equals("PONG")) {
                return ActType.PONG;
            } else {
                return ActType.ERROR;
            }
        } catch (Exception e) {
            return ActType.ERROR;
        }
    }

    /**
     * Returns the top-level "id" value, or null when parsing or the key lookup throws; the stack
     * trace is printed and not rethrown.
     */
    public static String parseId(String jsonStr) {
        String result = null;
        try {
            JSONObject jobj = new JSONObject(jsonStr);
            result = jobj.getString("id");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Reads qid from the nested body object; if either body or qid is missing, null is returned.
     */
    public static String parseQid(String jsonStr) {
        String result = null;
        try {
            JSONObject jobj = new JSONObject(jsonStr);
            JSONObject jobjBody = jobj.getJSONObject("body");
            result = jobjBody.getString("qid");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 接收到消息，发送广播
     */
    public static void broadcastMessage(String data) {
        // Null data sends nothing. Otherwise the intent is limited to this app's package, so only
        // its own receivers get the raw JSON under INTENT_DATA_KEY_MSG.
        if (data != null) {
            Intent intent = new Intent();
            intent.setAction("ACTOIN_RECEIVE_MSG");
            intent.setPackage(XywyApp.getAppContext().getPackageName());
            intent.putExtra("INTENT_DATA_KEY_MSG", data);
            XywyApp.getAppContext().sendBroadcast(intent);
            // For every non-null message, RedPointLifecycle.onCreate and then onStop run with the
            // application context right after the broadcast is sent.
            RedPointLifecycle.onCreate(XywyApp.getAppContext());
            RedPointLifecycle.onStop(XywyApp.getAppContext());
        }
    }

    /**
     * 发送断开连接广播
     */
    public static void broadcastDisconnect() {
        // Sends an ACTOIN_CONNECT_DISCONNECT broadcast through the application context; no package
        // or extras are set on this intent.
        Intent intent = new Intent();
        intent.setAction("ACTOIN_CONNECT_DISCONNECT");
        XywyApp.getAppContext().sendBroadcast(intent);
    }

    /**
     * Descends into body and then content and returns content.text; null input skips parsing, and
     * any missing level yields null.
     */
    public static String parseContentText(String jsonStr) {
        String result = null;
        if (jsonStr != null) {
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                JSONObject jobjBody = jobj.getJSONObject("body");
                JSONObject jobjBodyContent = jobjBody.getJSONObject("content");
                result = jobjBodyContent.getString("text");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Follows the same path as parseContentText but reads content.file.
     */
    public static String parseContentFile(String jsonStr) {
        String result = null;
        if (jsonStr != null) {
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                JSONObject jobjBody = jobj.getJSONObject("body");
                JSONObject jobjBodyContent = jobjBody.getJSONObject("content");
                result = jobjBodyContent.getString("file");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * Reads content.type inside body, which is separate from the body-level type that
     * parseBodyType maps to a number.
     */
    public static String parseContentType(String jsonStr) {
        String result = null;
        if (jsonStr != null) {
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                JSONObject jobjBody = jobj.getJSONObject("body");
                JSONObject jobjBodyContent = jobjBody.getJSONObject("content");
                result = jobjBodyContent.getString("type");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 返回 body.type 对应的编号：101009 为 2，101002 为 1，image 为 3，其余为 0
     */
    public static int parseBodyType(String jsonStr) {
        // The default 0 also covers null input, malformed JSON and a missing body or type key,
        // because every failure leaves result untouched.
        int result = 0;
        if (jsonStr != null) {
            try {
                JSONObject jobj = new JSONObject(jsonStr);
                JSONObject jobjBody = jobj.getJSONObject("body");
                String type = jobjBody.getString("type");
                if (type != null && type.equals("101009")) {
                    result = 2;
                } else if (type != null && type.equals("101002")) {
                    result = 1;
                } else if (type != null && type.equals("image")) {
                    result = 3;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }
}
