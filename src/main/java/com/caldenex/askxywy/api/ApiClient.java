package com.caldenex.askxywy.api;

/**
 * Another name of {@link com.caldenex.askxywy.request.ApiClient} some screens import.
 */
public class ApiClient extends com.caldenex.askxywy.request.ApiClient {
}
