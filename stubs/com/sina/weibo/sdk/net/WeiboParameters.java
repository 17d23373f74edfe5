// Stand-in for the Weibo SDK 4.x (com.sina.weibo.sdk): no Weibo app or server stands behind it, so sign-in answers "not signed in" and nothing is shared.
package com.sina.weibo.sdk.net;

import java.util.LinkedHashMap;
import java.util.Map;

/** Parameters of a Weibo API request. */
public class WeiboParameters {
    private final Map<String, String> params = new LinkedHashMap<>();

    public WeiboParameters(String appKey) {
    }

    public void put(String key, String value) {
        params.put(key, value);
    }
}
