// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client under its obfuscated name (b(listener) register, b() start, c(listener) unregister,
 * c() stop, a(option) set options). A started client hands its listeners the fix set with
 * {@link #setFix(BDLocation)}, on the main thread, once at start and again whenever a new fix is set.
 */
public class g_2 {
    private static final List<g_2> STARTED = new ArrayList<>();
    private static BDLocation fix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<c_2> listeners = new ArrayList<>();

    public g_2(Context context) {
    }

    /** Sets the device's current fix (null: none) and hands it to every started client. */
    public static void setFix(BDLocation location) {
        List<g_2> clients;
        synchronized (STARTED) {
            fix = location;
            clients = new ArrayList<>(STARTED);
        }
        for (g_2 client : clients) {
            client.deliver();
        }
    }

    public void b(c_2 listener) {
        listeners.add(listener);
    }

    public void c(c_2 listener) {
        listeners.remove(listener);
    }

    public void a(LocationClientOption option) {
    }

    public void b() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        deliver();
    }

    public void c() {
        synchronized (STARTED) {
            STARTED.remove(this);
        }
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location;
                synchronized (STARTED) {
                    location = STARTED.contains(g_2.this) ? fix : null;
                }
                if (location != null) {
                    for (c_2 listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }
}
