/*
 * Wraps a single CircleDetailModel under data; getData returns null until the field is filled.
 */
package com.caldenex.askxywy.community.model;

public class CircleDetailResultModel {

    private CircleDetailModel data;

    public CircleDetailModel getData() {
        return data;
    }
}
