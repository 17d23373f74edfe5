package com.caldenex.askxywy.utils;

import android.content.Context;

import com.caldenex.askxywy.util.CommonUtils;
import com.caldenex.askxywy.util.LogUtil2;

/** The older screens' names for {@link CommonUtils} helpers. */
public class CommonUtil {

    public static boolean isNotEmpty(String text) {
        return CommonUtils.isNotEmpty(text);
    }

    public static String readAssetFile(String fileName, Context context) {
        return CommonUtils.readAssetText(fileName, context);
    }

    /** A list section came back empty: only noted in the debug log. */
    public static void onDataEmpty() {
        LogUtil2.log("section data empty");
    }
}
