/*
 * Answer wrapper whose data is the PayReqModel; null when the answer has no data.
 */
package com.caldenex.oauth.account.wechat.model;

public class PayReqResultModel {

    private PayReqModel data;

    public PayReqModel getData() {
        return data;
    }
}
