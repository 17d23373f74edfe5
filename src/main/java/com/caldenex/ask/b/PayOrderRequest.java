package com.caldenex.ask.b;

import android.app.Activity;

/** The user's paid orders; the same list as {@link NoPayOrderRequest} in another state. */
public class PayOrderRequest extends NoPayOrderRequest {
    public PayOrderRequest(Activity activity, String userId, String state) {
        super(activity, userId, state);
    }
}
