/*
 * Wraps one AdvertisementEntity, which getData() returns as it is.
 */
package com.caldenex.askxywy.model.entity;

public class AdvertisementResultEntity {

    private AdvertisementEntity data;

    public AdvertisementEntity getData() {
        return data;
    }
}
