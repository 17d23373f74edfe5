/*
 * Process-wide registry for the request layer: one lazily built OkHttp client, one main-thread
 * handler, and a list of running calls with their tags. Requests track a call when they enqueue it
 * and untrack it once it has answered or failed, so the cancel methods reach only calls still in
 * flight. Tracking, untracking, cancelling and the lazy getters are synchronized on the class,
 * since tracking happens on OkHttp threads and cancelling on the caller's.
 */
package com.caldenex.component.datarequest.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Holds the HTTP client all requests share, the calls still running by their tags, and the main
 * thread handler the answers are posted to.
 */
public final class RequestManager {

    /**
     * Each entry is {tag, call}; one tag can hold many calls.
     */
    private static final List<Object[]> running = new ArrayList<Object[]>();
    private static OkHttpClient client;
    private static Handler mainHandler;
    private static Context appContext;
    private static boolean debug;

    private RequestManager() {
    }

    public static synchronized void init(Context context, boolean isDebug) {
        appContext = context == null ? null : context.getApplicationContext();
        debug = isDebug;
    }

    public static Context getContext() {
        return appContext;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static synchronized OkHttpClient getClient() {
        if (client == null) {
            // Built once on first use: 15 seconds to connect, 30 to read or write.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public static synchronized Handler getMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    public static synchronized void track(Object tag, Call call) {
        running.add(new Object[]{tag, call});
    }

    public static synchronized void untrack(Call call) {
        Iterator<Object[]> it = running.iterator();
        while (it.hasNext()) {
            // Matched by identity, so only that exact call is removed.
            if (it.next()[1] == call) {
                it.remove();
            }
        }
    }

    /**
     * Cancels every running request whose tag equals the given one; their callbacks are not
     * called. A null tag cancels nothing.
     */
    public static synchronized void cancelRequest(Object tag) {
        if (tag == null) {
            return;
        }
        Iterator<Object[]> it = running.iterator();
        while (it.hasNext()) {
            Object[] entry = it.next();
            // Tags match by equals, so two equal strings made separately cancel each other's
            // requests.
            if (tag.equals(entry[0])) {
                ((Call) entry[1]).cancel();
                it.remove();
            }
        }
    }

    public static void cancelRequests(Object tag) {
        cancelRequest(tag);
    }

    public static void cancelByTag(Object tag) {
        cancelRequest(tag);
    }

    /**
     * This overload cancels only the given tag; the no-argument cancelAll below cancels
     * everything.
     */
    public static void cancelAll(Object tag) {
        cancelRequest(tag);
    }

    /**
     * Cancels every running request.
     */
    public static synchronized void cancelAll() {
        for (Object[] entry : running) {
            ((Call) entry[1]).cancel();
        }
        running.clear();
    }
}
