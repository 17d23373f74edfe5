/*
 * Request start, result and error events; PagedRequest reads onResult's return code.
 */
package com.caldenex.askxywy.request;

import java.util.HashMap;

public interface RequestCallback {

    void onStart();
    
    int onResult(HashMap<String, Object> results);
    
    void onError(int errorCode, String errorMessage);
}
