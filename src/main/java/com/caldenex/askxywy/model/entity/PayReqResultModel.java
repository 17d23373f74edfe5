/*
 * Wraps one PayReqModel under data; getData returns null when none was set.
 */
package com.caldenex.askxywy.model.entity;

public class PayReqResultModel {

    private PayReqModel data;

    public PayReqModel getData() {
        return data;
    }
}
