package com.caldenex.askxywy.api;

/**
 * Another name of {@link com.caldenex.askxywy.request.ResponseChecker} some screens import.
 */
public class ResponseChecker extends com.caldenex.askxywy.request.ResponseChecker {
}
