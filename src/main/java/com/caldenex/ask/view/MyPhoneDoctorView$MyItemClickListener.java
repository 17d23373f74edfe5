/*
 * Item-click listener that the phone-doctor order screen puts on its list; it keeps that screen
 * but its click method does nothing.
 */
package com.caldenex.ask.view;

import android.view.View;
import android.widget.AdapterView;

public class MyPhoneDoctorView$MyItemClickListener implements AdapterView.OnItemClickListener {
	final MyPhoneDoctorView phoneView;
	public MyPhoneDoctorView$MyItemClickListener(MyPhoneDoctorView phoneView) {
		this.phoneView = phoneView;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
	}
}
