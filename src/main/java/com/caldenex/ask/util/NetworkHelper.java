package com.caldenex.ask.util;

import android.app.Activity;
import android.view.View;

import com.caldenex.ask.R;
import com.caldenex.common.util.NetworkChecker;

/** Shows the "no network" bar of a screen while the device is offline. */
public class NetworkHelper {
    public NetworkHelper(Activity activity) {
        View bar = activity.findViewById(R.id.no_network);
        if (bar != null) bar.setVisibility(new NetworkChecker(activity).isConnected() ? View.GONE : View.VISIBLE);
    }
}
