package com.caldenex.oauth.util;

import com.caldenex.component.datarequest.util.DigestUtil;
import com.caldenex.oauth.service.constant.SecretKeys;

/**
 * Signs an SMS code request: MD5 of the timestamp, the nonce, the captcha answer and the secret
 * key the host app handed in, joined in that order.
 */
public final class RequestSigner {

    private static final RequestSigner INSTANCE = new RequestSigner();

    private RequestSigner() {
    }

    public static RequestSigner getInstance() {
        return INSTANCE;
    }

    public String sign(String timestamp, String nonce, String captcha) {
        return DigestUtil.digest(timestamp + nonce + captcha + SecretKeys.secretKey);
    }
}
