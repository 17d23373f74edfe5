// Stand-in for the Baidu location SDK (com.baidu.location): no fix is known until a caller or test sets one.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Location client. A started client hands its listeners the fix set with {@link #setFix(BDLocation)},
 * on the main thread, once at start and again whenever a new fix is set.
 */
public class LocationClient {
    private static final List<LocationClient> STARTED = new ArrayList<>();
    private static BDLocation fix;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();

    public LocationClient(Context context) {
    }

    /** Sets the device's current fix (null: none) and hands it to every started client. */
    public static void setFix(BDLocation location) {
        List<LocationClient> clients;
        synchronized (STARTED) {
            fix = location;
            clients = new ArrayList<>(STARTED);
        }
        for (LocationClient client : clients) {
            client.deliver();
        }
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        synchronized (STARTED) {
            if (!STARTED.contains(this)) {
                STARTED.add(this);
            }
        }
        deliver();
    }

    public void stop() {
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
                    location = STARTED.contains(LocationClient.this) ? fix : null;
                }
                if (location != null) {
                    for (BDLocationListener listener : new ArrayList<>(listeners)) {
                        listener.onReceiveLocation(location);
                    }
                }
            }
        });
    }
}
