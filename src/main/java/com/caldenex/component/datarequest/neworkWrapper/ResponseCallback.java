package com.caldenex.component.datarequest.neworkWrapper;

/**
 * Receives the answer of a request on the main thread.
 */
public interface ResponseCallback {

    void onResponse(BaseData baseData);
}
