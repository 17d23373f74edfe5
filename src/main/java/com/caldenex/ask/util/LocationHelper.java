/*
 * Gets one position per start call and publishes it into LocationToken before notifying the single
 * listener held by the process-wide instance. A cached fix from any enabled provider is preferred
 * and is delivered at once, on the calling thread. Only when there is no cached fix is one update
 * requested on the main looper, so that delivery arrives on the main thread.
 */
package com.caldenex.ask.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.caldenex.ask.app.LocationToken;

/**
 * Finds the device's position with the system location service, stores it in LocationToken and
 * tells the listener. The last known fix is used at once; otherwise one update is awaited.
 */
public class LocationHelper {

    private static LocationHelper instance;
    /**
     * Each screen that sets this replaces the previous listener; it is read only when a position
     * is delivered.
     */
    public LocationListener listener;

    public static synchronized LocationHelper getInstance() {
        if (instance == null) instance = new LocationHelper();
        return instance;
    }

    public void requestLocation(Context context) {
        start(context);
    }

    public void start(Context context) {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return;
        try {
            Location best = null;
            for (String p : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(p);
                // Keeps the newest fix: a GPS fix at time 1000 and a network fix at time 5000
                // yield the network one.
                if (l != null && (best == null || l.getTime() > best.getTime())) best = l;
            }
            if (best != null) {
                deliver(best);
                return;
            }
            // Prefers the network provider. With neither provider enabled the method returns here,
            // and the listener is never called.
            String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                    ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
            if (!lm.isProviderEnabled(provider)) return;
            lm.requestSingleUpdate(provider, new android.location.LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(location);
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            }, Looper.getMainLooper());
        } catch (SecurityException e) {
            // no permission: the screens keep the last stored position
        }
    }

    private void deliver(Location l) {
        LocationToken.setLatitude(l.getLatitude());
        LocationToken.setLongitude(l.getLongitude());
        LocationToken.setAccuracy(l.getAccuracy());
        LocationToken.setBearing(l.getBearing());
        LocationToken.hasFix = true;
        // Reads the field once, so both calls go to the same listener.
        LocationListener cb = listener;
        if (cb != null) {
            cb.onLocationReady();
            cb.onLocationUpdate();
        }
    }
}
