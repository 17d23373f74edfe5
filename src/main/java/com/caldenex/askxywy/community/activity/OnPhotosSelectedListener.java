/*
 * Callback interface that hands over a list of chosen PhotoInfo items together with a Boolean flag
 * named isUpdate.
 */
package com.caldenex.askxywy.community.activity;

import com.caldenex.component.uimodules.photoPicker.model.PhotoInfo;

import java.util.List;

public interface OnPhotosSelectedListener {

    void onPhotosSelected(List<PhotoInfo> data, Boolean isUpdate);
}
