package com.caldenex.ask.view;

/** A tap on the dimmed part of the sort popup closes it. */
public class SelectSortingPopupWindow$SortingTouchListener extends OutsideTouchDismiss {

	public SelectSortingPopupWindow$SortingTouchListener(SelectSortingPopupWindow window) {
		super(window);
	}
}
