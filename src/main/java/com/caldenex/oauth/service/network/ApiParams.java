package com.caldenex.oauth.service.network;

/**
 * The login module's name for the signed request parameters.
 */
public class ApiParams extends com.caldenex.askxywy.network.ApiParams {

    @Override
    public ApiParams with(String key, String value) {
        put(key, value);
        return this;
    }
}
