package com.caldenex.askxywy.request;

/**
 * Another name of {@link ResponseCallback} some screens use.
 */
public interface RequestListener extends ResponseCallback {
}
