/*
 * Holds seven string values for a payment request, readable only through getters. No constructor
 * or setter writes them, so unless reflection fills them each getter returns null.
 */
package com.caldenex.askxywy.model.entity;

public class PayReqModel {

    private String appid;
    private String noncestr;
    /**
     * Named packageX because package is a reserved word in Java and cannot name a field.
     */
    private String packageX;
    private String partnerid;
    private String prepayid;
    private String sign;
    private String timestamp;

    public String getAppid() {
        return appid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getSign() {
        return sign;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
