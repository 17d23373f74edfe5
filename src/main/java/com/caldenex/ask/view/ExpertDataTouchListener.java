package com.caldenex.ask.view;

/** A tap on the dimmed part of the popup closes it. */
class ExpertDataTouchListener extends OutsideTouchDismiss {

	ExpertDataTouchListener(SelectExpertDataPopupWindow window) {
		super(window);
	}
}
