package com.caldenex.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

/**
 * One route registered with Router: its path, the screen or handler it opens, and the matcher that
 * says which query parameters are numbers (the first group, e.g. MainActivity's "init_fragment").
 */
class RouteEntry {
    private final String path;
    private final Class<? extends Activity> activityClass;
    private final RouteHandler handler;
    private final PathMatcher matcher;

    RouteEntry(String path, Class<? extends Activity> activityClass, RouteHandler handler, PathMatcher matcher) {
        this.path = path;
        this.activityClass = activityClass;
        this.handler = handler;
        this.matcher = matcher;
    }

    String getPath() {
        return path;
    }

    Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    RouteHandler getHandler() {
        return handler;
    }

    /** The URI's query parameters as extras: those in the matcher's first group as int, the others as text. */
    Bundle buildExtras(Uri uri) {
        Bundle extras = new Bundle();
        for (String name : uri.getQueryParameterNames()) {
            String value = uri.getQueryParameter(name);
            if (matcher != null && matcher.matchGroup(name) == 1) {
                try {
                    extras.putInt(name, Integer.parseInt(value));
                } catch (NumberFormatException e) {
                    // Not a number: left out, so the screen falls back to its default.
                }
            } else {
                extras.putString(name, value);
            }
        }
        return extras;
    }
}
