package com.caldenex.ask.data;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * The older program's backend: its base URLs are settings (a test or a run points them at this
 * machine), and its replies are JSON objects read by the request classes of this package.
 */
public final class AskServer {

    /** Questions, users, badges, feedback, favourites, orders. */
    public static String apiHost = "https://api.askapp.example/";
    /** Doctors, hospitals, drugs and diseases. */
    public static String dataHost = "https://data.askapp.example/";

    private AskServer() {
    }

    public static String query(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (sb.length() > 0) sb.append('&');
                sb.append(encode(e.getKey())).append('=').append(encode(e.getValue() == null ? "" : e.getValue()));
            }
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /** GETs host + path with the parameters; null when the request or its JSON fails. */
    public static JSONObject get(String host, String path, Map<String, String> params) {
        String q = query(params);
        return request(host + path + (q.length() > 0 ? (path.contains("?") ? "&" : "?") + q : ""), null);
    }

    /** POSTs the parameters form-encoded; null when the request or its JSON fails. */
    public static JSONObject post(String host, String path, Map<String, String> params) {
        return request(host + path, query(params));
    }

    private static JSONObject request(String url, String body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(body.getBytes("UTF-8"));
                out.close();
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[4096];
            int n;
            while ((n = in.read(b)) > 0) buf.write(b, 0, n);
            in.close();
            return new JSONObject(buf.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
