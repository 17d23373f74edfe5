/*
 * Holds a static list of route entries and opens URIs against it. A URI is reduced to a host plus
 * path key and checked against each entry in registration order. The first match either calls the
 * entry's handler or starts its activity with extras and the raw URL. openWithListener catches any
 * Throwable and reports success, miss or error to an optional listener, so callers only get a
 * boolean.
 */
package com.caldenex.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class Router {
    /**
     * Extra key holding the full URI string on every launched intent.
     */
    public static String KEY_RAW_URL = "com.caldenex.activityrouter.KeyRawUrl";

    /**
     * Registration order sets match priority, since dispatch stops at the first equal path.
     */
    private static List<RouteEntry> routes = new ArrayList<>();

    private static void ensureInitialized() {
        if (!routes.isEmpty())
            return;
    }

    public static void register(String pathPattern, Class<? extends Activity> activityClass, RouteHandler handler, PathMatcher matcher) {
        routes.add(new RouteEntry(pathPattern, activityClass, handler, matcher));
    }

    public static boolean open(Context context, String uriString) {
        return open(context, Uri.parse(uriString));
    }

    public static boolean open(Context context, Uri uri) {
        return openWithListener(context, uri, null);
    }

    public static boolean openWithListener(Context context, Uri uri, final RouteListener listener) {
        // A request code of -1 makes dispatch use startActivity, not startActivityForResult.
        return openWithListener(context, uri, -1, listener);
    }

    private static boolean openWithListener(Context context, Uri uri, int requestCode, final RouteListener listener) {
        boolean result = false;
        try {
            result = dispatch(context, uri, requestCode);
            if (listener != null) {
                if (result) {
                    listener.onSuccess(context, uri);
                } else {
                    listener.onMiss(context, uri);
                }
            }
        } catch (Throwable t) {
            if (listener != null) {
                listener.onError(context, uri, t);
            }
        }
        return result;
    }

    private static boolean dispatch(Context context, Uri uri, int requestCode) {
        ensureInitialized();
        String pathString = uri.getHost();
        if (!TextUtils.isEmpty(uri.getPath()))
            pathString = uri.getHost() + uri.getPath();
        for (RouteEntry entry : routes) {
            if (!pathString.equals(entry.getPath()))
                continue;
            if (entry.getActivityClass() == null) {
                entry.getHandler().onRoute(context, pathString,entry.buildExtras(uri));
            } else {
                Intent intent = new Intent(context, entry.getActivityClass());
                intent.putExtras(entry.buildExtras(uri));
                intent.putExtra(KEY_RAW_URL, uri.toString());
                // Starting an activity from a non-Activity context requires
                // FLAG_ACTIVITY_NEW_TASK.
                if (!(context instanceof Activity))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Results need an Activity; any other context throws here, which openWithListener
                // turns into onError.
                if (requestCode >= 0) {
                    if (context instanceof Activity)
                        ((Activity) context).startActivityForResult(intent, requestCode);
                    else
                        throw new RuntimeException("can not startActivityForResult context " + context);
                } else {
                    context.startActivity(intent);
                }
            }
            // Only the first matching entry runs, even if later entries share the path.
            return true;
        }
        return false;
    }
}
