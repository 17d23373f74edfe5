package com.caldenex.askxywy.request;

import android.content.Context;

import com.caldenex.component.datarequest.neworkWrapper.BaseData;

/**
 * Another name of {@link RequestHelper#checkResponse} some screens call.
 */
public class ResponseChecker {

    public static boolean isSuccess(Context context, BaseData data, boolean showError) {
        return RequestHelper.checkResponse(context, data, showError);
    }
}
