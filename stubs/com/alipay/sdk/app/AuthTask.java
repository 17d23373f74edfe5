// Stand-in for the Alipay SDK (com.alipay.sdk.app): no Alipay stands behind it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    /** Answers "not signed in": status 6001 (not completed), no result. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay sign-in is not available");
        return result;
    }
}
