// Stand-in for the Alipay SDK (com.alipay.sdk.app): no Alipay stands behind it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static Map<String, String> testResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer the next payV2 calls give (null: back to "not paid"). */
    public static void setResultForTest(Map<String, String> result) {
        testResult = result;
    }

    /** Answers "not paid" (status 6001, not completed) unless a test set another answer. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        if (testResult != null) {
            return new HashMap<>(testResult);
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay payment is not available");
        return result;
    }
}
