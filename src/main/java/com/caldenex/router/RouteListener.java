/*
 * Reports Router outcomes: route launched, no route matched, or dispatch threw.
 */
package com.caldenex.router;

import android.content.Context;
import android.net.Uri;

public interface RouteListener {
    void onSuccess(Context context, Uri uri);

    void onMiss(Context context, Uri uri);

    void onError(Context context, Uri uri, Throwable error);
}
