package com.caldenex.askxywy.network;

import java.util.HashMap;

/**
 * The parameters of one backend request, added in a chain. RequestHelper signs them.
 */
public class ApiParams extends HashMap<String, String> {

    public ApiParams with(String key, String value) {
        put(key, value);
        return this;
    }

    /**
     * Sets the interface version.
     */
    public ApiParams with(String version) {
        return with("version", version);
    }
}
