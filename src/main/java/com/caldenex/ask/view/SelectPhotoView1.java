package com.caldenex.ask.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The photo row of the consultation, appointment and telephone doctor forms: the same row as
 * SelectPhotoView, under the name those layouts use.
 */
public class SelectPhotoView1 extends SelectPhotoView {

	public SelectPhotoView1(Context context) {
		super(context);
	}

	public SelectPhotoView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
