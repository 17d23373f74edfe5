package com.caldenex.selectPhoto.Util;

public class PhotoPickerManager {
}
