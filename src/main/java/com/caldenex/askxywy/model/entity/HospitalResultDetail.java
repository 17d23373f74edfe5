/*
 * Wraps a single HospitalData object under the data field.
 */
package com.caldenex.askxywy.model.entity;

public class HospitalResultDetail {

    private HospitalData data;

    public HospitalData getData() {
        return data;
    }
}
