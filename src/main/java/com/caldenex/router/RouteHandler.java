/*
 * Runs for a matched route that has no activity class, given the matched path and extras built
 * from the URI.
 */
package com.caldenex.router;

import android.content.Context;
import android.os.Bundle;

public interface RouteHandler {
    void onRoute(Context context, String path, Bundle extras);
}
