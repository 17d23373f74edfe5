// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): no speech engine stands behind it, so nothing is heard or sent.
package com.iflytek.cloud;

/** One recognition result, as the JSON text the engine gives. */
public class RecognizerResult {
    private final String json;

    public RecognizerResult(String json) {
        this.json = json;
    }

    public String getResultString() {
        return json;
    }
}
