/*
 * Marker interface with no methods, so it requires nothing of implementers.
 */
package com.caldenex.ask.activity;

public interface UploadImageFragment$ClickCallBack {
}
