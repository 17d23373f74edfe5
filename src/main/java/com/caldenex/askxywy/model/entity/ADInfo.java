/*
 * Holds one image URL, read through getImageUrl().
 */
package com.caldenex.askxywy.model.entity;

public class ADInfo {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }
}
