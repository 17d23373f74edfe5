package com.caldenex.oauth.service.network;

import android.content.Context;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;

/**
 * The login module's name for the answer check of
 * {@link com.caldenex.askxywy.request.RequestHelper#checkResponse}.
 */
public final class RequestHelper {

    private RequestHelper() {
    }

    public static boolean handleResponse(Context context, BaseData data, boolean showError) {
        return com.caldenex.askxywy.request.RequestHelper.checkResponse(context, data, showError);
    }
}
