/*
 * Pairs an int code, which is 0 when unset, with a DiscountFamilyDocDataEntity payload under data.
 */
package com.caldenex.askxywy.model.entity;

public class PromotionsEntity {

    private int code;
    private DiscountFamilyDocDataEntity data;

    public int getCode() {
        return code;
    }

    public DiscountFamilyDocDataEntity getData() {
        return data;
    }
}
