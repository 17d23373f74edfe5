/*
 * Carries only an int code, which reads 0 when absent.
 */
package com.caldenex.askxywy.model.entity;

public class BookingDetailPlusGetEntity {

    private int code;

    public int getCode() {
        return code;
    }
}
