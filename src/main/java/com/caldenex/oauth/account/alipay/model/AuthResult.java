/*
 * Reads the auth answer map: resultStatus is copied as it is, and auth_code and result_code are
 * taken from the "&"-joined "result" string.
 */
package com.caldenex.oauth.account.alipay.model;

import java.util.Map;

public class AuthResult {

    private String authCode;
    private String resultCode;
    private String resultStatus;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            // A null map leaves all three fields null.
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        if (result == null) {
            return;
        }
        for (String pair : result.split("&")) {
            // Each pair is split at its first "=", so "k=a=b" gives key "k" and value "a=b". Pairs
            // without "=" are skipped.
            int eq = pair.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value = pair.substring(eq + 1);
            // With removeBrackets, one pair of surrounding quotes is stripped: "\"abc\"" becomes
            // abc. A lone quote character is kept because the length check needs two characters.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Other keys are ignored, and a repeated key keeps its last value.
            if ("auth_code".equals(key)) {
                authCode = value;
            } else if ("result_code".equals(key)) {
                resultCode = value;
            }
        }
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
