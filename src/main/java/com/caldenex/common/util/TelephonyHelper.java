package com.caldenex.common.util;

import android.content.Context;

import com.caldenex.common.device.DeviceInfo;

/** The same phone-number lookup as {@link DeviceInfo}, under the name the consult screen uses. */
public class TelephonyHelper extends DeviceInfo {

    public TelephonyHelper(Context context) {
        super(context);
    }
}
