/*
 * Copies "resultStatus" and "result" from the pay answer map. Both stay null when the map is null
 * or lacks them.
 */
package com.caldenex.oauth.account.alipay.model;

import java.util.Map;

public class PayResult {

    private String result;
    private String resultStatus;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResult() {
        return result;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
