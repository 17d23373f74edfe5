package com.caldenex.ask.view;

/** A tap on the dimmed part of the popup closes it. */
class ContentTouchListener extends OutsideTouchDismiss {

	ContentTouchListener(HomeDoctorVisitTimePopupWindow window) {
		super(window);
	}
}
