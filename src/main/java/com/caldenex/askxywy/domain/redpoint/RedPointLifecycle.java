/*
 * Offers static create, start, stop and destroy hooks, each taking a Context and each with an
 * empty body.
 */
package com.caldenex.askxywy.domain.redpoint;

import android.content.Context;

public class RedPointLifecycle {

    public static void onCreate(Context context) {

    }

    public static void onStart(Context context) {

    }

    public static void onStop(Context context) {

    }

    public static void onDestroy(Context context) {

    }
}
